/*
 * Shows a small floating window that holds a main video area and a smaller inset area, sized from
 * FloatViewParams and moved through the WindowManager. Construction reads geometry from the params
 * in initData, then initView inflates the layout, sizes the content as width times ratio and
 * chooses what to show from the room user list. Touches on the content area are sorted into single
 * clicks, double clicks within 300 ms, and drags; a drag rewrites the x and y of the window layout
 * params. The show and hide methods move the surface views between the main and inset areas, based
 * on the teacher and local flags. Any exception thrown during setup is printed and swallowed, so a
 * failure leaves the view partly built instead of crashing the caller.
 */
package com.ixdetia.educationroom.room.viewtool.floatwin.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.bribetix.videocore.MyVideoApi;
import com.bribetix.wstechapi.TTTRtcEngine;
import com.bribetix.wstechapi.model.VideoCanvas;

import java.util.List;

public class FloatWindowView extends FrameLayout implements IFloatView {
    private static final String TAG = "FloatWindowView";

    private Context mContext;

    private FrameLayout mFlContentWrap;

    private FrameLayout mFlSmallVideoLayout;


    private FrameLayout videoViewWrap;
    private ImageView mIvLogo;

    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mWindowParams = null;

    private TTTRtcEngine mTTTEngine;

    private int screenWidth;
    private int screenHeight;
    private int videoViewMargin;
    private int mMaxWidth;
    private int mMinWidth;
    /**
     * Height over width, not width over height: height is width times this value. With the default
     * 1.77, a width of 300 gives a height of 531. initData replaces it with params.mRatio.
     */
    private float mRatio = 1.77f;// 16:9

    //窗口在屏幕上的X坐标
    private int startX = 0;
    //窗口在屏幕上的Y坐标
    private int startY = 0;

    /**
     * The latest raw screen position of the pointer, updated on every move.
     */
    private float xInScreen;
    private float yInScreen;

    private float xDownInScreen;
    private float yDownInScreen;

    /**
     * The offset of the touch inside the view at ACTION_DOWN. It is subtracted during a drag so
     * the window keeps the same point under the finger.
     */
    private float xInView;

    private float yInView;

    private int statusBarHeight = 0;

    private FloatViewListener listener;

    /**
     * These flags decide where local video goes: the inset while the teacher is shown, otherwise
     * the main area.
     */
    private boolean mShowLocalVideo = false;
    private boolean mShowTeacherVideo = false;
    private FloatViewParams params = null;
    private boolean isMoving = false;


    public FloatWindowView(Context context) {
        super(context);
        init();
    }


    /**
     * Neither argument may be null. Drag and resize change mWindowParams in place and pass it to
     * updateViewLayout for this view.
     */
    public FloatWindowView(Context context, FloatViewParams params, WindowManager.LayoutParams mWindowParams) {
        super(context);
        this.params = params;
        this.mWindowParams = mWindowParams;
        init();
    }

