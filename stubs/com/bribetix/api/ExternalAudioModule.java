// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.api;

/**
 * Audio fed from outside the SDK.
 */
public abstract class ExternalAudioModule {

    public static ExternalAudioModule getInstance() {
        return ExternalAudioModuleImpl.INSTANCE;
    }
}
