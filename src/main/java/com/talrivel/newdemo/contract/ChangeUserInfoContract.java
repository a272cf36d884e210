/*
 * Contract for editing the profile and changing the password; the View adds nothing to BaseViewI,
 * which is typed on PublicEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

public interface ChangeUserInfoContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        //只传要改的字段, 其余为null
        void updateUserInfo(String nickName, String realName, String userInfo);

        void updateUserPwd(String nowPwd, String newPwd, String confirmPwd);
    }
}
