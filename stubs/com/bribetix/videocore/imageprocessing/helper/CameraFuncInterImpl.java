// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore.imageprocessing.helper;

import android.hardware.Camera;

import com.bribetix.utils.PviewLog;

/**
 * Opens the camera with the old camera API.
 */
@SuppressWarnings("deprecation")
public class CameraFuncInterImpl implements BaseCameraFuncInter {

    private static final String TAG = "CameraFuncInterImpl";

    @Override
    public Camera openCamera(CameraParams params) {
        try {
            Camera camera = Camera.open(params.mId);
            camera.setDisplayOrientation(params.mRotate);
            return camera;
        } catch (RuntimeException e) {
            PviewLog.lpe(TAG, "openCamera failed : " + e);
            return null;
        }
    }

    @Override
    public void releaseCamera(Camera camera) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }

    /**
     * The encode size: the wanted size, no larger than the preview (turned for portrait), rounded down to 16.
     */
    public int[] calcVideoEncodeSize(int videoWidth, int videoHeight, int previewWidth, int previewHeight,
                                     int displayOrientation) {
        int srcWidth = displayOrientation == 90 ? previewHeight : previewWidth;
        int srcHeight = displayOrientation == 90 ? previewWidth : previewHeight;
        int width = Math.min(videoWidth, srcWidth);
        int height = Math.min(videoHeight, srcHeight);
        width -= width % 16;
        height -= height % 16;
        return new int[]{width, height};
    }
}
