/*
 * Contract for a no-argument version check whose result reaches a View typed on
 * VersionCheckEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.VersionCheckEntity;

/**
 * 版本检查
 */
public interface VersionCheckContract {
    interface View extends BaseViewI<VersionCheckEntity> {
    }

    interface Presenter {
        void checkVersion();
    }
}
