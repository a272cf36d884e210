// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore;

/**
 * Keeps the local video settings.
 */
public class MyVideoApiImpl extends MyVideoApi {

    static final MyVideoApiImpl INSTANCE = new MyVideoApiImpl();

    private VideoConfig mVideoConfig = new VideoConfig();
    private int mEncodeWidth;
    private int mEncodeHeight;

    @Override
    public synchronized VideoConfig getVideoConfig() {
        return mVideoConfig;
    }

    @Override
    public synchronized void setVideoConfig(VideoConfig config) {
        if (config != null) {
            mVideoConfig = config;
        }
    }

    /** The low (second) stream: {width, height, bitrate kbps, fps}. */
    public int[] getDefaultDualEncodeParams() {
        return new int[]{176, 320, 150, 15};
    }

    public synchronized void updateEncodeSize(int width, int height) {
        mEncodeWidth = width;
        mEncodeHeight = height;
    }
}
