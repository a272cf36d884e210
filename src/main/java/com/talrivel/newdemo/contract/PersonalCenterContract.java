/*
 * Declares the view and presenter for the personal center: loading user info, uploading image
 * files, setting the avatar from an icon path and updating nickname, sex and birthday.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

public interface PersonalCenterContract {
    interface View extends BaseViewI<PublicEntity> {
        void updateImg(ImgEntity imgEntity);
    }

    interface Presenter {
        void getUserInfo();

        void updateImg(ArrayList<File> mFile);
        void updataUserAvatar(String iconPath);
        void updateUserInfo(String nickName,String sex,String birthday);
    }
}
