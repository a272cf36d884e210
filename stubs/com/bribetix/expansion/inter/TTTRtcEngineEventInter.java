// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.expansion.inter;

/**
 * The events that the engine stand-in reports.
 */
public interface TTTRtcEngineEventInter {

    void onJoinChannelSuccess(String channel, long uid, int elapsed);

    void onUserJoined(long uid, int identity, int onlineClientNum);

    void onLeaveChannel();
}
