/*
 * Adapter that gives empty default bodies to the custom-project callbacks of
 * TTTRtcEngineEventInterQM on top of the base engine event handler, so a subclass overrides only
 * the events it needs.
 */
package com.bribetix.wstechapi;

import com.bribetix.expansion.inter.TTTRtcEngineEventInterQM;

/**
 * 该类用于给定制项目回调事件的。
 */
public abstract class TTTRtcEngineEventHandlerQM extends TTTRtcEngineEventHandler implements TTTRtcEngineEventInterQM {

    @Override
    public void onRequestIFrame() {
    }

    @Override
    public void onChangeEncParam(int width, int height) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingEnd() {
    }

    /**
     * Ignores the join event unless overridden, like every other hook here.
     */
    @Override
    public void onUserJoined(long senderUserID, int mediaType, boolean isBusiness) {
    }

    @Override
    public void onVideoConnectFailed(long destUserID) {

    }
}
