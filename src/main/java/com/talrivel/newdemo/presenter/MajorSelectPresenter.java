/*
 * Loads two lists for the major selection screen: the category data and the first-level subject
 * list for the stored user. Both requests sign their parameters through the static ParameterUtils
 * and handle errors the same way. With no network the view shows a fixed message; otherwise it
 * shows a retry view.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MajorSelectContract;
import com.talrivel.newdemo.entity.AllSubjectEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.model.LearningModel;
import com.talrivel.newdemo.model.MajorSelectModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MajorSelectPresenter extends BasePresenter<MajorSelectContract.View> implements MajorSelectContract.Presenter {


    MajorSelectModel majorSelectModel = new MajorSelectModel();
    private final Context mContext;
    private final LearningModel learningModel;
    /**
     * Read once in the constructor from the int saved under USERIDKEY and turned into text for use
     * as a request parameter; it is final, so later changes in preferences are not seen.
     */
    private final String userId;

    public MajorSelectPresenter(Context mContext) {
        learningModel = new LearningModel();
        this.mContext = mContext;
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 获取分类数据
     */
    @Override
    public void getVocationData() {
        // No business parameters are sent; the signed map holds only what ParameterUtils adds, and
        // its timestamp is sent beside the sign.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(majorSelectModel.getVocationDataNew(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<VocationNewEntity>() {
                                                                  @Override
                                                                  public void accept(VocationNewEntity vocationNewEntity) throws Exception {
                                                                      if (vocationNewEntity.getSuccess()) {
                                                                          // Before the view is updated, the log reads the size
                                                                          // of the list stored under key "0" in the entity
                                                                          // map.
                                                                          Log.i("ceshisuccess", vocationNewEntity.getEntity().get("0").size() + "----111--size");
                                                                          mView.showDataSuccess(vocationNewEntity);
                                                                          mView.showContentView();
                                                                      } else {
                                                                          // On a failed reply only the message is shown;
                                                                          // unlike the success path, the content view is not
                                                                          // restored here.
                                                                          mView.showDataError(vocationNewEntity.getMessage());
                                                                      }
                                                                  }
                                                              }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e("zqerror", "\u83b7\u53d6\u9009\u8bfe---\u5206\u7c7b\u5217\u8868\u5f02\u5e38:" + e.getMessage());
                        // Network state is checked only after a failure, to choose between the
                        // fixed no-network message and the retry view.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc!");
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }

    /**
     * 查询一级专业列表
     */
    @Override
    public void querySubjectList() {
        ParameterUtils.resetParams();
        // The same stored user id is both signed and sent as an argument, so the sign matches the
        // request.
        ParameterUtils.putParams("userId", userId);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(learningModel.querySubjectList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<AllSubjectEntity>() {
            @Override
            public void accept(AllSubjectEntity allSubjectEntity) throws Exception {
                if (allSubjectEntity.isSuccess()) {
                    mView.showAllData(allSubjectEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(allSubjectEntity.getMessage());
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.e("zqerror", "\u641c\u7d22\u4e00\u7ea7\u4e13\u4e1a\u5f02\u5e38:" + e.getMessage());
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc!");
                } else {
                    mView.showRetryView();
                }
            }
        }));

    }
}
