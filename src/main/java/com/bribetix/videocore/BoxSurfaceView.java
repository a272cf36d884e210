/*
 * Shows the camera preview and feeds the same frames to video encoders, with all camera, EGL and
 * encoder-surface work done on one background HandlerThread. The SurfaceHolder callbacks and the
 * public methods either set fields on LocalHandler or post message codes to it. EGL_INIT opens the
 * camera into a SurfaceTexture, sets up the encoders and starts an EGL_FRAME loop that posts
 * itself again after each frame. Each frame is latched on an offscreen pbuffer, then drawn to the
 * window surface through a computed viewport and to the main and dual encoder input surfaces when
 * they exist. clearResource releases everything and stops the thread, so it must be the last call
 * on the view.
 */
package com.bribetix.videocore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bribetix.utils.PviewLog;
import com.bribetix.videocore.imageprocessing.egl.EGLHelper14;
import com.bribetix.videocore.imageprocessing.egl.FullFrameRect;
import com.bribetix.videocore.imageprocessing.egl.Texture2dProgram;
import com.bribetix.videocore.imageprocessing.helper.BaseCameraFuncInter;
import com.bribetix.videocore.imageprocessing.helper.Camera2Helper;
import com.bribetix.videocore.imageprocessing.helper.CameraFuncInterImpl;

import java.lang.ref.WeakReference;

