// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.expansion.bean;

public class RemoteVideoStats {

    private long uid;
    private int receivedBitrate;
    private int receivedFrameRate;
    private int delay;
    private float mVideoLossRate;

    public long getUid() {
        return uid;
    }

    public int getReceivedBitrate() {
        return receivedBitrate;
    }

    public int getReceivedFrameRate() {
        return receivedFrameRate;
    }

    public int getDelay() {
        return delay;
    }

    public float getmVideoLossRate() {
        return mVideoLossRate;
    }
}
