// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer 2.x), not served here: only what the app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Base of the video player views. This stand-in plays nothing: it keeps the url, title and state it is
 * given and shows a back button, a title and a fullscreen button built in code.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    /** Holds the thumb view, under the buttons. */
    protected FrameLayout mThumbImageViewLayout;

    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** Where playing starts, in milliseconds. */
    protected long mSeekOnStart;
    protected boolean mIfCurrentIsFullscreen;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The fullscreen copy of a player; {@code fullFlag} tells that it is one. */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    /** The layout inflated into the player, 0 for none (the stand-in's views are built in code). */
    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = dp(40);
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        top.addView(mBackButton, new LinearLayout.LayoutParams(size, size));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xffffffff);
        mTitleTextView.setSingleLine(true);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Sets the video; nothing is loaded. Returns true as the url is taken. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return true;
    }

    /** Records that playing was asked for; the stand-in plays nothing, so no callback follows. */
    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PREPAREING;
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PREPAREING;
        }
    }

    /**
     * Only the state is reset here; the library also frees its media player.
     */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getCurrentPositionWhenPlaying() {
        // Always 0 in this stub, as nothing plays; the library gives the playing position in
        // milliseconds.
        return 0;
    }

    /** The player in use: this one (the stand-in never makes a fullscreen copy). */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** No separate fullscreen window is made; returns this player. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    /** Leaves a fullscreen window if one is shown; none ever is here, so false. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /**
     * Does nothing in this stub; the library enters or leaves fullscreen here when the device
     * turns.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }
}
