// Stand-in for Fresco's entry point (com.facebook.fresco:fresco), not served here: only what the app calls.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/** Nothing to set up: SimpleDraweeView loads through Glide. Only records the call. */
public final class Fresco {

    private static volatile boolean initialized;

    private Fresco() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }
}
