package com.bribetix.inter;

import com.bribetix.library.Conference;
import com.bribetix.library.JNIResponse;

/**
 * Defines the app interface in the engine model.
 */
public interface TTTEnterConfCallBack{
    /**
     * Delivers the join result together with the conference it refers to.
     */
    void joinRoomCallBack(JNIResponse result, Conference conferenceInfo);

    void insertH264Content(boolean isKey);

    void startAnchorDetect();

    void resetClientRole();
}
