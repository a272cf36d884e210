/*
 * Declares the view and presenter for membership: whether the user is a member, the member list
 * and the user's buy record, reported through three different result types.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.UserMemberBuyRecord;
import com.talrivel.newdemo.entity.UserMemberEntity;
import com.talrivel.newdemo.entity.UserMemberListEntity;

public interface MyMemberContract {

    interface View extends BaseViewI<UserMemberListEntity> {
        void showIsMember(UserMemberEntity userMemberEntity);
        void userMemberBuyRecordResult(UserMemberBuyRecord userMemberBuyRecord);
    }

    interface Presenter {
        void queryMyMember();
        void queryUserMemberList();
        void userMemberBuyRecord(String mUserId);
    }
}
