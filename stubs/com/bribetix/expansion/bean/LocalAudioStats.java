// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.expansion.bean;

public class LocalAudioStats {

    private int sentBitrate;

    public int getSentBitrate() {
        return sentBitrate;
    }
}
