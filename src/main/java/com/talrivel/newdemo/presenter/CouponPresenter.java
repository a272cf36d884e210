/*
 * Loads the signed-in user's coupons page by page, and the shop data tied to one coupon, then
 * routes each reply to one of the view's states. Each request first clears the shared
 * ParameterUtils parameter set and fills it with this call's values. It then signs the resulting
 * map and passes the sign, the map's timestamp and the plain values to CouponModel. The
 * subscription is registered through addSubscription, and the callbacks use mView from
 * BasePresenter, so a view must be attached before a request is made.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.CouponContract;
import com.talrivel.newdemo.entity.CouponEntity;
import com.talrivel.newdemo.model.CouponModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    private final CouponModel couponModel;
    private final String userId;
    private final Context mContext;
    
    public CouponPresenter(Context mContext) {
        this.mContext = mContext;
        this.couponModel = new CouponModel();
        // The user id is read once, at construction, with Constant.USERDEFAULTID as the fallback,
        // so every later coupon request sends this same value.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }
    
    /**
     * @param currentPage 当前页数
     * @describe 获取我的优惠券
     */
    @Override
    public void getCouponList(final String currentPage) {
        // currentPage must be a decimal integer string, or parseInt throws before any request is
        // built. The parsed page only chooses between the two empty-result branches below.
        final int page = Integer.parseInt(currentPage);
        // The parameter set is shared static state, so it is cleared first; otherwise values left
        // by an earlier request would be signed along with this one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp both come from the same map, so they match the userId and
        // currentPage sent with them.
        addSubscription(couponModel.getCouponDatas(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(new Consumer<CouponEntity>() {
                    @Override
                    public void accept(CouponEntity couponEntity) throws Exception {
                        // A non-empty list shows the data. An empty or missing list on a later
                        // page, for example page 3, only calls applyResult. The same case on page
                        // 1 shows the empty view, and any reply whose isSuccess is false shows its
                        // message.
                        if (couponEntity.isSuccess() && couponEntity.getEntity() != null && couponEntity.getEntity().getList().size() != 0) {
                            mView.showContentView();
                            mView.showCouponData(couponEntity);
                        } else if (couponEntity.isSuccess() && (couponEntity.getEntity() == null || couponEntity.getEntity().getList().size() == 0) && page != 1) {
                            mView.applyResult();
                        } else if (couponEntity.isSuccess() && (couponEntity.getEntity() == null || couponEntity.getEntity().getList().size() == 0) && page == 1) {
                            //暂时没有可用的优惠券
                            mView.showEmptyView("暂时没有可用的优惠券");
                        } else {
                            mView.showDataError(couponEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取优惠券列表异常:" + throwable.getMessage());
                        // Network or parsing failures lead to the retry view rather than to an
                        // error message.
                        mView.showRetryView();
                    }
                }));
    }
    
    @Override
    public void getCouponShopData(String couponId, final int position) {
        // The loading view goes up before the request; both the success callback and the error
        // callback switch back to the content view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("couponId", couponId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(couponModel.getCouponShopData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                couponId)
                .subscribe(couponShopDataEntity -> {
                    mView.showContentView();
                    if (couponShopDataEntity.isSuccess()) {
                        // A successful reply with no shop entries changes nothing beyond restoring
                        // the content view.
                        if (couponShopDataEntity.getEntity() == null || couponShopDataEntity.getEntity().isEmpty()) {
                            return;
                        }
                        // position is passed back unchanged, so the view can tie the shop data to
                        // the item that asked for it.
                        mView.setCouponShopData(couponShopDataEntity.getEntity(), position);
                    }
                }, throwable -> {
                    // A failure is only logged; the view just leaves the loading state.
                    mView.showContentView();
                    Log.i("wtf", "Throwable:" + throwable.getMessage());
                })

        );
    }
    
}