/**
 * The annotation only sets the API level lint checks against; the handler still branches on
 * Build.VERSION.SDK_INT at runtime to choose between the Camera2 helper and the legacy Camera
 * path.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BoxSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "BoxSurfaceView";

    /**
     * Message codes handled by LocalHandler.handleMessage; they all run on the background thread
     * in the order they were posted.
     */
    private static final int EGL_INIT = 1;
    private static final int EGL_FRAME = 2;
    private static final int EGL_RELEASE = 3;
    private static final int EGL_RELEASE_DISPLAY_SURFACE = 4;
    private static final int EGL_CREATE_ENCODER_SURFACE = 6;
    private static final int EGL_CREATE_DUAL_ENCODER_SURFACE = 7;
    private static final int VIDEO_PROFILE_CHANGE = 8;
    private static final int VIDEO_CAMERA_CHANGE = 9;

    /**
     * Started in the constructor, so each view owns a live thread until clearResource quits it.
     */
    private HandlerThread mBackgroundThread = new HandlerThread("BoxSurfaceViewBackground");
    private LocalHandler mBackgroundHandler;

    public BoxSurfaceView(Context context) {
        this(context, null);
    }

    public BoxSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive, and the handler needs that looper.
        mBackgroundThread.start();
        mBackgroundHandler = new LocalHandler(mBackgroundThread.getLooper(), this);
        logD(TAG, "BoxSurfaceView invoked!");
        // Callbacks are registered only after the handler exists, so the surface callbacks see a
        // non-null handler from the start.
        getHolder().addCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logD(TAG, "onAttachedToWindow invoked! " + this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logD(TAG, "onDetachedFromWindow invoked! " + this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        logD(TAG, "surfaceCreated invoked! holder : " + holder + " | " + this);
        // Clearing the release flag lets the next EGL_FRAME rebuild the window EGL surface, since
        // mDisplaySurface was nulled when the surface was destroyed; EGL_INIT itself does nothing
        // if the handler is already initialised.
        if (mBackgroundHandler != null) {
            mBackgroundHandler.setSurfaceViewState(false);
            mBackgroundHandler.sendEmptyMessage(EGL_INIT);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        logD(TAG, "surfaceChanged invoked! width : " + width + " | height : " + height + " | " + this);
        if (mBackgroundHandler != null) {
            // The size is stored before EGL_INIT is posted; the render loop compares it with the
            // last size it used and recomputes the display viewport when it differs.
            mBackgroundHandler.setViewSize(width, height);
            mBackgroundHandler.sendEmptyMessage(EGL_INIT);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        logD(TAG, "surfaceDestroyed invoked! " + this);
        if (mBackgroundHandler != null) {
            // The flag is set at once on the calling thread, so the render loop stops drawing to
            // the window before the queued release message destroys the EGL surface.
            mBackgroundHandler.setSurfaceViewState(true);
            mBackgroundHandler.sendEmptyMessage(EGL_RELEASE_DISPLAY_SURFACE);
        }
    }

    public void clearResource() {
        logD(TAG, "Destory surface view invoked! " + this);

        // EGL_RELEASE is queued before quitSafely, so the looper still delivers it, and the
        // camera, encoders and EGL objects are freed on the thread that owns the context.
        mBackgroundHandler.sendEmptyMessage(EGL_RELEASE);

        if (mBackgroundThread != null) {
            // quitSafely delivers messages already due and drops later ones; join then blocks the
            // caller until the background thread has finished.
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mBackgroundThread = null;
        }

        if (mBackgroundHandler != null) {
            // Pending messages are dropped and the field is nulled, so the null-checked public
            // methods below become no-ops afterwards.
            mBackgroundHandler.removeCallbacksAndMessages(null);
            mBackgroundHandler = null;
        }
    }

    /**
     * Read by each EGL_FRAME; it only changes which texture id is drawn to the window, while the
     * encoder surfaces always get the camera texture.
     */
    public void setPreView(boolean preView) {
        if (mBackgroundHandler != null) mBackgroundHandler.setPreview(preView);
    }

    /**
     * Runs on the caller's thread and goes straight to the encoder, not through the message queue.
     */
    public void controlVideoEncode(boolean start, boolean dual) {
        if (mBackgroundHandler != null) mBackgroundHandler.controlVideoEncode(start, dual);
    }

    public void setDualEncoderParams(int videoWidth, int videoHeight, int videoRate, int frameRate) {
        logD(TAG, "setDualEncoderParams invoked! " + videoWidth + " | " + videoHeight + " | " + videoRate + " | " + frameRate);
        if (mBackgroundHandler != null) mBackgroundHandler.setDualEncoderParams(videoWidth, videoHeight, videoRate, frameRate);
    }

    /**
     * The handler recomputes the Camera2 output size and passes it to the encoder; it does nothing
     * before EGL_INIT has succeeded.
     */
    public void updateEncoderParams() {
        logD(TAG, "updateEncoderParams invoked!");
        if (mBackgroundHandler != null) mBackgroundHandler.sendEmptyMessage(VIDEO_PROFILE_CHANGE);
    }

    /**
     * The handler releases the Camera2 camera and opens it again through initCamera, reusing the
     * existing SurfaceTexture.
     */
    public void resetCamera() {
        if (mBackgroundHandler != null) {
            logD(TAG, "Reset camera invoked!");
            mBackgroundHandler.sendEmptyMessage(VIDEO_CAMERA_CHANGE);
        }
    }

    private void logD(String tag, String msg) {
        PviewLog.lp(tag, msg);
    }

    private void logE(String tag, String msg) {
        PviewLog.lpe(tag, msg);
    }

    /**
     * Static and holding the view only through a WeakReference, so queued messages and the thread
     * do not keep the view alive; each message is dropped once the view has been collected.
     */
    private static class LocalHandler extends Handler {

        /**
         * True from the start of EGL_INIT until EGL_RELEASE; frame, profile and camera messages
         * return early while it is false.
         */
        private boolean inited;
        private boolean mPreview = true;

        private EGLHelper14 mEglCore;
        private FullFrameRect mFullFrameBlit;
        private SurfaceTexture mCameraTexture;
        private int mTextureId;
        /**
         * Transform matrix read from the SurfaceTexture once per frame and reused for every draw
         * of that frame.
         */
        private final float[] mTmpMatrix = new float[16];
        private Camera mCamera;
        private CameraFuncInterImpl mCameraFuncInterImpl;
        private Camera2Helper mCamera2Helper;
        /**
         * Camera2 preview size from calcPreviewSize; used as the SurfaceTexture buffer size.
         */
        private VideoSize videoSize;
        private EGLSurface mDisplaySurface;
        private EGLSurface mEncoderSurface;
        /**
         * Legacy-camera preview size and computed encode size; both are set only in the
         * non-Camera2 branch of initCamera.
         */
        private Camera.Size mPreviewSize;
        private int mViewWidth;
        private int mViewHeight;
        private LocalVideoEncoder localVideoEncoder;
        private EGLSurface mDualEncodeSurface;
        private int[] mEncodeSize;
        /**
         * Offscreen surface that keeps the context current while the camera texture is created and
         * latched, even when no window surface exists.
         */
        private EGLSurface pbufferSurface;
        /**
         * Frame-pacing state used by needDropThisFrame: target rate, start of the current
         * one-second window, rate seen last, and frames allowed so far.
         */
        private int real_fps;
        private long last_time;
        private int last_real_fps;
        private int draw_frame;
        /**
         * Set from the UI thread by the surface callbacks; while true, nothing is drawn to the
         * window surface.
         */
        private boolean mSurfaceRelease;

        /**
         * Inputs last passed to calcRenderSize; all start at zero, so the first frame with
         * non-zero sizes triggers a calculation.
         */
        private int mLastViewWidth;
        private int mLastViewHeight;
        private int mLastRawWidth;
        private int mLastRawHeight;
        private int mLastEncWidth;
        private int mLastEncHeight;
        /**
         * Display viewport as {x, y, width, height}, passed directly to glViewport.
         */
        private int[] mResultSize;
        private final WeakReference<BoxSurfaceView> outReference;

        LocalHandler(Looper looper, BoxSurfaceView surfaceView) {
            super(looper);
            outReference = new WeakReference<>(surfaceView);
            localVideoEncoder = new LocalVideoEncoder(1);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            Log.d(TAG, "Handler destoryed!");
        }

        @Override
        public void handleMessage(Message msg) {

            // Every message is ignored once the view has been collected.
            BoxSurfaceView boxSurfaceView = outReference.get();
            if (boxSurfaceView == null) return;

            switch (msg.what) {
                case EGL_INIT:
                    if (inited) return;

                    // Set before any step can fail; each failure path posts EGL_RELEASE, which
                    // sets it back to false.
                    inited = true;
                    logD(TAG, "EGL_INIT invoked!");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mCamera2Helper = new Camera2Helper();
                        videoSize = mCamera2Helper.calcPreviewSize(boxSurfaceView.getContext());
                        if (null == videoSize) {
                            sendEmptyMessage(EGL_RELEASE);
                            return;
                        }
                    } else {
                        mCameraFuncInterImpl = new CameraFuncInterImpl();
                    }

                    mEglCore = new EGLHelper14();
                    // The pbuffer is made current before any GL object is created, because no
                    // window surface may exist yet.
                    mEglCore.eglInit(1);

                    pbufferSurface = mEglCore.createOffscreenSurface();
                    mEglCore.makeCurrent(pbufferSurface);

                    mFullFrameBlit = new FullFrameRect(
                            new Texture2dProgram());
                    mTextureId = mFullFrameBlit.createTextureObject();
                    // Camera frames are delivered into this SurfaceTexture, which is bound to the
                    // texture the blit program draws from.
                    mCameraTexture = new SurfaceTexture(mTextureId);

                    MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
                    if (videoConfig == null) {
                        logE(TAG, "createCamera -> VideoConfig is null!");
                        sendEmptyMessage(EGL_RELEASE);
                        return;
                    }

                    // Needs mCameraTexture, and on Camera2 videoSize, which are both set above.
                    if (!initCamera()) {
                        sendEmptyMessage(EGL_RELEASE);
                        return;
                    }

                    // Registers the surface callback and pushes the encode size, which needs the
                    // camera sizes that initCamera has just set.
                    initEncoder();

                    real_fps = videoConfig.videoFrameRate;
                    logD(TAG, "fps : " + real_fps);
                    // With last_time at zero, the first paced check passes even when the rate
                    // equals the one kept from an earlier init, because the interval is then the
                    // whole wall-clock time.
                    last_time = 0;

                    // Starts the render loop; each EGL_FRAME posts the next one.
                    sendEmptyMessage(EGL_FRAME);
                    break;
                case EGL_FRAME:

                    // After EGL_RELEASE this returns without posting again, which ends the loop.
                    if (!inited) return;

                    if (needDropThisFrame()) {
                        // A skipped frame posts itself straight back, so the loop keeps polling
                        // until the next paced slot arrives.
                        sendEmptyMessage(EGL_FRAME);
                        return;
                    }

                    PviewLog.wf("[LocalPreview" + "|" + TAG + "] - " + "EGL_FRAME invoked ..." + mPreview);

                    // updateTexImage needs a current context, so the pbuffer is made current
                    // before the newest camera frame is latched into mTextureId.
                    mEglCore.makeCurrent(pbufferSurface);

                    mCameraTexture.updateTexImage();
                    mCameraTexture.getTransformMatrix(mTmpMatrix);
                    mFullFrameBlit.drawFrame(mTextureId, mTmpMatrix);
                    mEglCore.swapBuffers(pbufferSurface);

                    int rawWidth, rawHeight;
                    int encWidth, encHeight;
                    // The raw camera size and the encode size come from the Camera2 helper or from
                    // the legacy-camera fields, whichever initCamera filled.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        rawWidth = mCamera2Helper.mVideoSize.mWdith;
                        rawHeight = mCamera2Helper.mVideoSize.mHeight;

                        encWidth = mCamera2Helper.mOutWidth;
                        encHeight = mCamera2Helper.mOutHeight;
                    } else {
                        rawWidth = mPreviewSize.width;
                        rawHeight = mPreviewSize.height;

                        encWidth = mEncodeSize[0];
                        encHeight = mEncodeSize[1];
                    }

                    // The viewport is recomputed only when the view, camera or encode size has
                    // changed since the last frame.
                    if (mLastViewWidth != mViewWidth ||
                            mLastViewHeight != mViewHeight ||
                            mLastRawWidth != rawWidth ||
                            mLastRawHeight != rawHeight ||
                            mLastEncWidth != encWidth ||
                            mLastEncHeight != encHeight) {

                        logD(TAG, "Size changed! start recalculate...");

                        // 160102 is not 160101, so calcRenderSize takes its fill branch, which
                        // covers the whole view and centres any overflow.
                        mResultSize = calcRenderSize(mViewWidth, mViewHeight, rawWidth, rawHeight,
                                encWidth, encHeight, 160102);

                        mLastViewWidth = mViewWidth;
                        mLastViewHeight = mViewHeight;
                        mLastRawWidth = rawWidth;
                        mLastRawHeight = rawHeight;
                        mLastEncWidth = encWidth;
                        mLastEncHeight = encHeight;
                    }

                    if (!mSurfaceRelease) {
                        // The window EGL surface is created lazily here after surfaceCreated or
                        // after a display release, from the holder's current Surface.
                        if (mDisplaySurface == null) {
                            BoxSurfaceView boxSurfaceViewNew = outReference.get();
                            if (boxSurfaceViewNew == null) {
                                logE(TAG, "Drawing! but SurfaceView already destoryed!");
                                return;
                            }

                            SurfaceHolder surfaceHolder = boxSurfaceViewNew.getHolder();
                            EGLHelper14 eglHelper = mEglCore;
                            if (surfaceHolder == null || eglHelper == null) {
                                logE(TAG, "Create Display Surface failed! SurfaceHolder or EGL is null!");
                                return;
                            }
                            Surface surface = surfaceHolder.getSurface();
                            if (surface == null || !surface.isValid()) {
                                logE(TAG, "Create Display Surface failed! Surface is null or not valid!");
                                return;
                            }
                            mDisplaySurface = eglHelper.createWindowSurface(surface);
                            if (mDisplaySurface == null) {
                                logE(TAG, "Create Display Surface failed!... createWindowSurface failed! : " + surface);
                            } else {
                                logD(TAG, "Create Display Surface success!... mDisplaySurface : " + mDisplaySurface);
                            }
                        }

                        // The flag is checked again because the UI thread may set it while the
                        // surface is being created.
                        if (mDisplaySurface != null && !mSurfaceRelease) {
                            if (!mEglCore.makeCurrent(mDisplaySurface)) {
                                logE(TAG, "Display EGLSurface makeCurrent failed! " + mDisplaySurface);
                            } else {
                                // The viewport can start at negative offsets and be larger than
                                // the view; the overflow is clipped, which crops the image.
                                GLES20.glViewport(mResultSize[0], mResultSize[1], mResultSize[2], mResultSize[3]);
                                // When preview is off, texture id 999 is drawn in place of the
                                // camera texture.
                                if (mPreview) {
                                    mFullFrameBlit.drawFrame(mTextureId, mTmpMatrix);
                                } else {
                                    mFullFrameBlit.drawFrame(999, mTmpMatrix);
                                }
                                mEglCore.swapBuffers(mDisplaySurface);
                            }
                        }
                    }

                    if (mEncoderSurface != null) {
                        if (!mEglCore.makeCurrent(mEncoderSurface)) {
                            logE(TAG, "Encode EGLSurface makeCurrent failed! " + mEncoderSurface);
                        } else {
                            // Encoder frames use the full encode size with no cropping viewport.
                            GLES20.glViewport(0, 0, encWidth, encHeight);
                            mFullFrameBlit.drawFrame(mTextureId, mTmpMatrix);
                            // Each encoded frame is stamped with the camera frame's SurfaceTexture
                            // timestamp, in nanoseconds, not with the drawing time.
                            mEglCore.setPresentationTime(mEncoderSurface, mCameraTexture.getTimestamp());
                            mEglCore.swapBuffers(mEncoderSurface);
                        }
                    }

                    if (mDualEncodeSurface != null) {
                        if (!mEglCore.makeCurrent(mDualEncodeSurface)) {
                            logE(TAG, "Dual encode EGLSurface makeCurrent failed! " + mDualEncodeSurface);
                        } else {
                            // The dual encoder has its own size, taken from the encoder, so it can
                            // differ from the main stream.
                            GLES20.glViewport(0, 0, localVideoEncoder.getDualEncodeWidth(), localVideoEncoder.getDualEncodeHeight());
                            mFullFrameBlit.drawFrame(mTextureId, mTmpMatrix);
                            mEglCore.setPresentationTime(mDualEncodeSurface, mCameraTexture.getTimestamp());
                            mEglCore.swapBuffers(mDualEncodeSurface);
                        }
                    }

                    sendEmptyMessage(EGL_FRAME);
                    break;
                case EGL_RELEASE:

                    logD(TAG, "EGL_RELEASE invoked!...");

                    // Cleared first so that frame, profile and camera messages still in the queue
                    // return early.
                    inited = false;
                    releaseEncoder();
                    if (mCamera2Helper != null) {
                        mCamera2Helper.releaseCamera();
                        mCamera2Helper = null;
                    }

                    if (mCameraFuncInterImpl != null) mCameraFuncInterImpl.releaseCamera(mCamera);
                    if (mCameraTexture != null) {
                        mCameraTexture.release();
                        mCameraTexture = null;
                    }
                    // Every EGL surface, including the pbuffer, is destroyed while the EGL display
                    // and context are still alive, before the program and the context itself are
                    // released.
                    if (mEglCore != null) {
                        mEglCore.destorySurface(mDisplaySurface);
                        mEglCore.destorySurface(mEncoderSurface);
                        mEglCore.destorySurface(mDualEncodeSurface);
                        mEglCore.destorySurface(pbufferSurface);
                    }
                    if (mFullFrameBlit != null) {
                        mFullFrameBlit.release(false);
                        mFullFrameBlit = null;
                    }
                    if (mEglCore != null) {
                        mEglCore.destory();
                        mEglCore = null;
                    }
                    break;
                case EGL_RELEASE_DISPLAY_SURFACE:
                    logD(TAG, "EGL_RELEASE_DISPLAY_SURFACE invoked!...");
                    // This can arrive before EGL_INIT or after EGL_RELEASE; the null EGL check
                    // covers both.
                    if (mEglCore == null) {
                        logE(TAG, "EGL_RELEASE_DISPLAY_SURFACE invoked failed! EGL is null!");
                        return;
                    }
                    mEglCore.destorySurface(mDisplaySurface);
                    // Nulling it makes the next frame rebuild the window surface once
                    // mSurfaceRelease is false again.
                    mDisplaySurface = null;
                    break;
                case EGL_CREATE_ENCODER_SURFACE:
                    logD(TAG, "EGL_CREATE_ENCODER_SURFACE invoked!...");

                    // arg1 is 0 to create a surface from the Surface in obj and 1 to only destroy
                    // the current one, as posted by the encoder callback in initEncoder.
                    int arg6 = msg.arg1;
                    EGLHelper14 eglHelper = mEglCore;
                    if (eglHelper == null) {
                        logE(TAG, "Update Encode Surface failed! EGL is null!");
                        return;
                    }
                    // The previous encoder surface is always destroyed first, so a failed create
                    // leaves none and the frame loop skips the main encoder.
                    eglHelper.destorySurface(mEncoderSurface);
                    mEncoderSurface = null;
                    if (arg6 == 0) {
                        if (msg.obj == null) {
                            logE(TAG, "Update Encode Surface failed! msg obj is null!");
                            return;
                        }
                        Surface surface = (Surface) msg.obj;
                        if (!surface.isValid()) {
                            logE(TAG, "Update Encode Surface failed! Surface is not valid!");
                            return;
                        }
                        mEncoderSurface = eglHelper.createWindowSurface(surface);
                        if (mEncoderSurface == null) {
                            logE(TAG, "Update Encode Surface failed!... createWindowSurface failed! : " + surface);
                        } else {
                            logD(TAG, "Update Encode Surface success!... mEncoderSurface : " + mEncoderSurface);
                        }
                    }
                    break;
                case EGL_CREATE_DUAL_ENCODER_SURFACE:
                    logD(TAG, "EGL_CREATE_DUAL_ENCODER_SURFACE invoked!...");
                    // Same protocol as EGL_CREATE_ENCODER_SURFACE, applied to the dual encoder's
                    // surface.
                    arg6 = msg.arg1;
                    eglHelper = mEglCore;
                    if (eglHelper == null) {
                        logE(TAG, "Update Dual Surface invoked failed! EGL is null!");
                        return;
                    }
                    eglHelper.destorySurface(mDualEncodeSurface);
                    mDualEncodeSurface = null;
                    if (arg6 == 0) {
                        if (msg.obj == null) {
                            logE(TAG, "Update Dual Surface invoked failed! msg obj is null!");
                            return;
                        }
                        Surface surface = (Surface) msg.obj;
                        if (!surface.isValid()) {
                            logE(TAG, "Update Dual Surface invoked failed! Surface is not valid!");
                            return;
                        }
                        mDualEncodeSurface = eglHelper.createWindowSurface(surface);
                        if (mDualEncodeSurface == null) {
                            logE(TAG, "Update Dual Surface create encode surface failed!... createWindowSurface failed! : " + surface);
                        } else {
                            logD(TAG, "Update Dual Surface create encode surface success!... mDualEncodeSurface : " + mDualEncodeSurface);
                        }
                    }
                    break;
                case VIDEO_PROFILE_CHANGE:
                    if (!inited) return;

                    BoxSurfaceView boxSurfaceViewNew = outReference.get();
                    if (boxSurfaceViewNew == null) return;

                    // Recomputes the Camera2 output size from the context and then pushes it to
                    // the encoder.
                    mCamera2Helper.calOutSize(boxSurfaceViewNew.getContext());
                    setEncoderParams();
                    break;
                case VIDEO_CAMERA_CHANGE:
                    if (!inited) return;
                    // Only the Camera2 helper is released here; initCamera then adds a new Surface
                    // over the same SurfaceTexture and opens the camera again.
                    mCamera2Helper.releaseCamera();
                    initCamera();
                    break;
            }
        }

        /**
         * Opens the camera into mCameraTexture and records the sizes used for rendering; returns
         * false on any failure, and the caller then posts EGL_RELEASE.
         */
        private boolean initCamera() {
            MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
            if (videoConfig == null) {
                logE(TAG, "VideoConfig is null!");
                return false;
            }

            BoxSurfaceView boxSurfaceView = outReference.get();
            if (boxSurfaceView == null) {
                logE(TAG, "SurfaceView already destoryed!");
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The buffer size is set to the Camera2 preview size before the Surface is made,
                // so frames arrive at that size.
                mCameraTexture.setDefaultBufferSize(videoSize.mWdith, videoSize.mHeight);
                Surface surface = new Surface(mCameraTexture);
                mCamera2Helper.addSurface(surface);
                boolean result = mCamera2Helper.createCamera2(boxSurfaceView.getContext());
                if (!result) {
                    logE(TAG, "open camera2 failed...");
                    return false;
                }
                logD(TAG, "open camera2 successfully...");
            } else {

                BaseCameraFuncInter.CameraParams params = new BaseCameraFuncInter.CameraParams();
                int cameraId = videoConfig.getmCameraID();
                // -1 from the config means no camera id was set.
                if (cameraId == -1) {
                    logE(TAG, "Camera id null!");
                    return false;
                }

                try {
                    params.mId = cameraId;
                    params.mWidth = videoConfig.videoWidth;
                    params.mHeight = videoConfig.videoHeight;
                    params.mFps = videoConfig.videoFrameRate;
                    // The requested rotation is 0 when the activity asks for landscape and 90
                    // otherwise; the cast is inside the try, so a non-Activity context ends in the
                    // catch and returns false.
                    int displayOrientation = ((Activity) boxSurfaceView.getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 0 : 90;
                    params.mRotate = displayOrientation;
                    Camera tempCamera = mCameraFuncInterImpl.openCamera(params);
                    if (tempCamera == null) {
                        logE(TAG, "open camera failed...");
                        return false;
                    } else {
                        logD(TAG, "open camera successfully...");
                    }

                    Camera.Parameters parameters = tempCamera.getParameters();
                    mPreviewSize = parameters.getPreviewSize();
                    // The SurfaceTexture is sized from the preview size the camera actually
                    // reports, which may differ from the configured width and height.
                    mCameraTexture.setDefaultBufferSize(mPreviewSize.width, mPreviewSize.height);

                    tempCamera.setPreviewTexture(mCameraTexture);
                    tempCamera.startPreview();

                    mEncodeSize = mCameraFuncInterImpl.calcVideoEncodeSize(videoConfig.videoWidth, videoConfig.videoHeight, mPreviewSize.width, mPreviewSize.height, displayOrientation);

                    // Stored only after preview has started and the encode size is known, so a
                    // failure leaves mCamera unchanged.
                    mCamera = tempCamera;
                } catch (Exception e) {
                    logE(TAG, "open camera failed...");
                    return false;
                }
            }
            return true;
        }

        private void initEncoder() {
            // Both encoder types are initialised in surface-input mode; the callback below learns
            // about their input surfaces.
            localVideoEncoder.init(LocalVideoEncoder.VideoEncoderType.MAIN);
            localVideoEncoder.init(LocalVideoEncoder.VideoEncoderType.DUAL);
            localVideoEncoder.setSurfaceEncode(true, true);
            // The callback only posts messages, so EGL surfaces are always created and destroyed
            // on the background thread that owns the context.
            localVideoEncoder.setOnVideoEncoderCallBack(new LocalVideoEncoder.OnVideoEnocderSurfaceCallBack() {
                @Override
                public void onSurfaceCreated(boolean isDualEncoderType, String id, Surface surface) {
                    if (surface != null && surface.isValid()) {
                        BoxSurfaceView boxSurfaceViewNew = outReference.get();
                        if (boxSurfaceViewNew == null) {
                            logE(TAG, "SurfaceView destoryed! execute failed!");
                            return;
                        }

                        logD(TAG, "onSurfaceCreated invoked! update surface : " + surface + " | dualEncoder : " + isDualEncoderType);
                        Message message = Message.obtain(boxSurfaceViewNew.mBackgroundHandler);
                        if (isDualEncoderType) {
                            message.what = EGL_CREATE_DUAL_ENCODER_SURFACE;
                        } else {
                            message.what = EGL_CREATE_ENCODER_SURFACE;
                        }
                        message.obj = surface;
                        // arg1 0 asks the handler to build an EGL surface from this Surface.
                        message.arg1 = 0;
                        message.sendToTarget();
                    } else {
                        logE(TAG, "Encoder surface created invoked! Surface can not use!");
                    }
                }

                @Override
                public void onSurfaceDestory(boolean isDualEncoderType, String id, Surface surface) {
                    logD(TAG, "Encoder surface destory invoked! update surface : " + surface + " | dualEncoder : " + isDualEncoderType);
                    BoxSurfaceView boxSurfaceViewNew = outReference.get();
                    if (boxSurfaceViewNew == null) {
                        logE(TAG, "SurfaceView destoryed! execute failed!");
                        return;
                    }

                    Message message = Message.obtain(boxSurfaceViewNew.mBackgroundHandler);
                    if (isDualEncoderType) {
                        message.what = EGL_CREATE_DUAL_ENCODER_SURFACE;
                    } else {
                        message.what = EGL_CREATE_ENCODER_SURFACE;
                    }
                    message.obj = surface;
                    // arg1 1 asks the handler only to destroy its EGL surface for this encoder.
                    message.arg1 = 1;
                    message.sendToTarget();
                }
            });
            setEncoderParams();
        }

        private void setEncoderParams() {
            int encWidth;
            int encHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                encWidth = mCamera2Helper.mOutWidth;
                encHeight = mCamera2Helper.mOutHeight;
            } else {
                encWidth = mEncodeSize[0];
                encHeight = mEncodeSize[1];
            }
            logD(TAG, "setResolution size : " + encWidth + " * " + encHeight);
            // The same encode size is passed for both pairs of parameters.
            localVideoEncoder.setEncoderParams(encWidth, encHeight, encWidth, encHeight);
        }

        private void releaseEncoder() {
            localVideoEncoder.clearResource();
        }

        // Paces frames to the configured frame rate; the counters restart every second.
        private boolean needDropThisFrame() {
            // A change of target rate, including the first call after init, restarts the window
            // and lets this frame through; real_fps is the divisor below, so it must be non-zero.
            if (last_real_fps != real_fps) {
                last_real_fps = real_fps;
                last_time = System.currentTimeMillis();
                draw_frame = 1;
                return false;
            }

            long now = System.currentTimeMillis();
            long interval = now - last_time;
            // Frame n is allowed once n*1000/real_fps ms have passed in the window; with real_fps
            // 15 the slots are at 66, 133, 200 ms and so on, with integer division.
            if (interval >= draw_frame * 1000 / real_fps) {
                draw_frame++;
                // After more than a second the window restarts from now, so a stall does not let a
                // burst of late frames through.
                if (interval > 1000) {
                    last_real_fps = real_fps;
                    last_time = now;
                    draw_frame = 1;
                }
                return false;
            }
            return true;
        }

        /**
         * Returns the display viewport {x, y, width, height} for a view of previewWidth by
         * previewHeight showing camera frames of videoWidth by videoHeight; a zero video size is
         * treated as ratio 1, and a zero encode size selects the simpler fill case.
         */
        private int[] calcRenderSize(int previewWidth,
                                     int previewHeight,
                                     int videoWidth,
                                     int videoHeight,
                                     int encodeWidth,
                                     int encodeHeight,
                                     int scaleType) {
            int[] result = new int[4];

            float preRate = previewWidth / (float) previewHeight;
            float videoRate = videoWidth == 0 || videoHeight == 0 ? 1f : (float) videoWidth / (float) videoHeight;
            float encodeRate = encodeWidth == 0 || encodeHeight == 0 ? 0 : (float) encodeWidth / (float) encodeHeight;
            logD(TAG, "prevWidth : " + previewWidth + " | prevHeight : " + previewHeight + " | " + preRate);
            logD(TAG, "rawWidth : " + videoWidth + " | rawHeight : " + videoHeight + " | " + videoRate);
            logD(TAG, "encWidth : " + encodeWidth + " | encHeight : " + encodeHeight + " | " + encodeRate);

            int tempRenderWidth = 0, tempRenderHeight = 0;
            int startX = 0, startY = 0;

            int renderWidth = 0;
            int renderHeight = 0;
            // 160101: fit the whole video into the view; otherwise fill the view
            if (scaleType == 160101) {
                // Fit example: view 1920x1080 (ratio 1.778), video 640x480 (ratio 1.333) gives
                // height 1080, width 1440 and startX (1920-1440)/2 = 240, so the result is {240,
                // 0, 1440, 1080}.
                if (preRate >= videoRate) {
                    renderHeight = previewHeight;
                    renderWidth = (int) (renderHeight * videoRate);

                    startX = (previewWidth - renderWidth) / 2;
                } else {
                    renderWidth = previewWidth;
                    renderHeight = (int) (renderWidth / videoRate);

                    startY = (previewHeight - renderHeight) / 2;
                }
            } else {
                // With an encode ratio, the cover size is scaled by how the raw frame compares
                // with the encode frame, so the display crops about as the encoder does.
                if (encodeRate != 0) {
                    renderWidth = previewWidth;
                    renderHeight = previewHeight;

                    float ampTempWidth = 1, ampTempHeight = 1;
                    // Cover size first: view 1080x1920 (ratio 0.5625) with raw 1280x720 (ratio
                    // 1.778) takes the else side, giving width (int)(1920*1.778) = 3413, height
                    // 1920, and ampTempWidth 3.16.
                    if (preRate >= videoRate) {
                        renderHeight = (int) (renderWidth / videoRate);
                        ampTempHeight = preRate / videoRate;
                    } else {
                        renderWidth = (int) (renderHeight * videoRate);
                        ampTempWidth = videoRate / preRate;
                    }
                    logD(TAG, "ampW : " + ampTempWidth + " | ampH : " + ampTempHeight);
                    logD(TAG, "renderWidth : " + renderWidth + " | renderHeight : " + renderHeight);

                    float ampRate;
                    // Continuing the example with encode 1280x720, preRate is below encodeRate, so
                    // tempRate = 720/720/1 = 1 and ampRate = 1; the size stays 3413x1920.
                    if (preRate >= encodeRate) {
                        float tempRate = (float) videoWidth / (float) encodeWidth;
                        logD(TAG, "preRate >= encRate, ampRate : " + tempRate);
                        ampRate = tempRate / ampTempWidth;
                    } else {
                        float tempRate = (float) videoHeight / (float) encodeHeight / ampTempHeight;
                        logD(TAG, "preRate < encRate, ampRate : " + tempRate);
                        ampRate = tempRate / ampTempHeight;
                    }
                    logD(TAG, "ampRate : " + ampRate);
                    tempRenderWidth = (int) (renderWidth * ampRate);
                    tempRenderHeight = (int) (renderHeight * ampRate);
                    // The scaled size is kept only if it still covers the whole view in both
                    // dimensions; otherwise the unscaled cover size is used.
                    if (tempRenderWidth >= previewWidth && tempRenderHeight >= previewHeight) {
                        renderHeight = tempRenderHeight;
                        renderWidth = tempRenderWidth;
                    }
                    // Centring gives negative offsets for the overflow; in the example startX =
                    // (1080-3413)/2 = -1166 after truncation, so the result is {-1166, 0, 3413,
                    // 1920}.
                    startY = (previewHeight - renderHeight) / 2;
                    startX = (previewWidth - renderWidth) / 2;
                } else {
                    // Without an encode size, the view is covered by matching its width or its
                    // height, and the overflowing side is centred.
                    if (preRate >= videoRate) {
                        renderWidth = previewWidth;
                        renderHeight = (int) (renderWidth / videoRate);

                        startY = (previewHeight - renderHeight) / 2;
                    } else {
                        renderHeight = previewHeight;
                        renderWidth = (int) (renderHeight * videoRate);

                        startX = (previewWidth - renderWidth) / 2;
                    }
                }
            }
            logD(TAG, "tempRenderWidth : " + tempRenderWidth + " | tempRenderHeight : " + tempRenderHeight);
            logD(TAG, "startX : " + startX + " | startY : " + startY);
            logD(TAG, "renderWidth : " + renderWidth + " | renderHeight : " + renderHeight);
            result[0] = startX;
            result[1] = startY;
            result[2] = renderWidth;
            result[3] = renderHeight;
            return result;
        }

        private void logD(String tag, String msg) {
            PviewLog.lp(tag, msg);
        }

        private void logE(String tag, String msg) {
            PviewLog.lpe(tag, msg);
        }

        /**
         * Starts or stops only the encoder type selected by dual; the other one is left unchanged.
         */
        void controlVideoEncode(boolean start, boolean dual) {
            if (start) {
                if (dual) {
                    localVideoEncoder.startEncoder(LocalVideoEncoder.VideoEncoderType.DUAL);
                } else {
                    localVideoEncoder.startEncoder(LocalVideoEncoder.VideoEncoderType.MAIN);
                }
            } else {
                if (dual) {
                    localVideoEncoder.stopEncoder(LocalVideoEncoder.VideoEncoderType.DUAL);
                } else {
                    localVideoEncoder.stopEncoder(LocalVideoEncoder.VideoEncoderType.MAIN);
                }
            }
        }

        void setDualEncoderParams(int videoWidth, int videoHeight, int videoRate, int frameRate) {
            localVideoEncoder.setDualEncoderParams(videoWidth, videoHeight, videoRate, frameRate);
        }

        /**
         * Written from the caller's thread and read by the next EGL_FRAME.
         */
        void setPreview(boolean preview) {
            this.mPreview = preview;
        }

        /**
         * Written before EGL_INIT is posted; the render loop picks up a new size on its next
         * frame.
         */
        void setViewSize(int width, int height) {
            this.mViewWidth = width;
            this.mViewHeight = height;
        }

        public void setSurfaceViewState(boolean isRelease) {
            mSurfaceRelease = isRelease;
        }
    }
}
