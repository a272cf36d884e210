// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore;

/**
 * The local video settings.
 */
public abstract class MyVideoApi {

    public static MyVideoApi getInstance() {
        return MyVideoApiImpl.INSTANCE;
    }

    public abstract VideoConfig getVideoConfig();

    public abstract void setVideoConfig(VideoConfig config);

    public static class VideoConfig {
        public int videoWidth = 360;
        public int videoHeight = 640;
        /** kbps */
        public int videoBitRate = 500;
        public int videoFrameRate = 15;
        /** seconds */
        public int videoMaxKeyframeInterval = 2;
        public int videoBitrateMode;
        public boolean openflash;

        private int mCameraID = 1;
        private String mCamera2ID = "1";

        public int getmCameraID() {
            return mCameraID;
        }

        public String getmCamera2ID() {
            return mCamera2ID;
        }
    }
}
