// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.api;

/**
 * Keeps whether outside audio is paused (during a phone call).
 */
public class ExternalAudioModuleImpl extends ExternalAudioModule {

    static final ExternalAudioModuleImpl INSTANCE = new ExternalAudioModuleImpl();

    private volatile boolean mPaused;

    public void pauseAudio() {
        mPaused = true;
    }

    public void resumeAudio() {
        mPaused = false;
    }
}
