/*
 * Declares a view and presenter that list a user's messages, change one message's status and
 * remove messages by their ids.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.MsgEntity;

public interface MyMsgContract {
    interface View extends BaseViewI<MsgEntity> {

    }

    interface Presenter {
        void getMsgList(String userId);

        void changeMsgStatus(String id, String result);

        void removeMsg(String messageIds);
    }
}
