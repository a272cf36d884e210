/*
 * Hosts the in-class courseware area, which holds an X5WebView for the courseware, a placeholder
 * shown when no class runs, and a split media player. The player shows either a video container or
 * an audio image. courseStart reveals and sizes the web view and loads its page, while courseLeave
 * closes any open player and brings the placeholder back. openMediaPlayer and closeMediaPlayer set
 * the player flags and call updateContentSize, which picks this view's RelativeLayout rules from
 * mMediaPlayerFull. onLayout and updateVideoSize reapply the video container's size.
 */
package com.ixdetia.educationroom.room.live;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.QbSdk;
import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.X5WebView;

/**
 * 课中 课件模块下的顶层窗口
 */

public class ContentRootLayout extends FrameLayout {
    private static final String LOG_TAG = "ContentRootLayout";
    private FrameLayout mFlMediaPlayer;
    private LinearLayout mLlNoClassBg;
    private X5WebView mX5WebView;
    private Context mContext;
    private ImageView mIvAudio;
    private FrameLayout mFlVideoContent;
    /**
     * Width over height of the current video, starting at 16:9 and replaced by updateVideoSize; a
     * 1920x1080 video gives about 1.78.
     */
    private float mVideoRatio = 16 / 9f;

    /**
     * Together these flags describe the player: whether it fills the area, whether it is open, and
     * whether the open media is video rather than audio.
     */
    private boolean mMediaPlayerFull = false;
    private boolean mOpenMediaPlayer = false;
    private boolean mIsVideo = false;


    public ContentRootLayout(@NonNull Context context) {
        this(context, null);
    }

    public ContentRootLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRootLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ContentRootLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private TextView text_user_id;

    private void initView() {

        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // gives it FrameLayout defaults, which fill this view in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.content_root_layout, null, false);
        addView(view);

        mFlMediaPlayer = view.findViewById(R.id.fl_media_player);
        mLlNoClassBg = view.findViewById(R.id.ll_no_class_background);
        mX5WebView = view.findViewById(R.id.ten_land_student_view_web);
        mIvAudio = view.findViewById(R.id.iv_audio_bg);
        mFlVideoContent = view.findViewById(R.id.fl_video_content);
        text_user_id = view.findViewById(R.id.text_user_id);
    }

    /**
     * 分屏播放器 是否全屏
     *
     * @return
     */
    public boolean isMediaPlayerFull() {
        return mMediaPlayerFull;
    }

    /**
     * 分屏播放器 是否全屏
     *
     * @param mMediaPlayerFull
     */
    public void setMediaPlayerFull(boolean mMediaPlayerFull) {
        this.mMediaPlayerFull = mMediaPlayerFull;
    }

    /**
     * 分屏播放器 是否打开了
     *
     * @return
     */
    public boolean isOpenMediaPlayer() {
        return mOpenMediaPlayer;
    }

    /**
     * 分屏播放器 是否打开了
     *
     * @param mOpenMediaPlayer
     */
    public void setOpenMediaPlayer(boolean mOpenMediaPlayer) {
        this.mOpenMediaPlayer = mOpenMediaPlayer;
    }

    /**
     * getX5WebView
     * @return X5WebView
     */
    public X5WebView getX5WebView() {
        return mX5WebView;
    }

    /**
     * onResume
     */
    public void onResume() {
        mX5WebView.onResume();
    }

    /**
     * onPause
     */
    public void onPause() {
        if (mX5WebView != null) {
            mX5WebView.onPause();
        }
    }

    /**
     * 退出房间销毁
     */
    public void onDestroy() {
        if (mX5WebView != null) {
            mX5WebView.resumeTimers();
            mX5WebView.onWebViewStopClear();
        }
    }


    /**
     * JS交互接口
     *
     * @param jsInterface
     */
    public void setAndroidJsWebChange(JsAndroidChangeInterface jsInterface) {
        if (mX5WebView != null && jsInterface != null) {
            mX5WebView.setJavascriptInterface(jsInterface);
        }
    }

    /**
     *  课程开始 显示课件 隐藏无课背景
     */
    public void courseStart(){
        mX5WebView.setVisibility(VISIBLE);
        mLlNoClassBg.setVisibility(GONE);
        initWebView();
    }

    /**
     *  课程结束 关闭隐藏
     */
    public void courseLeave(){
        // The player is closed first so its flags and video children are reset before the
        // courseware is hidden.
        if(mOpenMediaPlayer){
            closeMediaPlayer();
        }
        mX5WebView.setVisibility(GONE);
        mLlNoClassBg.setVisibility(VISIBLE);
    }

