// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore;

import android.content.Context;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * The local preview view; it shows nothing here.
 */
public class LocaSurfaceView extends SurfaceView {

    public LocaSurfaceView(Context context) {
        super(context);
    }

    /** One captured frame and its time stamp. */
    public static class CapFrameObj {
        public ByteBuffer buffer;
        public long ts;
    }
}
