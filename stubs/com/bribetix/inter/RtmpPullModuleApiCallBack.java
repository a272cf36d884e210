// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.inter;

public interface RtmpPullModuleApiCallBack {

    /** {video fps, video bitrate, audio bitrate, video delay, audio delay} */
    Object[] getPullStatus();
}
