/*
 * Asks the server which class is bound to a course and passes the bound data to the view; on any
 * failure or empty reply it calls applyResult instead. The single signed request puts only
 * courseId in the shared ParameterUtils map.
 */
package com.talrivel.newdemo.presenter;

import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.LiveInteractiveContract;
import com.talrivel.newdemo.model.LiveInteractiveModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

public class LiveInteractivePresenter extends BasePresenter<LiveInteractiveContract.View> implements LiveInteractiveContract.Presenter {

    private LiveInteractiveModel model = new LiveInteractiveModel();

    @Override
    public void getClassBindingCourse(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getClassBindingCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), courseId).subscribe(checkToClassEntity -> {
            if (checkToClassEntity.isSuccess()) {
                // A null or empty entity, a reply with success false, and an error all lead to
                // applyResult, so setClassBindingCourse is called only when data is present.
                if (checkToClassEntity.getEntity() == null || checkToClassEntity.getEntity().isEmpty()){
                    mView.applyResult();
                }else {
                    mView.setClassBindingCourse(checkToClassEntity.getEntity());
                }
            } else {
                mView.applyResult();
            }
        }, throwable -> {
            mView.applyResult();
            Log.i("wtf","getClassBindingCourse:"+throwable.getMessage());
        }));
    }
}
