/*
 * Loads a class's details, pages through its topic list, joins the current user to the class and
 * fetches course details. Each request is built with a signature, sent through ClassDetailsModel,
 * and its reply is passed to the contract's View. Every method follows the same order: clear the
 * static parameter set in ParameterUtils, put the request fields, take the sorted map, sign it,
 * and pass the signature and the map's timestamp with the fields to the model. It then subscribes
 * and hands the Disposable to addSubscription. The public isMore flag holds state set by the
 * topic-list reply.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassDetailsContract;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassDetailEntity;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.model.ClassDetailsModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 班级详情的Presenter层实现
 */

public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View> implements ClassDetailsContract.Presenter {
    /**
     * User id read once from preferences in the constructor and turned into text, so every request
     * this instance makes carries that same value.
     */
    private String userId;
    private ClassDetailsModel model;
    private Context mContext;


    /**
     * True when the last topic-list reply reported more pages than the page just requested. It is
     * public so the caller can check it before asking for the next page.
     */
    public boolean isMore;

    public ClassDetailsPresenter(Context context) {
        this.mContext = context;
        model = new ClassDetailsModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getClassDetails(String classId) {
        // Clears parameters left from an earlier request so the signature covers only the keys put
        // below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        // The map is a TreeMap, so its keys are in sorted order when getSign works over them. The
        // timestamp sent is read back from this same map, so it matches what was signed.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        Disposable sub = model.getClassDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, classId).subscribe(new Consumer<ClassDetailEntity>() {
            @Override
            public void accept(ClassDetailEntity classDetailEntity) throws Exception {
                // On success the View gets the data and the content view. On a failed reply it
                // gets the retry view and the server message. applyResult is called on both paths
                // and in the error consumer, so the View is told the request finished whatever the
                // outcome.
                if (classDetailEntity.isSuccess()) {
                    mView.showDataSuccess(classDetailEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showRetryView();
                    mView.showDataError(classDetailEntity.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showRetryView();
                mView.applyResult();
                Log.e("zqerror", "获取班级详情异常:" + throwable.getMessage());
            }
        });
        addSubscription(sub);
    }

    @Override
    public void getClassTopicList(final String classId, final int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", classId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        Disposable sub = model.getClassTopicList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                classId, currentPage).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity classTopicEntity) throws Exception {
                // isMore is set before the success check, from the page count alone. With
                // getPages() 3, page 2 gives true and page 3 gives false. A null entity also gives
                // false.
                if (classTopicEntity.getEntity() != null && classTopicEntity.getEntity().getPages() > currentPage) {
                    isMore = true;
                } else {
                    isMore = false;
                }
                // A non-empty successful page is shown. The next branch covers an empty or null
                // result past page 1, which only ends loading and clears isMore. The one after
                // covers an empty first page, which shows the empty state instead of a list.
                if (classTopicEntity.isSuccess() && classTopicEntity.getEntity()!=null && classTopicEntity.getEntity().getList().size() != 0) {
                    mView.onTopicListResult(classTopicEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else if (classTopicEntity.isSuccess() && (classTopicEntity.getEntity()==null || classTopicEntity.getEntity().getList().size() == 0) && currentPage != 1) {
                    mView.applyResult();
                    isMore=false;
                } else if (classTopicEntity.isSuccess() && (classTopicEntity.getEntity() == null || classTopicEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                    mView.showContentView();
                    mView.onEmpty();
                } else {
                    // A reply that is not successful keeps the content view and shows the server
                    // message rather than switching to the retry view.
                    mView.showContentView();
                    mView.showDataError(classTopicEntity.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Stream errors also keep the content view up, so topics already shown stay
                // visible. The View is told the request finished, and only the log records the
                // cause.
                mView.showContentView();
                mView.applyResult();
                Log.e("zqerror", "获取班级详情话题列表异常:" + throwable.getMessage());
            }
        });
        addSubscription(sub);
    }

    @Override
    public void addClass(String classId, final int index) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        Disposable sub = model.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, classId).subscribe(new Consumer<AddClassEntity>() {
            @Override
            public void accept(AddClassEntity addClassEntity) throws Exception {
                // The content view is shown first on every reply, before any branch runs.
                mView.showContentView();
                if (addClassEntity.isSuccess()) {
                    mView.onAddClassSuccess(addClassEntity);
                } else if (addClassEntity.getMessage().equals("满班班级，无法再加入学员") || addClassEntity.getMessage().equals("已加入同课程其他班级")) {
                    ToastUtil.showShort(addClassEntity.getMessage());
                } else {
                    mView.onAddClassFailed();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On an error the View is only returned to the content view. No callback or toast
                // reports it to the user.
                mView.showContentView();
                Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
            }
        });
        addSubscription(sub);
    }

    @Override
    public void getCourseInfo(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // This call subscribes to CourseDetailEntity.DetailEntity, and success or failure is read
        // from that inner type.
        Disposable sub = model.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, courseId).subscribe(new Consumer<CourseDetailEntity.DetailEntity>() {
            @Override
            public void accept(CourseDetailEntity.DetailEntity courseDetailEntity) throws Exception {
                mView.showContentView();
                if (courseDetailEntity.isSuccess()) {
                    mView.onCourseInfoSuccess(courseDetailEntity);
                } else {
                    mView.showDataError(courseDetailEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showContentView();
                Log.e("zqerror", "获取课程详情的方法异常:" + throwable.getMessage());
            }
        });
        addSubscription(sub);
    }

}
