/*
 * Backs the personal page. It loads the user's profile, agent status, unread messages and integral
 * name, lists coupons, and takes chosen coupons. Each method resets the static ParameterUtils,
 * puts the user id and any other values, signs the map, and then passes the same values again as
 * call arguments before routing the reply to the view. getCouponList and takeCourseCoupon take the
 * user id from the caller; the other methods read it from preferences at call time. Failures are
 * handled unevenly: some show a message, some only restore the content view, and some are silent.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MeFragmentContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.model.MeFragmentModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View> implements MeFragmentContract.Presenter {


    private final MeFragmentModel meFragmentModel;
    private final Context mContext;

    public MeFragmentPresenter(Context context) {
        mContext = context;
        meFragmentModel = new MeFragmentModel();
    }

    @Override
    public void getUserInfo() {
        ParameterUtils.resetParams();
        // The id is read from preferences twice, once for the signed map and once for the
        // argument, so both carry the stored value at call time.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getPersonalData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY))).
                subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity myInfoEntity) throws Exception {

                        if (myInfoEntity.isSuccess()) {
                            mView.showDataSuccess(myInfoEntity);
                            mView.showContentView();

                        } else {
                            mView.showContentView();
                            mView.showDataError(myInfoEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                        // A thrown error is only logged and the content view restored; the user
                        // sees no message.
                        Log.e("zqerror", "\u83b7\u53d6\u4e2a\u4eba\u6570\u636e\u5f02\u5e38:" + e.getMessage());
                        mView.showContentView();


                    }
                }));
    }

    @Override
    public void checkAgentUser() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.checkAgentUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY))).
                subscribe(bean -> {
                    // This call starts no loading view. A successful reply hands the whole bean to
                    // the view, and a failed reply shows the server message.
                    if (bean.isSuccess()) {
                        mView.showCheckAgentSuccess(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "\u6821\u9a8c\u63a8\u5e7f\u5458\u72b6\u6001\u5f02\u5e38:" + e.getMessage());
                    mView.showDataError("\u6821\u9a8c\u63a8\u5e7f\u5458\u72b6\u6001\u5f02\u5e38:" + e.getMessage());
                    mView.showContentView();
                }));
    }

    @Override
    public void getCouponList(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getUsersCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).
                subscribe(entity -> {
                    // Coupons are shown only for a successful reply with a non-null, non-empty
                    // list. An empty list, a failed reply and a thrown error all end in
                    // applyResult.
                    if (entity.isSuccess()) {
                        if (entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                            mView.showCouponData(entity.getEntity());
                        } else {
                            mView.applyResult();
                        }
                    } else {
                        mView.applyResult();
                    }
                }, e -> {
                    mView.applyResult();
                }));
    }

    @Override
    public void takeCourseCoupon(String userId, String couponIds, boolean couponApplying) {
        // couponApplying is never sent to the server; it is only handed back unchanged to
        // takeCouponSuccess on success.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // couponIds goes into both the signed map and the call as a single string, exactly as the
        // caller gave it.
        ParameterUtils.putParams("couponIds",couponIds);
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.takeCourseCoupon(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId,couponIds).
                subscribe(entity -> {
                    mView.showContentView();
                    // The server message is toasted in both cases; only success also notifies the
                    // view.
                    if (entity.isSuccess()) {
                        mView.takeCouponSuccess(couponApplying);
                        ToastUtil.showShort(entity.getMessage());
                    } else {
                        ToastUtil.showShort(entity.getMessage());
                    }
                }, e -> {
                    // A thrown error only removes the loading view and shows no message.
                    mView.showContentView();
                }));
    }

    @Override
    public void getUserUnReadMsg() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getUserUnreadMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY))).
                subscribe(userUnreadMsgEntity -> {
                    if (userUnreadMsgEntity.isSuccess()) {
                        mView.showUserUnReadMsg(userUnreadMsgEntity);
                    } else {
                        mView.showDataError(userUnreadMsgEntity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Unlike getUserInfo, a thrown error here is both logged and shown to the
                        // user, with the same fixed prefix in both.
                        Log.e("zqerror", "\u83b7\u53d6\u7528\u6237\u672a\u8bfb\u6d88\u606f\u5f02\u5e38" + e.getMessage());
                        mView.showDataError("\u83b7\u53d6\u7528\u6237\u672a\u8bfb\u6d88\u606f\u5f02\u5e38" + e.getMessage());
                    }
                }));
    }

    @Override
    public void getIntegralName() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getIntegralName(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY))).
                subscribe(entity -> {
                    // Only a successful reply updates the view. The flag is true only when notLive
                    // is exactly the string "true", so null or any other text gives false. Failed
                    // replies and thrown errors are ignored.
                    if (entity.isSuccess()) {
                        mView.showIntegralName(entity.getEntity().getName(), "true".equals(entity.getEntity().getNotLive()));
                    }
                }, e -> {
                }));
    }
}
