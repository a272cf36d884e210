/*
 * Declares the view and presenter for the user's profile page, which loads unread messages,
 * coupons, an integral name, agent status and user info, with separate view callbacks for most
 * results.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.CouponActivityEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.UserUnreadMsgEntity;

import java.util.List;

public interface MeFragmentContract {
    interface View extends BaseViewI<PublicEntity> {

        void showUserUnReadMsg(UserUnreadMsgEntity userUnreadMsgEntity);

        void showCouponData(List<CouponActivityEntity.EntityBean> couponActivityEntity);

        void takeCouponSuccess(boolean iscourse);

        void showIntegralName(String czaresName,boolean isLoginSuccess);

        void showCheckAgentSuccess(BaseBean<Integer> baseBean);
    }

    interface Presenter {
        void getUserUnReadMsg();

        void getCouponList(String userId);

        /**
         * Unlike the other requests it carries a boolean, matching the single boolean that the
         * view's takeCouponSuccess receives.
         */
        void takeCourseCoupon(String couponId, String couponType,boolean isCourse);

        void getIntegralName();

        void checkAgentUser();

        void getUserInfo();

    }
}
