/*
 * Opens a Camera2 device and streams a repeating preview request into the surfaces registered with
 * addSurface, using a HandlerThread for all camera callbacks. calcPreviewSize picks the
 * YUV_420_888 output size nearest the configured video size. It then derives an encoder size
 * rounded to a 16 or 32 pixel multiple and pushes that size to the video API. Surfaces should be
 * added, and calcPreviewSize called, before createCamera2, because the capture request and session
 * read mSurfaces and the configured callback receives mVideoSize. releaseCamera tears down the
 * device, surfaces and thread, and nulls the shared state so later calls stop early.
 */
package com.bribetix.videocore.imageprocessing.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.bribetix.utils.PviewLog;
import com.bribetix.videocore.MyVideoApi;
import com.bribetix.videocore.MyVideoApiImpl;
import com.bribetix.videocore.VideoEncoder;
import com.bribetix.videocore.VideoSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(21)
public class Camera2Helper {
    private static final String TAG = Camera2Helper.class.getSimpleName();

    /**
     * Read in createCamera2 and nulled by releaseCamera; the camera callbacks check it so that
     * they stop early if a release ran before they arrived.
     */
    private CameraCharacteristics mCameraCharacteristics;
    private CaptureRequest.Builder mCaptureRequest;
    /**
     * Output targets for both the capture request and the session; releaseCamera calls release on
     * each one and clears the list, so they must be added again before the camera is reopened.
     */
    private List<Surface> mSurfaces = new ArrayList<>();

    private Camera2HelperCallBack mCamera2HelperCallBack;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;

    /**
     * Created lazily by createCamera2 and reused while it lives; every camera, session and
     * repeating-request callback is posted to its handler.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;

    /**
     * Chosen preview size, set by calcPreviewSize; it stays null if that method never succeeded,
     * and is then passed as null to the configured callback.
     */
    public VideoSize mVideoSize;
    /**
     * Encoder dimensions from calOutSize, after clamping to the preview size and alignment
     * rounding.
     */
    public int mOutWidth;
    public int mOutHeight;

    public void setmCamera2HelperCallBack(Camera2HelperCallBack mCamera2HelperCallBack) {
        this.mCamera2HelperCallBack = mCamera2HelperCallBack;
    }

    /**
     * The surface is only queued here; it takes effect when onOpened builds the request and the
     * session from the list.
     */
    public void addSurface(Surface surface){
        mSurfaces.add(surface);
    }

