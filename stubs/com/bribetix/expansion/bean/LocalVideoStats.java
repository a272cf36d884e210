// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.expansion.bean;

public class LocalVideoStats {

    private int sentBitrate;
    private int sentFrameRate;
    private int mDelay;
    private float videoLossRate;

    public int getSentBitrate() {
        return sentBitrate;
    }

    public int getSentFrameRate() {
        return sentFrameRate;
    }

    public int getmDelay() {
        return mDelay;
    }

    public float getVideoLossRate() {
        return videoLossRate;
    }
}
