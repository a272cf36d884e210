/*
 * Plays a sequence of drawable resources as a frame animation on a translucent SurfaceView placed
 * above the window. start() flags the run, posts onStart and spawns a draw thread that paints each
 * frame in turn, FRAME_DURATION apart, then clears the surface. The surface callbacks tell the
 * draw thread whether it may lock the canvas. stop() flags the end and interrupts the thread;
 * onStop is posted only when a thread runs through its frames without being stopped.
 */
package com.ixdetia.educationroom.weiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixdetia.educationroom.util.LogAarUtil;

/**
 * 逐帧动画（奖杯动画）：在子线程中把一组图片资源依次画到 SurfaceView 上，播放完回调 onStop
 */
public class SurfaceViewAnimation extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG_LOG = SurfaceViewAnimation.class.getSimpleName();

    /**
     * 每帧间隔（毫秒）
     */
    private static final long FRAME_DURATION = 80;

    private SurfaceHolder mHolder;
    private Activity mActivity;
    private int[] mBitmapResourceIds;
    private OnFrameFinishedListener mOnFrameFinishedListener;
    /**
     * Written on the UI thread and read on the draw thread; isRunning both keeps start() from
     * launching a second thread and ends the frame loop.
     */
    private volatile boolean isRunning = false;
    private volatile boolean isSurfaceReady = false;
    private volatile Thread mDrawThread;

    public SurfaceViewAnimation(Context context) {
        this(context, null);
    }

    public SurfaceViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // A translucent format together with setZOrderOnTop lets cleared pixels show the views
        // beneath, so the animation overlays the screen.
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setBitmapResoursID(int[] bitmapResourceIds) {
        this.mBitmapResourceIds = bitmapResourceIds;
    }

    public void setOnFrameFinisedListener(OnFrameFinishedListener listener) {
        this.mOnFrameFinishedListener = listener;
    }

    /**
     * 开始播放；没有帧时直接结束
     */
    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        // onStart is posted before the thread starts, even with no frames, in which case onStop
        // follows as soon as the canvas is cleared.
        postToUi(true);
        mDrawThread = new Thread(new DrawRunnable(), TAG_LOG);
        mDrawThread.start();
    }

    /**
     * 停止播放
     */
    public void stop() {
        isRunning = false;
        // Nulling mDrawThread tells the old thread it is no longer current, so it neither posts
        // onStop nor resets isRunning, which a new start() may already have set; a thread calling
        // stop() on itself is not interrupted.
        if (mDrawThread != null && mDrawThread != Thread.currentThread()) {
            mDrawThread.interrupt();
        }
        mDrawThread = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceReady = false;
    }

    private class DrawRunnable implements Runnable {
        @Override
        public void run() {
            int[] frames = mBitmapResourceIds;
            if (frames != null) {
                // At 80 ms per frame, 10 frames take about 800 ms; the loop also ends when
                // isRunning turns false or the sleep is interrupted.
                for (int i = 0; i < frames.length && isRunning; i++) {
                    drawFrame(frames[i]);
                    try {
                        Thread.sleep(FRAME_DURATION);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            clearCanvas();
            boolean isCurrent = mDrawThread == Thread.currentThread();
            // Finished by itself means still the current thread and never stopped; a stopped or
            // replaced run skips onStop.
            boolean finishedByItself = isCurrent && isRunning;
            if (isCurrent) {
                isRunning = false;
            }
            if (finishedByItself) {
                postToUi(false);
            }
        }
    }

    private void drawFrame(int resId) {
        // A frame is skipped while the surface is gone or the id is 0, but the caller's sleep
        // still runs, so the timing of later frames is kept.
        if (!isSurfaceReady || resId == 0) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = mHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Drawable drawable = getResources().getDrawable(resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (Exception e) {
            LogAarUtil.e(TAG_LOG, "drawFrame : " + e.getMessage());
        } finally {
            // Unlocking in finally posts the canvas even when drawing throws, so the surface is
            // not left locked.
            unlock(canvas);
        }
    }

    private void clearCanvas() {
        if (!isSurfaceReady) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = mHolder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            LogAarUtil.e(TAG_LOG, "clearCanvas : " + e.getMessage());
        } finally {
            unlock(canvas);
        }
    }

    private void unlock(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        try {
            mHolder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            LogAarUtil.e(TAG_LOG, "unlockCanvasAndPost : " + e.getMessage());
        }
    }

    /**
     * 在主线程回调开始/结束
     */
    private void postToUi(final boolean started) {
        // The listener is read once, at call time; a listener set afterwards does not receive this
        // callback.
        final OnFrameFinishedListener listener = mOnFrameFinishedListener;
        if (listener == null) {
            return;
        }
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                if (started) {
                    listener.onStart();
                } else {
                    listener.onStop();
                }
            }
        };
        // Without an activity the callback goes through View.post, which also runs it on the UI
        // thread.
        if (mActivity != null) {
            mActivity.runOnUiThread(callback);
        } else {
            post(callback);
        }
    }

    public interface OnFrameFinishedListener {
        void onStart();

        void onStop();
    }
}