    /**
     * Returns null on any missing id, service, map or size list, or on CameraAccessException;
     * other exceptions, such as a failed Activity cast, are not caught here.
     */
    public VideoSize calcPreviewSize(Context context) {
        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
        try {
            String cameraId = videoConfig.getmCamera2ID();
            if (cameraId == null) {
                PviewLog.lpe(TAG,"calcPreviewSize -> camera2 id null!");
                return null;
            }

            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                PviewLog.lpe(TAG,"calcPreviewSize -> CameraManager is null!");
                return null;
            }

            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap configurationMap =
                    cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (configurationMap == null) {
                PviewLog.lpe(TAG,"calcPreviewSize -> StreamConfigurationMap is null!");
                return null;
            }

            Size[] outputSizes = configurationMap.getOutputSizes(ImageFormat.YUV_420_888);
            if (outputSizes == null) {
                PviewLog.lpe(TAG,"calcPreviewSize -> outputSizes is null!");
                return null;
            }

            PviewLog.lp(TAG,"calcPreviewSize outputSizes -> " + Arrays.toString(outputSizes));

            // The value 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; every other requested
            // orientation, including unspecified, is handled as portrait (90), where the camera's
            // wide side is matched to the video height.
            int screenRqtOrt = ((Activity) context).getRequestedOrientation();
            int dstOrt = 90;
            if (screenRqtOrt == 0){
                dstOrt = 0;
            }

            PviewLog.lp(TAG,"calcPreviewSize screen orientation -> " + screenRqtOrt);

            mVideoSize = getCloselyPreSizeForCamera2(outputSizes,dstOrt);

            // Must run after mVideoSize is assigned, since calOutSize clamps the encoder size
            // against it.
            calOutSize(context);

            PviewLog.lp(TAG,"finally preview size -> " + mVideoSize.mWdith + " | " + mVideoSize.mHeight);
            PviewLog.lp(TAG,"finally encode size -> " + mOutWidth + " | " + mOutHeight + " | " + dstOrt);

            return mVideoSize;
        }catch (CameraAccessException e){
            PviewLog.lpe(TAG,"calcPreviewSize -> CameraAccessException invoked! ");
        }
        return null;
    }

    /**
     * Returns true once openCamera has been requested; the device opens asynchronously, and
     * failures after that only reach the log and releaseCamera. The broad catch also covers the
     * SecurityException that openCamera throws when camera permission is missing.
     */
    @SuppressLint("MissingPermission")
    public boolean createCamera2(Context context) {

        if (context == null) {
            PviewLog.lpe(TAG,"createCamera2 -> Context or SurfaceTexture is null!");
            return false;
        }

        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            PviewLog.lpe(TAG,"createCamera2 -> CameraManager is null!");
            return false;
        }
        try {
            String[] idList = cameraManager.getCameraIdList();
            if (idList.length <= 0) {
                PviewLog.lpe(TAG,"createCamera2 -> camera num is zero!");
                return false;
            }

            MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
            if (videoConfig == null) {
                PviewLog.lpe(TAG,"createCamera2 -> VideoConfig is null!");
                return false;
            }

            String cameraId = videoConfig.getmCamera2ID();
            if (cameraId == null) {
                PviewLog.lpe(TAG,"createCamera2 -> camera2 id null!");
                return false;
            }

            // Either field being null triggers a new thread, so after releaseCamera has nulled
            // both, a later call starts a fresh one.
            if (mBackgroundThread == null || mBackgroundHandler == null){
                mBackgroundThread = new HandlerThread("Camera2Background");
                mBackgroundThread.start();
                mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
            }

            mCameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    try {

                        if (mCameraCharacteristics == null) {
                            PviewLog.lpe(TAG,"createCamera2::openCamera -> CameraCharacteristics is null!");
                            return;
                        }

                        mCameraDevice = camera;
                        mCaptureRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        // Every queued surface becomes a target of the preview request; the same
                        // list is then handed to createCaptureSession, so both keep the same set
                        // of outputs.
                        for (int i = 0 ; i < mSurfaces.size();i++) {
                            Surface surface = mSurfaces.get(i);
                            mCaptureRequest.addTarget(surface);
                        }

                        mCameraDevice.createCaptureSession(mSurfaces,
                                new CameraCaptureSession.StateCallback() {
                                    @Override
                                    public void onConfigured(CameraCaptureSession session) {

                                        // releaseCamera may have run on the background thread
                                        // between opening and configuration; the nulled
                                        // characteristics tell this callback to give up.
                                        if (mCameraCharacteristics == null) {
                                            PviewLog.lpe(TAG,"createCamera2::createCaptureSession -> CameraCharacteristics is null!");
                                            return;
                                        }

                                        mCaptureSession = session;
                                        CaptureRequest request = mCaptureRequest.build();

                                        try {
                                            // A null capture callback means no per-frame results
                                            // are observed; frames go only to the target surfaces.
                                            session.setRepeatingRequest(request, null, mBackgroundHandler);
                                        } catch (Exception e) {
                                            PviewLog.lpe(TAG,"createCamera2::createCaptureSession " +
                                                    "-> setRepeatingRequest failed! msg : "
                                                    + e.getLocalizedMessage());
                                        }

                                        // Runs even if setRepeatingRequest threw, so the listener
                                        // cannot tell from this call whether frames are flowing.
                                        if (mCamera2HelperCallBack != null) {
                                            mCamera2HelperCallBack.onConfigured(mVideoSize,mSurfaces);
                                        }
                                    }

                                    @Override
                                    public void onConfigureFailed(CameraCaptureSession session) {
                                        PviewLog.lpe(TAG,
                                                "createCamera2::createCaptureSession -> onConfigureFailed!");
                                    }
                                }, mBackgroundHandler);
                    } catch (Exception e) {
                        PviewLog.lpe(TAG,
                                "createCamera2::openCamera -> CameraAccessException happend! msg : "
                                        + e.getLocalizedMessage());
                    }
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Runs on the background thread, so releaseCamera skips joining that thread
                    // here.
                    PviewLog.lpe(TAG,"createCamera2::openCamera -> onDisconnected happend!");
                    releaseCamera();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    PviewLog.lpe(TAG,"createCamera2::openCamera -> onError happend! error : " + error);
                    releaseCamera();
                }
            }, mBackgroundHandler);
            return true;
        } catch (Exception e) {
            PviewLog.lpe(TAG,"createCamera2 -> CameraAccessException happend! msg : " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Adjusts the current request builder, which needs mCaptureRequest and mCameraCharacteristics
     * set; the changes apply only when the builder is next built and submitted.
     */
    private void configCamera2(){
        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();

        Range<Integer>[] fpsRanges = mCameraCharacteristics
                .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        PviewLog.lp(TAG,"fps ranges : " + Arrays.toString(fpsRanges));

        boolean isSupportedFps = false;
        if (fpsRanges != null) {
            // First pass looks for a fixed range equal to the configured rate, e.g. [30,30] for 30
            // fps, which keeps the frame rate steady.
            for (Range<Integer> range : fpsRanges) {
                if (range.getLower() == videoConfig.videoFrameRate
                        && range.getUpper() == videoConfig.videoFrameRate) {
                    isSupportedFps = true;
                    Range<Integer> fpsRange = Range.create(range.getLower(), range.getUpper());

                    PviewLog.lp(TAG,"finally set fps ranges : " + fpsRange);

                    mCaptureRequest.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                    break;
                }
            }
            // Fallback takes the first listed range that contains the rate, e.g. [15,30] for 30
            // fps; if none does, no fps range is set.
            if (!isSupportedFps) {
                for (Range<Integer> range : fpsRanges) {
                    if (range.contains(videoConfig.videoFrameRate)) {

                        Range<Integer> fpsRange = Range.create(range.getLower(), range.getUpper());

                        mCaptureRequest.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);

                        PviewLog.lp(TAG,"finally set fps ranges : " + range.toString());
                        break;
                    }
                }
            }
        }

        // 设置闪光灯
        Boolean available = mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // Without a flash unit, AE_MODE_ON_ALWAYS_FLASH is never requested and plain auto-exposure
        // is used.
        if (available == null || !available) {
            mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            PviewLog.lpe(TAG,"createCamera2::createCaptureSession -> not support flash!");
        } else {
            if (videoConfig.openflash) {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
            } else {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }
        }

        // auto focus
        int[] afAvailableModes = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        // AF is set only when CONTROL_AF_MODE_AUTO is among the listed modes; otherwise the
        // template default is kept.
        if (afAvailableModes != null) {
            for (int mode : afAvailableModes) {
                if (CaptureRequest.CONTROL_AF_MODE_AUTO == mode) {
                    mCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, mode);
                    break;
                }
            }
        }
    }

    /**
     * The steps go from device to surfaces to thread, and every step checks for null, so repeated
     * calls or calls after a partial open are harmless; any exception is logged and the remaining
     * steps are skipped.
     */
    public void releaseCamera() {
        try {
            PviewLog.lp(TAG, "releaseCamera invoked! mCameraDevice : " + mCameraDevice);

            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }

            if (mSurfaces != null){
                for (Surface surface : mSurfaces) {
                    surface.release();
                }
                mSurfaces.clear();
            }

            // quitSafely lets messages already due be handled before the looper stops; join then
            // waits for that to finish.
            if (mBackgroundThread != null){
                mBackgroundThread.quitSafely();
                try {
                    // onDisconnected and onError call this on the background thread itself, and a
                    // thread that joins itself would wait forever.
                    if (Thread.currentThread() != mBackgroundThread) {
                        mBackgroundThread.join();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mBackgroundThread = null;
            }

            if (mBackgroundHandler != null){
                mBackgroundHandler.removeCallbacksAndMessages(null);
                mBackgroundHandler = null;
            }

            // With these nulled, switchFlash returns false and pending camera callbacks return
            // early.
            mCameraCharacteristics = null;
            mCaptureRequest = null;
            mCaptureSession = null;
        } catch (Exception e) {
            PviewLog.lpe(TAG,"releaseCamera invoked! Exception : " + e.getLocalizedMessage());
        }
    }


    /**
     * Returns false before onOpened has built a request or when the camera has no flash; otherwise
     * it returns true even if the session call fails.
     */
    public boolean switchFlash(boolean enable){
        if (mCaptureRequest == null){
            return false;
        }

        Boolean available = mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (available == null || !available) {
            PviewLog.lpe(TAG,"switchFlash -> not support flash!");
            return false;
        } else {
            if (enable) {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
            } else {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }
        }
        // Re-submitting the repeating request makes the new AE mode take effect at once; if the
        // session is not configured yet, the setting stays in the builder that onConfigured
        // builds.
        if (mCaptureSession != null) {
            try {
                mCaptureSession.setRepeatingRequest(mCaptureRequest.build(), null, mBackgroundHandler);
            } catch (Exception e) {
                PviewLog.lpe(TAG,"switchFlash -> setRepeatingRequest failed! msg : " + e.getLocalizedMessage());
            }
        }
        return true;
    }

    /**
     * Scores each size by vectorDis on both sides and keeps the lowest score; the strict
     * comparison keeps the earlier size on a tie. Expects at least one entry, since the first one
     * is read before the loop.
     */
    private VideoSize getCloselyPreSizeForCamera2(Size[] preSizeList,int orientation) {
        MyVideoApi.VideoConfig config = MyVideoApi.getInstance().getVideoConfig();
        int minDisVector;
        Size ffinalSize;
        int surfaceWidth = config.videoWidth;
        int surfaceHeight = config.videoHeight;
        PviewLog.lp(TAG,"getCloselyPreSizeForCamera2 Src width : " + surfaceWidth + " | height : " + surfaceHeight);
        // In portrait the camera width is compared with the video height. For a 720x1280 config,
        // 1280x720 scores 0+0=0 and 1920x1080 scores 640+360=1000, so 1280x720 wins.
        if(orientation == 90){
            ffinalSize = preSizeList[0];
            // The baseline is the first entry's score without the +1 portrait penalty; the loop
            // scores that same entry again, with the penalty if it applies.
            minDisVector = vectorDis(ffinalSize.getWidth(), surfaceHeight)
                    + vectorDis(ffinalSize.getHeight(), surfaceWidth);
            int size = preSizeList.length;
            for(int i = 0; i < size; i++) {
                Size cameraSize = preSizeList[i];
                PviewLog.lp("getCloselyPreSizeForCamera2","preSizeList size : " + cameraSize.getWidth() + " | " + cameraSize.getHeight());
                // 垂直高度
                int disVector = vectorDis(cameraSize.getWidth(), surfaceHeight);
                // 水平高度
                int dis = vectorDis(cameraSize.getHeight(), surfaceWidth);
                dis += disVector;
                // 宽小于高的尺寸降低优先级
                if (cameraSize.getWidth() < cameraSize.getHeight()) {
                    // The +1 only breaks ties, so at equal distance a landscape-shaped size beats
                    // a portrait one.
                    dis += 1;
                }
                if (dis < minDisVector) {
                    minDisVector = dis;
                    ffinalSize = cameraSize;
                }
            }
        }else{
            // In landscape, widths and heights are compared directly with videoWidth and
            // videoHeight.
            ffinalSize = preSizeList[0];
            minDisVector = vectorDis(ffinalSize.getWidth(), surfaceWidth)
                    + vectorDis(ffinalSize.getHeight(), surfaceHeight);
            int size = preSizeList.length;
            for(int i = 0; i < size; i++) {
                Size cameraSize = preSizeList[i];
                PviewLog.lp("getCloselyPreSizeForCamera2","preSizeList size : " + cameraSize.getWidth() + " | " + cameraSize.getHeight());
                // 垂直高度
                int disVector = vectorDis(cameraSize.getWidth(), surfaceWidth);
                // 水平高度
                int dis = vectorDis(cameraSize.getHeight(), surfaceHeight);
                dis += disVector;
                // 宽小于高的尺寸降低优先级
                if (cameraSize.getWidth() < cameraSize.getHeight()) {
                    dis += 1;
                }
                if (dis < minDisVector) {
                    minDisVector = dis;
                    ffinalSize = cameraSize;
                }
            }
        }

        VideoSize previewSize = new VideoSize(ffinalSize.getWidth(), ffinalSize.getHeight());
        return previewSize;
    }

    /**
     * Needs an Activity context and a set mVideoSize. It clamps each side to the smaller of
     * preview and config, then rounds down to the alignment, and passes the result to
     * updateEncodeSize.
     */
    public void calOutSize(Context context){
        int screenRqtOrt = ((Activity) context).getRequestedOrientation();
        int dstOrt = 90;
        if (screenRqtOrt == 0){
            dstOrt = 0;
        }

        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();

        int vw = videoConfig.videoWidth;
        int vh = videoConfig.videoHeight;
        // In portrait, preview width maps to output height. A 1920x1080 preview with a 720x1280
        // config gives min(1920,1280)=1280 high and min(1080,720)=720 wide.
        if (dstOrt == 90) {
            int minSize1 = Math.min(mVideoSize.mWdith, vh);
            int minSize2 = Math.min(mVideoSize.mHeight, vw);
            // An exact swapped match copies the preview sides; the result is the same as what the
            // min branch would give.
            if (vw == mVideoSize.mHeight && vh == mVideoSize.mWdith) {
                mOutHeight = mVideoSize.mWdith;
                mOutWidth  = mVideoSize.mHeight;
            } else {
                mOutHeight = minSize1;
                mOutWidth  = minSize2;
            }
        } else {
            int minSize1 = Math.min(mVideoSize.mWdith, vw);
            int minSize2 = Math.min(mVideoSize.mHeight, vh);
            if (vw == mVideoSize.mWdith && vh == mVideoSize.mHeight) {
                mOutWidth = mVideoSize.mWdith;
                mOutHeight = mVideoSize.mHeight;
            } else {
                mOutWidth  = minSize1;
                mOutHeight = minSize2;
            }
        }


        // Encoder dimensions are rounded down to a multiple of 32 when VideoEncoder.isMtk() is
        // true and to a multiple of 16 otherwise.
        int aligment = VideoEncoder.isMtk() ? 32 : 16;

        int w = mOutWidth;
        int modeW = w % aligment;
        int h = mOutHeight;
        int modeH = h % aligment;
        // Rounding applies only when both sides are at least 240. With alignment 16, 540x960
        // becomes 528x960 since 540%16=12; a 200x360 size is left unchanged.
        if (w >= 240 && h >= 240) {
            if (modeW != 0) {
                mOutWidth = w - modeW;
            }
            if (modeH != 0) {
                mOutHeight = h - modeH;
            }
        }

        PviewLog.d(TAG, "Update Video Encoder Size : " + mOutWidth + " * " +  mOutHeight);
        ((MyVideoApiImpl)MyVideoApi.getInstance()).updateEncodeSize(mOutWidth, mOutHeight);
    }

    /**
     * A camera side shorter than the target costs 65536, far more than any shortfall of a real
     * size, so sizes that would need upscaling lose to almost any larger size. For example, 1280
     * against 720 costs 560, and 640 against 720 costs 65536.
     */
    private int vectorDis(int sizeLen, int coreLen) {
        return sizeLen < coreLen ? 65536 : (sizeLen - coreLen);
    }

    /**
     * CameraHelper callback
     */
    public interface Camera2HelperCallBack {
        /**
         * Called on the background thread after the repeating request is submitted, with
         * mVideoSize and the helper's own surface list, which releaseCamera later releases and
         * clears.
         */
        void onConfigured(VideoSize previewSize, List<Surface> surfaces);

    }
}
