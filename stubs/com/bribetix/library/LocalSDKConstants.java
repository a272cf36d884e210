// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.library;

public class LocalSDKConstants {

    /** The MOMO client branch of the SDK. */
    public static final int BRANCH_CLIENT_MOMO = 1;
}
