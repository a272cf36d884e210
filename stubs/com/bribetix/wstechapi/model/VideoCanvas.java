// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.wstechapi.model;

import android.view.SurfaceView;

/**
 * Where one user's (or device's) video is shown, and how (160101 fit, 160102 fill).
 */
public class VideoCanvas {

    private final long mUid;
    private final String mDeviceId;
    private final int mShowMode;
    private final SurfaceView mSurface;

    public VideoCanvas(long uid, int showMode, SurfaceView surface) {
        this(uid, String.valueOf(uid), showMode, surface);
    }

    public VideoCanvas(long uid, String deviceId, int showMode, SurfaceView surface) {
        mUid = uid;
        mDeviceId = deviceId;
        mShowMode = showMode;
        mSurface = surface;
    }
}
