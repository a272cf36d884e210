/*
 * Backs the course list screen with four independent requests: a filtered or searched course page,
 * the category data, a class search, and joining a class. Each builds its signed map through
 * params, which drops null values, then calls one of three models and forwards the outcome to the
 * view. Only the course and class requests switch the content and retry states; the category and
 * join requests report data or an error message.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.CourseListContract;
import com.talrivel.newdemo.model.ClassAllListModel;
import com.talrivel.newdemo.model.CourseListModel;
import com.talrivel.newdemo.model.MajorSelectModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 课程列表: 课程(筛选/搜索), 分类, 班级搜索与加入班级
 */
public class CourseListPresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {
    private final CourseListModel model = new CourseListModel();
    private final MajorSelectModel majorSelectModel = new MajorSelectModel();
    private final ClassAllListModel classAllListModel = new ClassAllListModel();

    public CourseListPresenter(Context context) {
        mContext = context;
    }

    /** 按字段名与值的顺序放入签名参数; 为null的字段不会发送, 也不签名 */
    private TreeMap<String, String> params(String... fields) {
        // Fields come in name/value pairs, so an odd count would read past the end of the array.
        // For example, params("currentPage", "1", "orderType", null) signs only currentPage.
        ParameterUtils.resetParams();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                ParameterUtils.putParams(fields[i], fields[i + 1]);
            }
        }
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void getCourseListData(final String currentPage, String orderType, String courseName, String subjectId,
                                  String currentYear, String courseTypeKey) {
        // Filters that are null are left out of the sign, while the model still receives all six
        // arguments, nulls included.
        TreeMap<String, String> map = params("currentPage", currentPage, "orderType", orderType, "courseName", courseName,
                "subjectIds", subjectId, "year", currentYear, "courseTypeKey", courseTypeKey);
        addSubscription(model.getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                currentPage, orderType, courseName, subjectId, currentYear, courseTypeKey).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                    && !entity.getEntity().getList().isEmpty()) {
                mView.showDataSuccess(entity);
            } else if (entity.isSuccess()) {
                // The empty view is limited to page "1"; a later empty page only calls applyResult
                // to end loading.
                if ("1".equals(currentPage)) {
                    mView.showEmptyView("暂无课程");
                }
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void getVocationData() {
        TreeMap<String, String> map = params();
        addSubscription(majorSelectModel.getVocationDataNew(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.getSuccess()) {
                        mView.showVocationData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取分类异常:" + throwable.getMessage())));
    }

    @Override
    public void getClassAllList(String searchWord, int currentPage) {
        // A null search word becomes an empty string, so the signed class name and the sent class
        // name match.
        String className = searchWord == null ? "" : searchWord;
        TreeMap<String, String> map = params("className", className, "currentPage", String.valueOf(currentPage));
        addSubscription(classAllListModel.getClassAllList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                className, currentPage).subscribe(entity -> {
            mView.showContentView();
            // Unlike the course list, an empty class list still goes to showClassListData; only a
            // missing entity or list is reported as an error.
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null) {
                mView.showClassListData(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void addClass(String classId) {
        // The user id is read from preferences at call time, and the class id comes from the view.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        TreeMap<String, String> map = params("userId", userId, "classId", classId);
        addSubscription(classAllListModel.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, classId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.onAddClassSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("加入班级异常:" + throwable.getMessage())));
    }
}
