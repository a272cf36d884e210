// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore;

public class VideoSize {

    public int mWdith;
    public int mHeight;

    public VideoSize(int width, int height) {
        mWdith = width;
        mHeight = height;
    }
}
