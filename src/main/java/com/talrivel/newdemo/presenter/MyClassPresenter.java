/*
 * Loads the user's class list page by page and checks whether the user may join a course's class,
 * signing each request through ParameterUtils. Each method clears the shared static parameter set,
 * adds its own fields, then takes the sorted map to compute the signature and read the timestamp.
 * Because that state is shared, these steps must run in this order with no other request filling
 * ParameterUtils in between. On the first page, failures switch the view to retry; on later pages
 * they only report the error message.
 */
package com.talrivel.newdemo.presenter;

import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyClassContract;
import com.talrivel.newdemo.model.MyClassModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

public class MyClassPresenter extends BasePresenter<MyClassContract.View> implements MyClassContract.Presenter {
    private MyClassModel mModel = new MyClassModel();

    /**
     *  获取我的班级列表
     */
    @Override
    public void getMyClassList(int userId, int currentPage) {
        // Clears the fields of any earlier request so that they are not signed along with this
        // one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        // A TreeMap keeps the keys sorted for getSign. The timestamp is read from the same map, so
        // the value sent matches the one that was signed.
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getMyClassList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(myClassEntity -> {
                    mView.showContentView();
                    if (myClassEntity.isSuccess()) {
                        mView.setMyClassList(myClassEntity.getEntity().getList(),myClassEntity.getEntity().isHasNextPage());
                    } else {
                        // Only the first page falls back to the retry screen. A failed later page
                        // leaves the rows already shown and just reports the message.
                        if (currentPage == 1) {
                            mView.showRetryView();
                        }
                        mView.getMyClassListError(myClassEntity.getMessage());
                    }
                }, throwable -> {
                    Log.i("demoError", "获取我的班级列表异常：" + throwable.getMessage());
                    mView.showContentView();
                    if (currentPage == 1) {
                        mView.showRetryView();
                    }
                    mView.getMyClassListError("我的班级列表异常");
                }));
    }

    /**
     * 入学考试
     */
    @Override
    public void checkToClass(int userId, int courseId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkToClass(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(checkToClassEntity -> {
                    mView.showContentView();
                    if (checkToClassEntity.isSuccess()) {
                        // Status "1" reports success with exam id 0. Any other status reports
                        // failure with the exam id parsed from the entity. If that id is not
                        // numeric, parseInt throws, and RxJava's lambda observer sends the
                        // exception to the error consumer below.
                        if (checkToClassEntity.getEntity().getStatus().equals("1")) {
                            mView.checkToClassResult(true, 0, courseId, checkToClassEntity.getMessage());
                        } else {
                            mView.checkToClassResult(false, Integer.parseInt(checkToClassEntity.getEntity().getExamId()), courseId, checkToClassEntity.getMessage());
                        }
                    } else {
                        // The server reported failure, so the view gets false, exam id 0 and the
                        // server's message.
                        mView.checkToClassResult(false, 0, courseId, checkToClassEntity.getMessage());
                    }
                }, throwable -> {
                    Log.i("demoError", "入学考试异常：" + throwable.getMessage());
                    mView.showContentView();
                    // On network or parse errors, the view gets the same false/0 callback with a
                    // fixed message, so it has one path for every failure.
                    mView.checkToClassResult(false, 0, courseId, "入学考试异常，请稍后");
                }));
    }
}