    /**
     * 初始化Web
     *
     */
    private void initWebView() {
        IX5WebViewExtension x5WebViewExtension=mX5WebView.getX5WebViewExtension();
        LogAarUtil.i(LOG_TAG,"x5WebViewExtension  : "+x5WebViewExtension);
        // A null extension means the view is not running on the X5 core, so the SDK is allowed to
        // download it without Wi-Fi.
        if(x5WebViewExtension == null){
            QbSdk.setDownloadWithoutWifi(true);
        }
        mX5WebView.setWebViewSettings();
        int whiteHeight = ScreenUtils.getWhiteWebHeight(getContext());
        // The cast requires the web view's parent in content_root_layout to be a RelativeLayout.
        // Height comes from ScreenUtils and width follows at 16:9 in integer math, so a height of
        // 720 gives a width of 1280, centred in the parent.
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) mX5WebView.getLayoutParams();
        layoutParams.height = whiteHeight;
        layoutParams.width = layoutParams.height * 16 / 9;
        layoutParams.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
        mX5WebView.setLayoutParams(layoutParams);
        // The initial scale is always the smaller of whiteHeight and 540 divided by the larger, as
        // a percent truncated to int. So 720 gives 540/720*100 = 75, 360 gives 360/540*100 = 66,
        // and exactly 540 gives 100.
        if (whiteHeight > 540) {
            mX5WebView.setInitialScale((int) (540f / whiteHeight * 100f));
        } else {
            mX5WebView.setInitialScale((int) (whiteHeight / 540f * 100f));
        }
        loadUrl();
    }

    /**
     * 加载Web
     */
    private void loadUrl() {
        mX5WebView.loadWebVew();
    }

    /**
     * reloadWebView
     */
    public void reloadWebView(){
        if(mX5WebView != null){
            mX5WebView.localReload();
        }
    }

    /**
     * Full-screen mode fills the parent with no rules. Otherwise the view is confined above
     * in_tool_view, below in_network_view and before normal_mode_root_view. New RelativeLayout
     * params are set on each call, so the parent must be a RelativeLayout holding those siblings
     * for the rules to apply.
     */
    public void updateContentSize() {
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isMediaPlayerFull()) {
            contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayoutParams.addRule(RelativeLayout.ABOVE, R.id.in_tool_view);
            contentLayoutParams.addRule(RelativeLayout.BELOW, R.id.in_network_view);
            contentLayoutParams.addRule(RelativeLayout.START_OF, R.id.normal_mode_root_view);
        }
        setLayoutParams(contentLayoutParams);
    }

    private boolean firstLayout = true;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first pass always sizes the video container; later passes redo it only when this
        // view's bounds changed while video is showing.
        if (firstLayout) {
            setVideoContentSize();
            firstLayout = false;
        }
        if (changed) {
            if (mIsVideo) {
                setVideoContentSize();
            }
        }

    }

    private void setVideoContentSize() {
        // The cast needs mFlVideoContent to sit in a FrameLayout; the container is set to fill it
        // and is centred.
        LayoutParams layoutParams = (LayoutParams) mFlVideoContent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        mFlVideoContent.setLayoutParams(layoutParams);
    }


    /**
     * Opening always resets full-screen to false, so the player starts in split mode and the
     * content area is laid out with its sibling rules.
     */
    public void openMediaPlayer(boolean isVideo) {
        mIsVideo = isVideo;
        if (mIsVideo) {
            mFlVideoContent.setVisibility(VISIBLE);
            mIvAudio.setVisibility(GONE);
        } else{
            mFlVideoContent.setVisibility(GONE);
            mIvAudio.setVisibility(VISIBLE);
        }
        mOpenMediaPlayer = true;
        mFlMediaPlayer.setVisibility(VISIBLE);
        mMediaPlayerFull = false;
        updateContentSize();
    }

    public void closeMediaPlayer() {
        // Views inside the video container are removed only if the last open call was for video.
        if (mIsVideo) {
            mFlVideoContent.removeAllViews();
        }
        mOpenMediaPlayer = false;
        mFlMediaPlayer.setVisibility(GONE);
        mMediaPlayerFull = false;
        updateContentSize();
    }

    public FrameLayout getFlVideoContent() {
        return mFlVideoContent;
    }

    public void updateVideoSize(int width, int height) {
        // Float division avoids integer truncation: 1280x720 gives about 1.78 rather than 1. A
        // height of 0 yields Infinity or NaN rather than an exception.
        mVideoRatio = (width * 1.0f) / (height*1.0f);
        if (mIsVideo) {
            setVideoContentSize();
        }
    }

    public boolean isVideo() {
        return mIsVideo;
    }
}
