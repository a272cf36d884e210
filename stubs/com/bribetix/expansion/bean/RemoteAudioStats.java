// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.expansion.bean;

public class RemoteAudioStats {

    private long uid;
    private int receivedBitrate;

    public long getUid() {
        return uid;
    }

    public int getReceivedBitrate() {
        return receivedBitrate;
    }
}
