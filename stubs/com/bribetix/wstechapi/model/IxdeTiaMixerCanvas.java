// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.wstechapi.model;

import android.view.SurfaceView;

/**
 * Where the mixed (composited) video of the room is shown.
 */
public class IxdeTiaMixerCanvas {

    private final int mShowMode;
    private final SurfaceView mSurface;

    public IxdeTiaMixerCanvas(int showMode, SurfaceView surface) {
        mShowMode = showMode;
        mSurface = surface;
    }
}
