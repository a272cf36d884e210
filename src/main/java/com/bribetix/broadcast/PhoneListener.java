/*
 * Pauses an external audio module when a call goes off-hook, and resumes it when the call returns
 * to idle, but only when the configured branch equals the MOMO client constant. On idle it also
 * sets the speakerphone route and reports that route through HeadSetReceiver.
 */
package com.bribetix.broadcast;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.bribetix.api.ExternalAudioModule;
import com.bribetix.api.ExternalAudioModuleImpl;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.LocalSDKConstants;
import com.bribetix.utils.PviewLog;

public class PhoneListener extends PhoneStateListener {
    /**
     * Used only to fetch the audio service on each callback.
     */
    private Context mContext;

    public PhoneListener(Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        try {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // 挂断状态
                    if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_MOMO) {
                        ((ExternalAudioModuleImpl) ExternalAudioModule.getInstance()).resumeAudio();
                    }
                    // A null audio manager skips the routing, but the resume above has already
                    // run.
                    if (mAudioManager == null) {
                        break;
                    }
                    boolean isEnable = true;
                    try {
                        // If a headset is detected this gives false and audio stays on the
                        // headset; with no headset it gives true and audio goes to the speaker.
                        isEnable = !HeadSetReceiver.isHeadsetOn(mContext);
                        PviewLog.as_d("onCallStateChanged", "isEnable : " + isEnable);
                        mAudioManager.setSpeakerphoneOn(isEnable);
                        // The route is reported only if setSpeakerphoneOn returned without
                        // throwing.
                        HeadSetReceiver.reportAudioRouteChange(isEnable);
                    } catch (Exception e) {
                        PviewLog.as_d("onCallStateChanged", "setSpeakerphoneOn failed! exception : " + e.getLocalizedMessage());
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 通话状态
                    if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_MOMO) {
                        ((ExternalAudioModuleImpl) ExternalAudioModule.getInstance()).pauseAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 响铃状态(等待接听)
                    break;
            }
        } catch (Exception e) {
            // Keeps a failing pause, resume or cast from leaving the callback as an exception.
            e.printStackTrace();
        }
    }
}
