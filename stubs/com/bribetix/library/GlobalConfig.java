// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.library;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The engine's global state.
 */
public class GlobalConfig {

    public static AtomicBoolean mIsInRoom = new AtomicBoolean(false);
    public static volatile boolean mIsInPullRoom;
    public static volatile long mLocalUserID;
    public static volatile int mBranch;
    public static volatile boolean mForceVideoSoftEncoder;
    public static volatile int mVideoCapFramsSecond;
}