    /**
     * initData must run first, because initView and showLogo use mContext, mRatio and the params
     * geometry that it sets.
     */
    private void init() {
        try {
            initData();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The number of taps in the current click window. clickRunnable reports a single click only if
     * exactly one tap landed in the 300 ms and clicks are not suppressed. It then resets the count
     * either way.
     */
    private int countClick = 0;
    private final Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            if (countClick == 1 && canClick) {
                if (listener != null) {
                    listener.onClick();
                }
            }
            countClick = 0;
        }
    };
    /**
     * Set to false for one second after a double click, so a trailing tap is not also reported as
     * a click.
     */
    private boolean canClick = true;
    private final Runnable canClickRunnable = () -> canClick = true;
    /**
     * Bound to the main looper, so the click runnables and listener callbacks run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.float_view_inner_layout, null);
        mFlContentWrap = view.findViewById(R.id.content_wrap);

        videoViewWrap = view.findViewById(R.id.videoViewWrap);
        mFlSmallVideoLayout = view.findViewById(R.id.fl_small_video);

        // Touches are handled on the content wrap rather than through this FrameLayout's own
        // onTouchEvent.
        mFlContentWrap.setOnTouchListener((v, event) -> onTouchEvent2(event));

        // For example, a contentWidth of 300 with a ratio of 1.77 gives a content of 300 by 531.
        int width = params.contentWidth;
        int height = (int) (width * mRatio);
        updateViewLayoutParams(width, height);
        initShowVideo();

        // Only the width and height are used here. FrameLayout turns these into its own layout
        // params when the view is added.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        addView(view, layoutParams);
    }


    /**
     * The teacher counts as present whatever their state, but self only when its state equals the
     * connected state. The loop stops once both are found. Teacher and self put the teacher in the
     * main area and self in the inset. Only one of them puts that one in the main area. Neither
     * shows the logo. A null or empty list shows nothing at all.
     */
    private void initShowVideo() {
        final List<UserInfo> roomUserList = RoomStore.getInstance().getRoomUserList();
        if (roomUserList != null && roomUserList.size() > 0) {
            boolean selfOpen = false;
            boolean isTeacherOpen = false;

            boolean isMuteSelf = false;

            for (UserInfo info : roomUserList) {
                if (selfOpen && isTeacherOpen) {
                    break;
                }

                String teacherID = GlobalParams.getInstance().getTeacherId();
                if (teacherID.equals(info.getId()) && !isTeacherOpen) {
                    // 老师
                    isTeacherOpen = true;
                    mShowTeacherVideo = isTeacherOpen;
                }

                String selfID = GlobalParams.getInstance().getUID();
                if (selfID.equals(info.getId()) && RoomSharedStatus.getStateConnected().equals(info.getState())
                        && !selfOpen) {
                    // 自己
                    selfOpen = true;
                    mShowLocalVideo = selfOpen;

                    // The mic state of self is kept as the mute flag for the local video.
                    isMuteSelf = info.isMicClosed();
                }
            }

            if (isTeacherOpen && selfOpen) {
                long teacherId = Long.parseLong(GlobalParams.getInstance().getTeacherId());
                openRemoteVideo(videoViewWrap, teacherId);
                openLocalVideo(mFlSmallVideoLayout, isMuteSelf);
            } else if (isTeacherOpen) {
                long teacherId = Long.parseLong(GlobalParams.getInstance().getTeacherId());
                openRemoteVideo(videoViewWrap, teacherId);
            } else if (selfOpen) {
                openLocalVideo(videoViewWrap, isMuteSelf);
            } else {
                showLogo();
            }
        }
    }

