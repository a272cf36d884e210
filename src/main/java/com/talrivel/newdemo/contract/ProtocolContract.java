/*
 * Declares a view and presenter that fetch the protocol and the privacy content, both received
 * through BaseViewI as ProtocolEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ProtocolEntity;

public interface ProtocolContract {
    interface View extends BaseViewI<ProtocolEntity> {
    }

    interface Presenter {
        void getProtocol();
        void getPrivacy();
    }
}
