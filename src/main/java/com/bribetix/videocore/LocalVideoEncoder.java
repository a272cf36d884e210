/*
 * Feeds captured video frames to up to two encoders, a main stream and a dual (secondary) stream,
 * each wrapped in a VideoEncoderHolder. Callers set parameters and call init and startEncoder for
 * a stream type in either order: a start that arrives before init has created the holder is
 * remembered, and init carries it out. Frames arrive through receiveVideoData and are queued in
 * each holder's bounded queue. That holder's worker thread drains them into VideoEncoder, except
 * in surface mode, where the worker thread is stopped. Parameter, init, start, stop and surface
 * calls are synchronized on the instance, while frame delivery and the encoder tweaks read the
 * holder fields without locking.
 */
package com.bribetix.videocore;

import android.view.Surface;

import com.bribetix.library.GlobalConfig;
import com.bribetix.utils.PviewLog;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LocalVideoEncoder {

    /**
     * Made instance-specific in the constructor by appending the stream id and the identity hash
     * in hex, so log lines from several encoders can be told apart.
     */
    private String TAG = LocalVideoEncoder.class.getSimpleName();

    /**
     * Last parameters built by setEncoderParams for each stream; init and startEncoder pass them
     * on, and while they are still null startEncode starts the worker thread but not the encoder.
     */
    private VideoEncoder.VideoEncoderParams localEncoderParams, localDualEncoderParams;

    // 标注下视频每帧数据的分辨率大小
    private int dataWidth, dataHeight;
    // 标记下双流编码分辨率
    private int dualEncodeWidth, dualEncodeHeight, dualBitrate, dualFps;

    /**
     * Set when startEncoder arrives before init has created the matching holder; init consumes and
     * clears the flag.
     */
    private boolean mainEncodeNeedStart, dualEncodeNeedStart;
    // 主流编码器
    private VideoEncoderHolder videoEncoderHolder;
    // 辅流编码器
    private VideoEncoderHolder dualVideoEncoderHolder;

    /**
     * Selects whether a call acts on the main holder or the dual holder.
     */
    enum VideoEncoderType {
        MAIN, DUAL
    }

    /**
     * One captured frame as queued for encoding; receiveVideoData queues the same object in both
     * holders, so both encoders read one byte array.
     */
    static class VideoData {

        byte[] datas;
        int width, height;
        long ts;

        /**
         * Keeps the buffer's backing array rather than a copy, so the buffer must be array-backed
         * (array() throws otherwise) and later writes into that buffer change the queued frame.
         */
        VideoData(ByteBuffer buffer, int width, int height, long ts) {
            this.datas = buffer.array();
            this.width = width;
            this.height = height;
            this.ts = ts;
        }
    }

    /**
     * Owns one VideoEncoder plus the queue and worker thread that feed it. encoderStarted tracks
     * whether startEncode has run since the last stop; encoderBegin tracks whether
     * VideoEncoder.start has been called, so the encoder is started once even when parameters are
     * applied repeatedly.
     */
    class VideoEncoderHolder {

        private boolean encoderStarted, encoderBegin;
        /**
         * Frames the worker has taken from the queue, reset when a new worker starts; only used in
         * the log line.
         */
        private long mReceiveDataSize;
        private boolean surfaceEnabled;

        /**
         * Queue cap: once 60 frames are waiting, receiveVideData drops the oldest before adding,
         * so a stalled encoder loses old frames rather than growing memory without bound.
         */
        private int mCount = 60;
        Thread videoEncoderThread;
        VideoEncoder videoEncoder;
        VideoEncoder.VideoEncoderParams encoderParams;

        // 抓取到的摄像头数据放置缓存池
        ConcurrentLinkedQueue<VideoData> mGLIntBufferCache;

        /**
         * The soft-encoder flag comes from GlobalConfig here, but init(MAIN) later clears it for
         * the main encoder.
         */
        VideoEncoderHolder(boolean isDual) {
            videoEncoder = new VideoEncoder();
            videoEncoder.setEnableSoftEncoder(GlobalConfig.mForceVideoSoftEncoder);
            videoEncoder.setDualEncoder(isDual);
        }

        /**
         * Ignored while already started. The worker thread is created only when surface mode is
         * off, and the queue only after the thread starts, so the thread idles on a null queue
         * until then. With null params the encoder is not started here; a later setEncoderParams
         * starts it because encoderStarted is already true.
         */
        void startEncode(VideoEncoder.VideoEncoderParams videoEncoderParams) {
            if (encoderStarted) {
                return;
            }

            encoderStarted = true;
            if (!surfaceEnabled) {
                initThread();
            }

            mGLIntBufferCache = new ConcurrentLinkedQueue<>();
            if (videoEncoderParams != null) {
                initEncoder(videoEncoderParams);
            }
        }

        /**
         * The worker is interrupted and joined before the encoder is stopped, so this thread hands
         * no frame to a stopped encoder; nulling the queue afterwards makes receiveVideData drop
         * frames until the next startEncode.
         */
        void stopEncode() {
            encoderStarted = false;

            unInitThread();

            if (videoEncoder != null) {
                videoEncoder.stop();
                encoderBegin = false;
            }

            if (mGLIntBufferCache != null) {
                mGLIntBufferCache.clear();
                mGLIntBufferCache = null;
            }
        }

        /**
         * Before startEncode the params are only stored; once started they are applied at once.
         */
        void setEncoderParams(VideoEncoder.VideoEncoderParams videoEncoderParams) {
            this.encoderParams = videoEncoderParams;
            if (encoderStarted) {
                initEncoder(this.encoderParams);
            }
        }

        void setVideoEncoderCallBack(VideoEncoder.VideoEncoderCallBack videoEncoderCallBack) {
            if (videoEncoder != null) {
                videoEncoder.setmVideoEncoderCallBack(videoEncoderCallBack);
            }
        }

        /**
         * In surface mode the worker thread is stopped, so queued frames are no longer drained;
         * turning it off starts the thread even if encoding has not started, and it then loops
         * every 10 ms on a null queue.
         */
        void enableVideoEncoderSurface(boolean isSurfaceEnabled) {
            this.surfaceEnabled = isSurfaceEnabled;
            if (videoEncoder != null) {
                videoEncoder.setmEnableSurfaceEncode(isSurfaceEnabled);
            }

            if (this.surfaceEnabled) {
                unInitThread();
            } else {
                initThread();
            }
        }

        /**
         * Reads the queue field once into a local, so a concurrent stopEncode nulling it cannot
         * cause a null dereference; frames arriving while stopped are dropped.
         */
        void receiveVideData(VideoData videoData) {
            ConcurrentLinkedQueue<VideoData> cacheBuffer = mGLIntBufferCache;
            if (cacheBuffer != null) {
                if (cacheBuffer.size() >= mCount) {
                    cacheBuffer.poll();
                }
                cacheBuffer.add(videoData);
            }
        }

        /**
         * No-op when a worker exists, so repeated calls do not start a second one.
         */
        private void initThread() {
            if (videoEncoderThread != null) {
                return;
            }

            videoEncoderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    mReceiveDataSize = 0;
                    // Each pass drains everything queued, then sleeps 10 ms; at 30 fps a frame
                    // arrives about every 33 ms, so most passes find zero or one frame.
                    while (!Thread.interrupted()) {
                        ConcurrentLinkedQueue<VideoData> cacheBuffer = mGLIntBufferCache;
                        PviewLog.fd(TAG, "Encoder thread " + Thread.currentThread().getId() + " running! recv size : " + mReceiveDataSize + " | " + videoEncoder);
                        // The capture counter is bumped once per loop pass while a queue exists,
                        // not once per frame.
                        if (cacheBuffer != null) {
                            // 计算视频采集帧率
                            GlobalConfig.mVideoCapFramsSecond++;
                            // Read once per pass so every frame of a pass goes to the same encoder
                            // object.
                            VideoEncoder encoder = videoEncoder;
                            while (!cacheBuffer.isEmpty()) {
                                VideoData videoData = cacheBuffer.poll();
                                if (videoData != null) {
                                    mReceiveDataSize++;
                                    if (encoder != null) {
                                        encoder.onGetRgbaFrame(videoData.datas, videoData.width, videoData.height, videoData.ts);
                                    }
                                }
                            }
                        }
                        // An interrupt during sleep clears the interrupt flag and throws;
                        // re-interrupting restores the flag so the while check ends the loop.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException ignored) {
                            videoEncoderThread.interrupt();
                        }
                    }
                }
            });
            videoEncoderThread.start();
        }

        /**
         * Interrupts and waits for the worker, then clears the field so initThread can create a
         * fresh one; if the join itself is interrupted, the worker is interrupted again and the
         * wait is abandoned.
         */
        private void unInitThread() {
            if (videoEncoderThread != null) {
                videoEncoderThread.interrupt();
                try {
                    videoEncoderThread.join();
                } catch (InterruptedException ignored) {
                    videoEncoderThread.interrupt();
                }
                videoEncoderThread = null;
            }
        }

        /**
         * Resolution is applied on every call, but VideoEncoder.start only on the first call after
         * construction or after stopEncode.
         */
        private void initEncoder(VideoEncoder.VideoEncoderParams videoEncoderParams) {
            videoEncoder.setResolution(videoEncoderParams);
            if (!encoderBegin) {
                videoEncoder.start();
                encoderBegin = true;
            }
        }
    }

    LocalVideoEncoder(int encoderStreamId) {
        TAG = TAG + "|" + encoderStreamId + "|" + "[" + Integer.toHexString(this.hashCode()) + "]";
    }

    int getDualEncodeWidth() {
        return dualEncodeWidth;
    }

    int getDualEncodeHeight() {
        return dualEncodeHeight;
    }

    // 首次初始化
    synchronized void init(VideoEncoderType type) {
        // The holder is created lazily, and a start requested earlier by startEncoder runs right
        // away with whatever params are stored at this point.
        if (type == VideoEncoderType.MAIN) {
            if (videoEncoderHolder == null) {
                videoEncoderHolder = new VideoEncoderHolder(false);
            }

            // 之前已请求开始编码，则在此启动
            if (mainEncodeNeedStart) {
                videoEncoderHolder.startEncode(localEncoderParams);
                mainEncodeNeedStart = false;
            }

            // After any pending start, the main encoder's soft-encoder flag is cleared, overriding
            // the GlobalConfig value set in the holder constructor; the dual encoder keeps that
            // value.
            VideoEncoder videoEncoder = videoEncoderHolder.videoEncoder;
            if (videoEncoder != null) {
                videoEncoder.setEnableSoftEncoder(false);
            }
        } else if (type == VideoEncoderType.DUAL) {
            if (dualVideoEncoderHolder == null) {
                dualVideoEncoderHolder = new VideoEncoderHolder(true);
            }

            // 之前已请求开始编码，则在此启动
            if (dualEncodeNeedStart) {
                dualVideoEncoderHolder.startEncode(localDualEncoderParams);
                dualEncodeNeedStart = false;
            }
        }
        PviewLog.d(TAG, "init invoked!");
    }

    // 开始编码
    synchronized void startEncoder(VideoEncoderType encoderType) {
        VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
        VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;

        // Without a holder the request is only flagged, and init later starts it with the params
        // stored at that time.
        if (encoderType == VideoEncoderType.MAIN) {
            PviewLog.d(TAG, "startEncoder invoked! " + localEncoderParams);
            if (mainEncoder != null) {
                mainEncoder.startEncode(localEncoderParams);
            } else {
                mainEncodeNeedStart = true;
            }
        } else if (encoderType == VideoEncoderType.DUAL) {
            PviewLog.d(TAG, "startDualEncoder invoked! " + localDualEncoderParams);
            if (dualEncoder != null) {
                dualEncoder.startEncode(localDualEncoderParams);
            } else {
                dualEncodeNeedStart = true;
            }
        }
    }

    // 停止编码
    synchronized void stopEncoder(VideoEncoderType encoderType) {
        VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
        VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;
        // The pending-start flags are not touched here, so a startEncoder made before init still
        // runs at init even if stopEncoder came in between.
        if (encoderType == VideoEncoderType.MAIN) {
            PviewLog.d(TAG, "stopEncoder invoked! " + mainEncoder);
            if (mainEncoder != null) {
                mainEncoder.stopEncode();
            }
        } else if (encoderType == VideoEncoderType.DUAL) {
            PviewLog.d(TAG, "stopDualEncoder invoked! " + dualEncoder);
            if (dualEncoder != null) {
                dualEncoder.stopEncode();
            }
        }
    }

    // 设置编码参数
    synchronized void setEncoderParams(int width, int height, int videoEncodeWidth, int videoEncodeHeight) {
        // The main params combine the frame size, the requested encode size and the rate settings
        // of the shared VideoConfig.
        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
        VideoEncoder.VideoEncoderParams videoEncoderParams = new VideoEncoder.VideoEncoderParams(width,
                height, 0, 0, width,
                height, videoEncodeWidth, videoEncodeHeight,
                videoConfig.videoBitRate, videoConfig.videoFrameRate, videoConfig.videoMaxKeyframeInterval,
                videoConfig.videoBitrateMode);

        PviewLog.d(TAG, "setEncoderParams invoked! params " + videoEncoderParams.toString());
        if (videoEncoderHolder != null) {
            videoEncoderHolder.setEncoderParams(videoEncoderParams);
        }

        this.localEncoderParams = videoEncoderParams;
        // These being non-zero is what lets setDualEncoderParams apply its changes live.
        dataWidth = width;
        dataHeight = height;

        PviewLog.d(TAG, "setEncoderParams invoked! dual params : " + dualEncodeWidth + " | " + dualEncodeHeight + " | "
                + dualBitrate + " | " + dualFps);

        // If any one of the four dual values is 0 (never set, or rounded down to 0 by
        // setDualEncoderParams), all four are replaced by the defaults, read as width, height,
        // bitrate and fps from slots 0 to 3.
        if (dualEncodeWidth == 0 || dualEncodeHeight == 0 || dualBitrate == 0 || dualFps == 0) {
            int[] defaultDualEncodeParams = ((MyVideoApiImpl) MyVideoApi.getInstance()).getDefaultDualEncodeParams();
            dualEncodeWidth = defaultDualEncodeParams[0];
            dualEncodeHeight = defaultDualEncodeParams[1];
            dualBitrate = defaultDualEncodeParams[2];
            dualFps = defaultDualEncodeParams[3];
        }

        // The dual params reuse the keyframe interval and bitrate mode from VideoConfig but use
        // their own size, bitrate and fps.
        videoEncoderParams = new VideoEncoder.VideoEncoderParams(width,
                height, 0, 0, width,
                height, dualEncodeWidth, dualEncodeHeight,
                dualBitrate, dualFps, videoConfig.videoMaxKeyframeInterval,
                videoConfig.videoBitrateMode);
        if (dualVideoEncoderHolder != null) {
            dualVideoEncoderHolder.setEncoderParams(videoEncoderParams);
        }
        this.localDualEncoderParams = videoEncoderParams;
    }

    // 设置辅流编码参数
    synchronized void setDualEncoderParams(int encodeWidth, int encodeHeight, int bitrate, int fps) {
        // Encode sizes are rounded down to a multiple of 16, or of 32 when isMtk() is true.
        // Example with 16: 350 × 198 leaves remainders 14 and 6, giving 336 × 192; with 32 it
        // gives 320 × 192. A size below the step, such as 10, becomes 0.
        int spec = 16;
        if (VideoEncoder.isMtk()) {
            spec = 32;
        }
        int wremainder = encodeWidth % spec;
        int hremainder = encodeHeight % spec;
        encodeWidth = wremainder != 0 ? (encodeWidth - wremainder) : encodeWidth;
        encodeHeight = hremainder != 0 ? (encodeHeight - hremainder) : encodeHeight;

        PviewLog.d(TAG, "setDualEncoderParams invoked! data size : " + dataWidth + " * "
                + dataHeight + " | encode size : " + encodeWidth + " * "
                + encodeHeight + " | bitrate : " + bitrate + " | "
                + "fps : " + fps + " | " + dualVideoEncoderHolder);

        // Stored even when nothing can be applied yet, so the next setEncoderParams builds the
        // dual params from them.
        this.dualEncodeWidth = encodeWidth;
        this.dualEncodeHeight = encodeHeight;
        this.dualBitrate = bitrate;
        this.dualFps = fps;

        // 编码器必须开启并且已有数据，才进行参数的动态修改
        if (dualVideoEncoderHolder != null && dataWidth != 0 && dataHeight != 0) {
            PviewLog.d(TAG, "Dynamic change dual encode params!");
            // The live update rebuilds the params from the last frame size, and the holder applies
            // them only if it is started; localDualEncoderParams is not updated here.
            MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
            VideoEncoder.VideoEncoderParams videoEncoderParams = new VideoEncoder.VideoEncoderParams(dataWidth,
                    dataHeight, 0, 0, dataWidth,
                    dataHeight, this.dualEncodeWidth, this.dualEncodeHeight,
                    this.dualBitrate, this.dualFps, videoConfig.videoMaxKeyframeInterval,
                    videoConfig.videoBitrateMode);
            dualVideoEncoderHolder.setEncoderParams(videoEncoderParams);
        }
    }

    // 销毁编码器持有者
    public synchronized void clearResource() {
        PviewLog.d(TAG, "clearResource invoked!");
        // Holders are nulled after stopping, so the next init builds fresh ones and the
        // unsynchronized frame path stops queuing into them.
        if (videoEncoderHolder != null) {
            videoEncoderHolder.stopEncode();
            videoEncoderHolder = null;
        }

        if (dualVideoEncoderHolder != null) {
            dualVideoEncoderHolder.stopEncode();
            dualVideoEncoderHolder = null;
        }
    }

    // 接受视频数据的回调
    void receiveVideoData(int width, int height, LocaSurfaceView.CapFrameObj capFrameObj) {
        // Not synchronized: the holder fields are copied into locals, so clearResource running at
        // the same time cannot null them between check and call; frames without a buffer are
        // dropped.
        if (capFrameObj != null && capFrameObj.buffer != null) {
            VideoData videoData = new VideoData(capFrameObj.buffer, width, height, capFrameObj.ts);
            VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
            VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;
            if (mainEncoder != null) {
                mainEncoder.receiveVideData(videoData);
            }

            if (dualEncoder != null) {
                dualEncoder.receiveVideData(videoData);
            }
        }
    }

    /**
     * Applies the same setting to whichever encoders exist; with no holder the call is lost, not
     * remembered for later.
     */
    void changeEncParam(int mode, int value) {
        VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
        VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;
        if (mainEncoder != null) {
            mainEncoder.videoEncoder.changeEncParam(mode, value);
        }
        if (dualEncoder != null) {
            dualEncoder.videoEncoder.changeEncParam(mode, value);
        }
    }

    /**
     * A stream without a holder is skipped.
     */
    void requestKeyFrame() {
        VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
        VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;
        if (mainEncoder != null) {
            mainEncoder.videoEncoder.requestKeyFrame();
        }
        if (dualEncoder != null) {
            dualEncoder.videoEncoder.requestKeyFrame();
        }
    }

    /**
     * Reaches only current holders; params built later by setEncoderParams still take the mode
     * from VideoConfig.
     */
    void setBitrateMode(int bitrateMode) {
        VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
        VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;
        if (mainEncoder != null) {
            mainEncoder.videoEncoder.setBitrateMode(bitrateMode);
        }
        if (dualEncoder != null) {
            dualEncoder.videoEncoder.setBitrateMode(bitrateMode);
        }
    }

    // 设置硬编码surface流
    synchronized void setSurfaceEncode(boolean isEnable, boolean isDual) {
        PviewLog.d(TAG, "setSurfaceEncode invoked! " + isEnable + " | " + isDual);
        VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
        VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;

        // isEnable drives the main holder and isDual the dual holder; each holder then stops or
        // starts its worker thread.
        if (mainEncoder != null) {
            mainEncoder.enableVideoEncoderSurface(isEnable);
        }

        if (dualEncoder != null) {
            dualEncoder.enableVideoEncoderSurface(isDual);
        }
    }

    /**
     * Reports encoder input surfaces being created or destroyed, with isDual telling which stream
     * they belong to.
     */
    public interface OnVideoEnocderSurfaceCallBack {

        void onSurfaceCreated(boolean isDual, String mVideoEncoderSurfaceId, Surface surface);

        void onSurfaceDestory(boolean isDual, String mVideoEncoderSurfaceId, Surface surface);
    }

    private OnVideoEnocderSurfaceCallBack onVideoEnocderSurfaceCallBack;

    /**
     * Wraps the listener once per existing holder, tagging events false for main and true for
     * dual. The wrappers read the field at event time, so setting null later silences them;
     * holders created afterwards by init get no callback unless this is called again.
     */
    void setOnVideoEncoderCallBack(OnVideoEnocderSurfaceCallBack videoEncoderCallBack) {
        this.onVideoEnocderSurfaceCallBack = videoEncoderCallBack;

        VideoEncoderHolder mainEncoder = this.videoEncoderHolder;
        VideoEncoderHolder dualEncoder = this.dualVideoEncoderHolder;

        if (mainEncoder != null) {
            mainEncoder.setVideoEncoderCallBack(new VideoEncoder.VideoEncoderCallBack() {
                @Override
                public void notifySurfaceUpdated(String surfaceId, Surface surface, boolean isDestory) {
                    if (onVideoEnocderSurfaceCallBack != null) {
                        if (isDestory) {
                            onVideoEnocderSurfaceCallBack.onSurfaceDestory(false, surfaceId, surface);
                        } else {
                            onVideoEnocderSurfaceCallBack.onSurfaceCreated(false, surfaceId, surface);
                        }
                    }
                }
            });
        }

        if (dualEncoder != null) {
            dualEncoder.setVideoEncoderCallBack(new VideoEncoder.VideoEncoderCallBack() {

                @Override
                public void notifySurfaceUpdated(String surfaceId, Surface surface, boolean isDestory) {
                    if (onVideoEnocderSurfaceCallBack != null) {
                        if (isDestory) {
                            onVideoEnocderSurfaceCallBack.onSurfaceDestory(true, surfaceId, surface);
                        } else {
                            onVideoEnocderSurfaceCallBack.onSurfaceCreated(true, surfaceId, surface);
                        }
                    }
                }
            });
        }
    }

}
