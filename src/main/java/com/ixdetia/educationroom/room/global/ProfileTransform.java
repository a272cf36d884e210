/*
 * Maps a video profile label such as "720P" to the integer value the SDK expects, falling back to
 * the 360P value for anything it does not recognize.
 */
package com.ixdetia.educationroom.room.global;

import android.text.TextUtils;

public class ProfileTransform {
    private static final String PROFILE_120P = "120P";
    private static final String PROFILE_180P = "180P";
    private static final String PROFILE_240P = "240P";
    private static final String PROFILE_360P = "360P";
    private static final String PROFILE_480P = "480P";
    private static final String PROFILE_720P = "720P";
    private static final String PROFILE_1080P = "1080P";

    /**
     * 把视频档位名转换为 SDK 的视频分辨率值，未知或为空时按 360P 处理
     */
    public static int transform(String profile) {
        // Starts at the 360P value, so null, empty or unmatched input returns 160223; "720p" in
        // lower case also falls through, because string switch cases compare exactly.
        int videoDimension = 160223;
        // Needed because a switch on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(profile)) {
            switch (profile) {
                case PROFILE_120P:
                    videoDimension = 160220;
                    break;
                case PROFILE_180P:
                    videoDimension = 160221;
                    break;
                case PROFILE_240P:
                    videoDimension = 160222;
                    break;
                case PROFILE_360P:
                    videoDimension = 160223;
                    break;
                case PROFILE_480P:
                    videoDimension = 160224;
                    break;
                case PROFILE_720P:
                    videoDimension = 160225;
                    break;
                case PROFILE_1080P:
                    videoDimension = 160226;
                    break;
                // Empty default keeps the initial 360P value.
                default:
            }
        }
        return videoDimension;
    }
}