    /**
     * Creates a renderer surface, fixes the video config at 360 by 640, binds the surface as the
     * local canvas and inserts it at index 0, below the other children, before starting the
     * preview.
     */
    private void startPreview(ViewGroup vl) {
        mTTTEngine = TTTRtcEngine.getInstance();

        SurfaceView surfaceRenderer = TTTRtcEngine.CreateRendererView(mContext);

        MyVideoApi.VideoConfig videoConfig = MyVideoApi.getInstance().getVideoConfig();
        videoConfig.videoWidth = 360;
        videoConfig.videoHeight = 640;
        MyVideoApi.getInstance().setVideoConfig(videoConfig);

        mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160102, surfaceRenderer), 1);

        vl.addView(surfaceRenderer, 0);
        mTTTEngine.startPreview();
    }

    private void initData() {
        mContext = getContext();

        // 窗口管理器
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        statusBarHeight = params.statusBarHeight;
        screenWidth = params.screenWidth;
        // The usable height leaves out the status bar.
        screenHeight = params.screenHeight - statusBarHeight;
        videoViewMargin = params.viewMargin;
        mMaxWidth = params.mMaxWidth;
        mMinWidth = params.mMinWidth;
        mRatio = params.mRatio;

        startX = params.x;
        startY = params.y;
    }

    public void openLocalVideo(ViewGroup container, boolean mute) {

    }

    public void openRemoteVideo(ViewGroup container, long teacherId) {

    }

    private void updateViewLayoutParams(int width, int height) {
        if (mFlContentWrap != null) {
            // The cast requires content_wrap's parent in the inflated layout to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFlContentWrap.getLayoutParams();
            params.height = height;
            params.width = width;
            mFlContentWrap.setLayoutParams(params);
        }
    }

    public int getContentViewWidth() {
        // Gives the stored params.contentWidth once the layout exists, not the size the content
        // currently has.
        return mFlContentWrap != null ? this.params.contentWidth : mMinWidth;
    }

    private synchronized void updateWindowWidthAndHeight(int width, int height) {
        if (mWindowManager != null) {
            Rect rect = new Rect();
            // The window is resized only while some part of this view is visible; otherwise the
            // request is dropped.
            boolean attach = getLocalVisibleRect(rect);
            if (attach) {
                mWindowParams.width = width;
                mWindowParams.height = height;
                mWindowManager.updateViewLayout(this, mWindowParams);
            }
        }
    }

    /**
     * 判断是否移动布局位置
     */
    public boolean onTouchEvent2(MotionEvent event) {
        // Always returns true, so the content wrap keeps getting the rest of the gesture. While
        // isDragged is set, events are consumed unhandled.
        if (isDragged) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both the in-view offset and the raw down point are recorded. The current point
                // starts at the down point, so an immediate UP counts as a click.
                isMoving = false;
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = xDownInScreen;
                yInScreen = yDownInScreen;
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // The move that first leaves the slop only sets isMoving. The window starts
                // following on the next move event.
                if (!isMoving) {
                    isMoving = !isClickedEvent();
                } else {
                    updateViewPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isClickedEvent()) {
                    countClick++;
                    // The first tap arms clickRunnable. A second tap within 300 ms fires
                    // onDoubleClick instead. The pending runnable then finds countClick at 0 and
                    // reports nothing.
                    if (countClick == 1) {
                        //延迟300毫秒判断是否为单击
                        firstClickTime = System.currentTimeMillis();
                        handler.removeCallbacks(clickRunnable);
                        handler.postDelayed(clickRunnable, 300);
                    } else if (countClick == 2) {
                        long doubleClickTime = System.currentTimeMillis() - firstClickTime;
                        if (doubleClickTime < 300) {
                            if (listener != null) {
                                listener.onDoubleClick();
                            }
                            // Each double click moves the scale gear forward; handleScaleEvent
                            // takes it modulo 3.
                            scaleCount++;
                            countClick = 0;
                            canClick = false;
                            handler.removeCallbacks(canClickRunnable);
                            handler.postDelayed(canClickRunnable, 1000);
                        }
                    }
                } else {
                    // The end of a drag clears pending taps, so it never counts toward a click.
                    if (listener != null) {
                        listener.onMoved();
                    }
                    countClick = 0;
                }
                isMoving = false;
                break;
        }

        return true;
    }

    private int scaleCount = 0;

    //记录首次点击的时间
    private long firstClickTime;

    /**
     * Example: scaleCount 4 gives index 1, so with a screenWidth of 1080 the width is 432 and the
     * height is 432 × 1.77, which is 764. The window is resized before the content.
     */
    private void handleScaleEvent() {
        int index = scaleCount % 3;

        int gearWidth = getFloatWindowWidth(true, screenWidth, index);
        int gearHeight = (int) (gearWidth * mRatio);
        updateWindowWidthAndHeight(gearWidth, gearHeight);
        updateViewLayoutParams(gearWidth, gearHeight);
    }

    private boolean isDragged = false;

    /**
     * 判断是否是点击事件
     *
     * @return 当手指按下的点为(xDownInScreen, yDownInScreen)
     * 手指松开的点为(xInScreen, yInScreen)时，如果以上两点的距离小于touchSlop
     * 就认为是点击事件，否则认为是拖动事件。
     */
    private boolean isClickedEvent() {
        // Density-scaled slop, checked on each axis separately, so the accepted area is a square
        // around the down point.
        int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        if (Math.abs(xDownInScreen - xInScreen) <= touchSlop
                && Math.abs(yDownInScreen - yInScreen) <= touchSlop) {
            return true;
        }
        return false;
    }

    /**
     * 更新View的坐标
     */
    private void updateViewPosition() {
        // Example: a raw x of 500 with a touch offset of 40 puts the window's left edge at 460.
        int x = (int) (xInScreen - xInView);
        int y = (int) (yInScreen - yInView);

        // Only the top edge is clamped, at the status bar height. x and the bottom edge are not
        // limited.
        if (y < statusBarHeight) {
            y = statusBarHeight;
        }

        startX = x;
        startY = y;

        updateWindowXYPosition(startX, startY);
    }

    /**
     * 更新屏幕上的X和Y坐标
     */
    private synchronized void updateWindowXYPosition(int x, int y) {
        if (mWindowManager != null) {
            mWindowParams.x = x;
            mWindowParams.y = y;
            mWindowManager.updateViewLayout(this, mWindowParams);
        }
    }


    @Override
    public FloatViewParams getParams() {
        // Writes the current window geometry into the params object given at construction and
        // returns that same object, so the caller shares it with this view.
        FloatViewParams params = this.params;
        params.contentWidth = getContentViewWidth();
        params.x = mWindowParams.x;
        params.y = mWindowParams.y;
        params.width = mWindowParams.width;
        params.height = mWindowParams.height;
        return params;
    }

    @Override
    public void setFloatViewListener(FloatViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void showTeacherVideo() {
        // If local video sits in the main area, its surface is moved to the inset so the teacher
        // can take the main area.
        if (mShowLocalVideo) {
            View surfaceView = videoViewWrap.getChildAt(0);
            if (surfaceView != null) {
                videoViewWrap.removeView(surfaceView);
                mFlSmallVideoLayout.removeAllViews();
                mFlSmallVideoLayout.addView(surfaceView);
            }
        }
        openRemoteVideo(videoViewWrap, Long.parseLong(GlobalParams.getInstance().getTeacherId()));
        mShowTeacherVideo = true;
    }

    @Override
    public void hiddenTeacherVideo() {
        // When local video is on, its surface goes back from the inset to the main area. Otherwise
        // the window has nothing left to show and calls onClose, which needs a listener set.
        if (mShowTeacherVideo) {
            videoViewWrap.removeAllViews();
            if (mShowLocalVideo) {
                View surfaceView = mFlSmallVideoLayout.getChildAt(0);
                if (surfaceView != null) {
                    mFlSmallVideoLayout.removeView(surfaceView);
                    videoViewWrap.addView(surfaceView);
                }
            } else {
                listener.onClose();
            }
            mShowTeacherVideo = false;
        }
    }

    @Override
    public void showLocalVideo(boolean mute) {
        // The target area is cleared first, so only one local surface stays in it.
        if (mShowTeacherVideo) {
            mFlSmallVideoLayout.removeAllViews();
            openLocalVideo(mFlSmallVideoLayout, mute);
        } else {
            videoViewWrap.removeAllViews();
            openLocalVideo(videoViewWrap, mute);
        }
        mShowLocalVideo = true;
    }

    @Override
    public void hiddenLocalVideo() {
        if (mShowLocalVideo) {
            if (mShowTeacherVideo) {
                mFlSmallVideoLayout.removeAllViews();
            } else {
                videoViewWrap.removeAllViews();
            }
            mShowLocalVideo = false;
        }
    }

    @Override
    public void showLogo() {
        // The logo view is made once and reused. Clearing videoViewWrap first detaches it, so
        // adding it again does not fail on an existing parent.
        videoViewWrap.removeAllViews();
        mFlSmallVideoLayout.removeAllViews();
        if (mIvLogo == null) {
            mIvLogo = new ImageView(mContext);
            mIvLogo.setImageResource(R.mipmap.ic_launcher);
            mIvLogo.setScaleType(ImageView.ScaleType.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mIvLogo.setLayoutParams(params);
        }
        videoViewWrap.addView(mIvLogo);
    }

    @Override
    public void gotoRoom() {
        // Going back to the room uses the same onClick callback as a single tap.
        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * 按档位计算悬浮窗宽度
     * <p>
     * 第0档：
     * 最小 width：screenWidth * 0.3
     * 最大 width：screenWidth * 0.45
     */
    public int getFloatWindowWidth(boolean min, int screenWidth, int screenType) {
        // Example with a screenWidth of 1080: gear 0 gives 324 or 486, gear 1 gives 432 or 702,
        // gear 2 gives 540 or 993. Any other gear returns 0.
        switch (screenType) {
            case 0:
                return min ? (int) (screenWidth * 0.3f) : (int) (screenWidth * 0.45f);
            case 1:
                return min ? (int) (screenWidth * 0.4f) : (int) (screenWidth * 0.65f);
            case 2:
                return min ? (int) (screenWidth * 0.5f) : (int) (screenWidth * 0.92f);
            default:
                break;
        }

        return 0;
    }
}
