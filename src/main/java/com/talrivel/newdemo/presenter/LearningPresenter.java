/*
 * Loads and saves a user's academic subject selection through LearningModel and reports each
 * outcome to the attached view. Both requests follow the same order: clear the shared
 * ParameterUtils parameters, put the request fields, take the sorted map, sign it, and pass the
 * signature, the map's timestamp and the same fields to the model. Each subscription goes to
 * addSubscription, and results reach mView as content, data, error or retry states.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.LearningContract;
import com.talrivel.newdemo.entity.LearningEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.model.LearningModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LearningPresenter extends BasePresenter<LearningContract.View> implements LearningContract.Presenter{
    private final LearningModel learningModel;
    private final Context mContext;
    //当前用户id
    private final String userId;

    public LearningPresenter(Context context){
         this.mContext = context;
         this.learningModel = new LearningModel();
         // The id is read from preferences once, when the presenter is built, and stored as text,
         // so the same string is both signed and sent on every call.
         this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void myAcademic() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        // getSign covers this map, so the fields put above must carry the same values as the
        // arguments passed to the model.
        TreeMap<String, String> map= ParameterUtils.getParamsMap();
        addSubscription(this.learningModel.myAcademic(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId)
                .subscribe(new Consumer<LearningEntity>() {
                    @Override
                    public void accept(LearningEntity entity) throws Exception {
                        // A reply with success false still arrives here rather than in the error
                        // consumer, so its message goes to showDataError.
                        if (entity.isSuccess()){
                            mView.showContentView();
                            mView.showDataSuccess(entity);
                        }else{
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror","查询学业信息异常:"+throwable.getMessage());
                        // Transport or parsing failures switch the view to its retry state instead
                        // of showing a message.
                        mView.showRetryView();
                    }
                }));
    }

    @Override
    public void userAddSubject(String subjectIds) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("subjectIds",subjectIds);
        TreeMap<String, String> map= ParameterUtils.getParamsMap();
        addSubscription(this.learningModel.userAddSubject(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),subjectIds,userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()){
                            mView.showContentView();
                            mView.showSaveAddSuccessData(entity);
                        }else{
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror","保存学业信息异常:"+throwable.getMessage());
                        // On a failed save the error text is shown and the content view is
                        // restored, so the screen already loaded stays visible.
                        mView.showDataError("保存学业信息异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }
}
