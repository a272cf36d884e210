// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.broadcast;

import android.content.Context;
import android.media.AudioManager;

import com.bribetix.utils.PviewLog;

/**
 * Headset state and audio route changes.
 */
public class HeadSetReceiver {

    @SuppressWarnings("deprecation")
    public static boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn());
    }

    public static void reportAudioRouteChange(boolean speakerOn) {
        PviewLog.d("HeadSetReceiver", "audio route speaker : " + speakerOn);
    }
}
