/*
 * Contract for binding a settlement account for a user, given the account, its type and the real
 * name.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

/**
 * 绑定结算账号(微信/支付宝)
 */
public interface WeChatBindingContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void bindAccount(String userId, String account, String accountType, String realName);
    }
}
