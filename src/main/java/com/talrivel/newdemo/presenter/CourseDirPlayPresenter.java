/*
 * Builds the chapter directory for a course and fetches playback data for it. getCourseDirectory
 * first fetches the course. For a "PACKAGE" course it creates one directory request per packaged
 * course, runs them in order with Observable.concat and pairs the i-th reply with the i-th course.
 * Any other course goes to getCatalogList, which fetches that one course's directory. Both paths
 * wrap the result in a DirectoryEntity, number chapters and sub-chapters through workingData and
 * pass it to the view. getVideoPlayCode and checkPlay are single signed calls whose results go
 * straight to the view.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.CourseDirPlayContract;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.model.CourseDirPlayModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View> implements CourseDirPlayContract.Presenter {
    private final Context mContext;
    private final CourseDirPlayModel courseDirPlayModel;
    
    public CourseDirPlayPresenter(Context mContext) {
        this.mContext = mContext;
        courseDirPlayModel = new CourseDirPlayModel();
    }


    @Override
    public void getCourseDirectory(final String courseId, final String courseType) {
        // This first request fetches the course itself; its reply decides between the package path
        // and the single-course path.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getPackageCourseLit(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                courseId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)))
                .subscribe(courseDetailEntity -> {
                    if (courseDetailEntity.isSuccess()) {
                        //如果courseTypeKey是【PACKAGE】则表示点播或者直播打包课程
                        if ("PACKAGE".equals(courseDetailEntity.getEntity().getCourseTypeKey())) {
                            // packageCourseList is iterated directly, so a successful PACKAGE
                            // reply must carry a non-null list. Each entry yields one request and
                            // one EntityBean at the same index.
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> packageCourseList = courseDetailEntity.getEntity().getPackageCourseList();
                            List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> list = new ArrayList<>();
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = new ArrayList<>();
                            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean : packageCourseList) {
                                String id = String.valueOf(courseBean.getCourse().getId());
                                // Each pass resets the shared parameter set and signs it at once,
                                // so every request carries its own sign and timestamp. buyCourseId
                                // is always the package's id, while courseId is the child course.
                                ParameterUtils.resetParams();
                                ParameterUtils.putParams("courseId", id);
                                ParameterUtils.putParams("buyCourseId", courseId);
                                ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
                                TreeMap<String, String> paramsMap1 = ParameterUtils.getParamsMap();
                                list.add(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap1),
                                        paramsMap1.get(Constant.TIME_STAMP),
                                        id, courseId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY))));
                                // These beans are kept in the same order as the requests in list,
                                // which the index pairing after concat relies on.
                                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                entityBean.setId(courseBean.getCourse().getId());
                                entityBean.setCourse(courseBean.getCourse());
                                entityBeans.add(entityBean);
                            }
                            // concat emits each source's items in source order and toList gathers
                            // them once all complete, so directoryEntities.get(i) is the i-th
                            // course's reply. If any request fails, only the error consumer runs
                            // and no partial directory reaches the view.
                            addSubscription(Observable.concat(list).toList()
                                    .subscribe(new Consumer<List<CourseDetailEntity.DirectoryNewCatalogEntity>>() {
                                        @Override
                                        public void accept(List<CourseDetailEntity.DirectoryNewCatalogEntity> directoryEntities) throws Exception {
                                            // The size check guards the index pairing: 3 package
                                            // courses must give 3 replies. An empty package list
                                            // gives two empty lists, so the sizes match (0 == 0)
                                            // and the comment empty view is shown.
                                            if (directoryEntities != null && directoryEntities.size() == entityBeans.size()) {
                                                // 获取数据成功
                                                if (!directoryEntities.isEmpty()) {
                                                    CourseDetailEntity.DirectoryEntity directoryEntity = new CourseDetailEntity.DirectoryEntity();
                                                    // The combined entity is marked successful once all
                                                    // replies have arrived; the replies' own success
                                                    // flags are not consulted.
                                                    directoryEntity.setSuccess(true);
                                                    for (int i = 0; i < entityBeans.size(); i++) {
                                                        // Attaches the i-th reply's catalog list to the
                                                        // course object held by the i-th bean.
                                                        entityBeans.get(i).getCourse().setCatalogList(directoryEntities.get(i).getEntity());
                                                    }
                                                    directoryEntity.setEntity(entityBeans);
                                                    // Indexes and parent names are filled in before the
                                                    // view receives the directory.
                                                    workingData(directoryEntity);
                                                    mView.showCourseDirData(directoryEntity);
                                                    mView.showContentView();
                                                } else {
                                                    mView.showCommentEmptyView();
                                                }

                                            } else {
                                                // A null list or a count that differs from the
                                                // course count is reported as a failed directory
                                                // load.
                                                mView.showDataError("获取目录失败");
                                                mView.showContentView();
                                            }
                                        }
                                    }, throwable -> {
                                        mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                                        mView.showContentView();
                                    }));
                        } else {
                            // 不是打包课程时
                            getCatalogList(courseDetailEntity.getEntity(), courseId);
                        }
                    } else {
                        // 获取目录失败
                        mView.showDataError(courseDetailEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    // The course request itself failed, so neither path runs.
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));

    }

    /**
     * 获取章节列表
     *
     * @param buyCourseId 课程id
     */
    private void getCatalogList(final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean, String buyCourseId) {
        // From getCourseDirectory, buyCourseId is the requested course id, while the directory is
        // fetched for courseBean's own id.
        final String courseId = String.valueOf(courseBean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                courseId, buyCourseId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)))
                .subscribe(directoryEntity -> {
                    if (directoryEntity.isSuccess()) {
                        // A non-null catalog is wrapped in a one-element list, so the view gets
                        // the same shape as in the package path. A null catalog sends null to
                        // showCourseDirData, so the view must accept null.
                        if (directoryEntity.getEntity() != null) {
                            CourseDetailEntity.DirectoryEntity directoryEntity1 = new CourseDetailEntity.DirectoryEntity();
                            directoryEntity1.setSuccess(directoryEntity.isSuccess());
                            directoryEntity1.setMessage(directoryEntity.getMessage());
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> list = new ArrayList<>();
                            list.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                            list.get(0).setCourse(courseBean);
                            list.get(0).setId(courseBean.getId());
                            // The catalog list is set on the passed-in courseBean itself, which
                            // the wrapper's only element now refers to.
                            list.get(0).getCourse().setCatalogList(directoryEntity.getEntity());
                            directoryEntity1.setEntity(list);
                            workingData(directoryEntity1);
                            mView.showCourseDirData(directoryEntity1);
                            mView.showContentView();
                        } else {
                            mView.showCourseDirData(null);
                            mView.showContentView();
                        }
                    } else {
                        mView.showDataError(directoryEntity.getMessage());
                        mView.showContentView();
                    }

                }, throwable -> {
                    // The failure is both logged and shown, and the loading state is cleared.
                    Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    /**
     * 目录初始化，设置章节父类索引和子类索引
     */
    private void workingData(CourseDetailEntity.DirectoryEntity br) {
        // Mutates the directory in place; indexes restart at 0 for each course. Chapter i gets
        // catalogIndex i, and each sub-chapter x gets catalogIndex x, parentCatalogIndex i and the
        // chapter's name. For example, the 2nd chapter's 3rd sub-chapter gets catalogIndex 2 and
        // parentCatalogIndex 1. A null or empty entity list, a null course and null chapter or
        // sub-chapter lists are skipped without error.
        if (br.getEntity() != null && br.getEntity().size() != 0) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : br.getEntity()) {
                if (entityBean.getCourse() != null) {
                    if (entityBean.getCourse().getCatalogList() != null) {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
                        for (int i = 0; i < catalogList.size(); i++) {
                            catalogList.get(i).setCatalogIndex(i);
                            if (catalogList.get(i).getSubCatalogList() != null) {
                                for (int x = 0; x < catalogList.get(i).getSubCatalogList().size(); x++) {
                                    catalogList.get(i).getSubCatalogList().get(x).setCatalogIndex(x);
                                    catalogList.get(i).getSubCatalogList().get(x).setParentName(catalogList.get(i).getCatalogName());
                                    // Logs once per sub-chapter, showing the parent and child
                                    // index pair just assigned.
                                    Log.i("zqin", "设置父类章节索引--setParentCatalogIndex" + i + "子节点索引---setCatalogIndex" + x);
                                    catalogList.get(i).getSubCatalogList().get(x).setParentCatalogIndex(i);
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    @Override
    public void getVideoPlayCode(String id) {
        ParameterUtils.resetParams();
        // The id is signed under the key palySign, spelled as it stands here.
        ParameterUtils.putParams("palySign", id);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                id)
                .subscribe(playCodeInfoEntity -> {
                    // Success hands the whole entity to the view and a refusal shows its message.
                    // A network failure is only logged and restores the content view.
                    if (playCodeInfoEntity.isSuccess()) {
                        mView.onPlayCodeSuccess(playCodeInfoEntity);
                    } else {
                        mView.showDataError(playCodeInfoEntity.getMessage());
                    }
                }, throwable -> {
                    Log.i("wtf", "获取课程播放码异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    @Override
    public void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        ParameterUtils.resetParams();
        // Put order does not affect the signed map: it is a TreeMap, so keys are held sorted
        // regardless of the order in which they are added.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                courseId, catalogId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), buyCourseId, prevCatalogId)
                .subscribe(playInfoEntity -> {
                    if (playInfoEntity.isSuccess()) {
                        mView.checkPlaySuccess(playInfoEntity);
                    } else {
                        mView.showDataError(playInfoEntity.getMessage());
                    }
                }, throwable -> Log.i("wtf", "检查播放异常")));
    }

}
