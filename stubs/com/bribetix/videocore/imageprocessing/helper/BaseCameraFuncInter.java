// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore.imageprocessing.helper;

import android.hardware.Camera;

/**
 * Opening the camera (old camera API).
 */
@SuppressWarnings("deprecation")
public interface BaseCameraFuncInter {

    Camera openCamera(CameraParams params);

    void releaseCamera(Camera camera);

    class CameraParams {
        public int mId;
        public int mWidth;
        public int mHeight;
        public int mFps;
        public int mRotate;
    }
}
