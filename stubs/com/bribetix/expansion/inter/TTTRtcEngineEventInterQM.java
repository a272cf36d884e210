// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.expansion.inter;

/**
 * Extra events of a custom branch of the SDK.
 */
public interface TTTRtcEngineEventInterQM {

    void onRequestIFrame();

    void onChangeEncParam(int width, int height);

    void onBufferingStart();

    void onBufferingEnd();

    void onUserJoined(long senderUserID, int mediaType, boolean isBusiness);

    void onVideoConnectFailed(long destUserID);
}
