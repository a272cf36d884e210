/*
 * Backs a personal page with six independent requests: user info, an agent-user check, the user's
 * coupon list, taking a course coupon, unread messages and the site's points name. Each passes its
 * arguments to one Retrofit API call, runs it on the IO scheduler and observes on the Android main
 * thread. No request depends on another here, so they can be subscribed in any order.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.CouponActivityEntity;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.IntegralNameEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.UserUnreadMsgEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeFragmentModel {

    public MeFragmentModel(){ }

    /**
     * The method name differs from the API call: getPersonalData calls getUserInfo, passing _user
     * as the user argument.
     */
    public Observable<PublicEntity> getPersonalData(String code, String sign, String timestamp, String _user){
        return RetrofitUtil.getDemoApi().getUserInfo(code,sign,timestamp,_user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply is BaseBean with Integer as its type parameter, unlike the entity types of the
     * other calls.
     */
    public Observable<BaseBean<Integer>> checkAgentUser(String code, String sign, String timestamp, String _user){
        return RetrofitUtil.getDemoApi().checkAgentUser(code,sign,timestamp,_user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CouponActivityEntity> getUsersCouponList(String code, String sign, String timestamp, String _user){
        return RetrofitUtil.getDemoApi().getUsersCouponList(code,sign,timestamp,_user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //领取优惠劵(课程优惠劵)
    public Observable<CourseCouponEntity> takeCourseCoupon(String code, String sign, String timestamp, String couponId, String employId){
        return RetrofitUtil.getDemoApi().takeCourseCoupon(code, sign, timestamp, couponId, employId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserUnreadMsgEntity> getUserUnreadMsg(String code, String sign, String timestamp, String userId){
        return RetrofitUtil.getDemoApi().getUserUnreadMsg(code,sign,timestamp,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //获取积分名
    public Observable<IntegralNameEntity> getIntegralName(String code, String sign, String timestamp, String siteId){
        return RetrofitUtil.getDemoApi().getIntegralName(code,sign,timestamp,siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
