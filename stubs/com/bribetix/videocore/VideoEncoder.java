// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.videocore;

import android.os.Build;
import android.view.Surface;

import java.util.Locale;

/**
 * A video encoder. There is no encoding here: it keeps its settings and drops the frames.
 */
public class VideoEncoder {

    private boolean mEnableSoftEncoder;
    private boolean mDualEncoder;
    private boolean mEnableSurfaceEncode;
    private boolean mStarted;
    private int mBitrateMode;
    private VideoEncoderParams mParams;
    private VideoEncoderCallBack mVideoEncoderCallBack;

    public static boolean isMtk() {
        String hardware = Build.HARDWARE;
        return hardware != null && hardware.toLowerCase(Locale.US).startsWith("mt");
    }

    public void setEnableSoftEncoder(boolean enable) {
        mEnableSoftEncoder = enable;
    }

    public void setDualEncoder(boolean dual) {
        mDualEncoder = dual;
    }

    public void setmEnableSurfaceEncode(boolean enable) {
        mEnableSurfaceEncode = enable;
    }

    public void setmVideoEncoderCallBack(VideoEncoderCallBack callBack) {
        mVideoEncoderCallBack = callBack;
    }

    public void setResolution(VideoEncoderParams params) {
        mParams = params;
    }

    public void setBitrateMode(int bitrateMode) {
        mBitrateMode = bitrateMode;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    /**
     * Each frame is dropped here, and the callback's notifySurfaceUpdated is never called, so
     * nothing encoded comes out; the SDK's encoder encodes the frames it is given.
     */
    public void onGetRgbaFrame(byte[] data, int width, int height, long ts) {
    }

    public void changeEncParam(int mode, int value) {
    }

    public void requestKeyFrame() {
    }

    public interface VideoEncoderCallBack {
        void notifySurfaceUpdated(String surfaceId, Surface surface, boolean isDestory);
    }

    public static class VideoEncoderParams {
        public final int srcWidth;
        public final int srcHeight;
        public final int cropX;
        public final int cropY;
        public final int cropWidth;
        public final int cropHeight;
        public final int encodeWidth;
        public final int encodeHeight;
        public final int bitrate;
        public final int fps;
        public final int keyframeInterval;
        public final int bitrateMode;

        public VideoEncoderParams(int srcWidth, int srcHeight, int cropX, int cropY, int cropWidth, int cropHeight,
                                  int encodeWidth, int encodeHeight, int bitrate, int fps, int keyframeInterval,
                                  int bitrateMode) {
            this.srcWidth = srcWidth;
            this.srcHeight = srcHeight;
            this.cropX = cropX;
            this.cropY = cropY;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
            this.encodeWidth = encodeWidth;
            this.encodeHeight = encodeHeight;
            this.bitrate = bitrate;
            this.fps = fps;
            this.keyframeInterval = keyframeInterval;
            this.bitrateMode = bitrateMode;
        }

        @Override
        public String toString() {
            return "VideoEncoderParams{src=" + srcWidth + "x" + srcHeight + ", crop=" + cropX + "," + cropY + " "
                    + cropWidth + "x" + cropHeight + ", encode=" + encodeWidth + "x" + encodeHeight + ", bitrate="
                    + bitrate + ", fps=" + fps + ", gop=" + keyframeInterval + ", mode=" + bitrateMode + "}";
        }
    }
}
