/*
 * Builds the chapter directory for a downloaded course, expanding a package into its member
 * courses. One request fetches the course or package. flatMap then creates one catalog request per
 * course, concat runs them one after another, and their results are merged into a single
 * DirectoryEntity in course order. Any refused response is turned into an exception, so every
 * failure ends in the same handler, which restores the content view and shows the message.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.DownloadedNewContract;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean;
import com.talrivel.newdemo.model.CourseDirPlayModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 已下载的课程: 取课程(打包课程的每门课)的目录, 交给选择下载页面
 */
public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {
    private final CourseDirPlayModel model = new CourseDirPlayModel();

    public DownloadedNewPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getCourseDirectory(String courseId, String courseType) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The loading view is shown before the chain starts and is replaced by the content view in
        // both the success and the error handler.
        mView.showLoadingView();
        addSubscription(model.getPackageCourseLit(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                courseId, userId).flatMap(entity -> {
            if (!entity.isSuccess()) {
                // Throwing inside flatMap sends the chain to the error handler with the server
                // message, so no catalog request is made.
                throw new IllegalStateException(entity.getMessage());
            }
            List<CourseBean> courses = new ArrayList<>();
            // Each member course of a package gets its own catalog; any other type is treated as a
            // single course, the entity itself.
            if ("PACKAGE".equals(entity.getEntity().getCourseTypeKey())) {
                for (CourseBean packageCourse : entity.getEntity().getPackageCourseList()) {
                    courses.add(packageCourse.getCourse());
                }
            } else {
                courses.add(entity.getEntity());
            }
            List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> requests = new ArrayList<>();
            for (CourseBean course : courses) {
                String id = String.valueOf(course.getId());
                // The shared parameters are rebuilt for each course, and the sign is taken before
                // the next iteration resets them. For example, a package of 3 courses yields 3
                // requests, each signed with its own courseId, while buyCourseId stays the outer
                // id.
                ParameterUtils.resetParams();
                ParameterUtils.putParams("courseId", id);
                ParameterUtils.putParams("buyCourseId", courseId);
                ParameterUtils.putParams("userId", userId);
                TreeMap<String, String> catalogMap = ParameterUtils.getParamsMap();
                requests.add(model.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(catalogMap),
                        catalogMap.get(Constant.TIME_STAMP), id, courseId, userId));
            }
            // concat subscribes to the requests in order, so catalogs.get(i) belongs to
            // courses.get(i). toList waits for all of them before the merge runs.
            return Observable.concat(requests).toList().toObservable().map(catalogs -> {
                CourseDetailEntity.DirectoryEntity directory = new CourseDetailEntity.DirectoryEntity();
                List<CourseDetailEntity.DirectoryEntity.EntityBean> beans = new ArrayList<>();
                for (int i = 0; i < courses.size(); i++) {
                    // A single refused catalog fails the whole directory, even if the others
                    // succeeded.
                    if (!catalogs.get(i).isSuccess()) {
                        throw new IllegalStateException(catalogs.get(i).getMessage());
                    }
                    CourseBean course = courses.get(i);
                    // Catalogs are indexed after they are attached, so the indices follow the
                    // order the server returned.
                    course.setCatalogList(catalogs.get(i).getEntity());
                    index(course.getCatalogList());
                    CourseDetailEntity.DirectoryEntity.EntityBean bean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                    bean.setId(course.getId());
                    bean.setCourse(course);
                    beans.add(bean);
                }
                directory.setSuccess(true);
                directory.setEntity(beans);
                return directory;
            });
        }).subscribe(directory -> {
            mView.showContentView();
            mView.showDataSuccess(directory);
        }, throwable -> {
            mView.showContentView();
            mView.showDataError(throwable.getMessage());
        }));
    }

    /** 章节的索引与父章节索引, 下载记录按它们排序 */
    private void index(List<CourseBean.CatalogListBean> catalogList) {
        // A course without catalogs is left unindexed.
        if (catalogList == null) {
            return;
        }
        for (int i = 0; i < catalogList.size(); i++) {
            CourseBean.CatalogListBean catalog = catalogList.get(i);
            // Top-level chapters are numbered by position. Each sub-chapter gets its own position,
            // its parent's name and its parent's index. For example, with chapters [A, B] where B
            // holds [b0, b1], B gets 1, and b1 gets 1 with parent index 1 and B's name.
            catalog.setCatalogIndex(i);
            if (catalog.getSubCatalogList() != null) {
                for (int x = 0; x < catalog.getSubCatalogList().size(); x++) {
                    catalog.getSubCatalogList().get(x).setCatalogIndex(x);
                    catalog.getSubCatalogList().get(x).setParentName(catalog.getCatalogName());
                    catalog.getSubCatalogList().get(x).setParentCatalogIndex(i);
                }
            }
        }
    }
}
