/*
 * Shows the courseware web page of a large class in an X5WebView sized to the screen width at
 * 16:9, with buttons for full screen, reload and a snapshot. A page counter is parsed from JSON,
 * and a media area switches between remote video and an audio icon. The host must call setDate
 * before the view is built, because initViews attaches the JavaScript interface only if one is
 * already stored. The web view's pause, resume and destroy follow the fragment's lifecycle.
 */
package com.ixdetia.educationroom.Fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.base.BaseFragment;
import com.ixdetia.educationroom.bean.DocWebChangeBean;
import com.ixdetia.educationroom.bean.VerifySdkBean;
import com.ixdetia.educationroom.room.live.LargeClassActivity;
import com.ixdetia.educationroom.tttSdk.RoomLiveHelp;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.JsWebChangeAndroid;
import com.ixdetia.educationroom.util.X5WebView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CourseWareFragment extends BaseFragment {

    private ImageView to_screen_bt;

    private X5WebView x5LargeViewWeb;
    /**
     * Set through setDate; read once in initViews when attaching to the web view.
     */
    private JsAndroidChangeInterface mJsAndroidChangeInterface;

    private LinearLayout no_courseware_root;//没有课件根布局

    private int mapWidth;// 屏幕 - 理论宽度

    /*  白板白板布局  */
    private LinearLayout llWhiteToolWeb;

    private ImageView ivLoadWebView;//重加载视图
    private ImageView ivDownLoadView;//图片下载视图

    private FrameLayout flMediaType;//视频视图
    private ImageView ivMediaAudioType;//音频视图


    /**
     * Shows "current / total" from setWebTextPage.
     */
    private TextView tvLargeWebTotalPage;//总页数

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_largeclass_courseware;
    }

    @Override
    protected void initViews(View view) {
        x5LargeViewWeb = view.findViewById(R.id.land_student_view_web);
        to_screen_bt = view.findViewById(R.id.to_screen_bt);
        llWhiteToolWeb = view.findViewById(R.id.ll_white_tool_web);
        no_courseware_root = view.findViewById(R.id.no_courseware_root);
        ivLoadWebView = view.findViewById(R.id.iv_load_web_view);
        flMediaType = view.findViewById(R.id.fl_media_video_type);
        ivMediaAudioType = view.findViewById(R.id.iv_media_audio_type);
        ivDownLoadView = view.findViewById(R.id.iv_down_load_view);
        tvLargeWebTotalPage = view.findViewById(R.id.tv_large_web_total_page);
        // Must be read before initWebView, which derives the web view size from it.
        mapWidth = BaseTools.getWindowsWidth(getActivity());
        initWebView();
        setX5LargeViewWeb(x5LargeViewWeb);
        setAndroidJsWebChange();
        // The host activity must be a LargeClassActivity, or this cast throws on tap; each button
        // drops taps within 200 ms of an accepted one.
        RxView.clicks(to_screen_bt).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ((LargeClassActivity) getActivity()).showFullScreenLayout(true);
            }
        });
        RxView.clicks(ivLoadWebView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        reloadWebView();
                    }
                });
        RxView.clicks(ivDownLoadView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        JsWebChangeAndroid.getInstance().setWebTakeSnapshot(x5LargeViewWeb, "0.92");
                    }
                });
    }

    private void initWebView() {
        x5LargeViewWeb.setWebViewSettings();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) x5LargeViewWeb.getLayoutParams();
        // Height is width × 9 / 16 in integer math, e.g. a width of 1080 gives a height of 607;
        // the cast above requires the web view's parent to be a RelativeLayout.
        layoutParams.height = mapWidth * 9 / 16;
        layoutParams.width = mapWidth;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        x5LargeViewWeb.setLayoutParams(layoutParams);
        int mapHeight = BaseTools.getWindowsHeight(getActivity());
        // The initial scale is a percentage that never exceeds 100: a 1920 high screen gives 540 /
        // 1920 × 100 = 28.125, truncated to 28; a 480 high screen gives 480 / 540 × 100 ≈ 88.9,
        // truncated to 88.
        if (mapHeight > 540) {
            x5LargeViewWeb.setInitialScale((int) ((540 / (float) mapHeight) * 100));
        } else {
            x5LargeViewWeb.setInitialScale((int) ((mapHeight / 540f) * 100));
        }
        x5LargeViewWeb.loadWebVew();
    }

    /**
     * 设置JS Java 方法交互
     */
    private void setAndroidJsWebChange() {
        // If setDate was not called before initViews, nothing is attached and the page has no
        // JavaScript interface.
        if (x5LargeViewWeb != null && mJsAndroidChangeInterface != null) {
            x5LargeViewWeb.setJavascriptInterface(mJsAndroidChangeInterface);
        }
    }

    /**
     * 设置定义JS接口
     */
    public void setDate(JsAndroidChangeInterface jsAndroidChangeInterface) {
        mJsAndroidChangeInterface = jsAndroidChangeInterface;
    }

    /**
     * 切换是否显示无课件布局
     */
    public void switchNoCourseware(boolean isShow) {
        // Calls before initViews are ignored while the views are null; the no-courseware layout
        // and the whiteboard tool layout are switched so only one of them shows.
        if (no_courseware_root == null || llWhiteToolWeb == null) {
            return;
        }
        if (isShow) {
            no_courseware_root.setVisibility(View.VISIBLE);
            llWhiteToolWeb.setVisibility(View.GONE);
        } else {
            no_courseware_root.setVisibility(View.GONE);
            llWhiteToolWeb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (x5LargeViewWeb != null) {
            x5LargeViewWeb.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (x5LargeViewWeb != null) {
            x5LargeViewWeb.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (x5LargeViewWeb != null) {
            x5LargeViewWeb.resumeTimers();
            x5LargeViewWeb.destroy();
        }
    }

    /**
     * 重加载WebView
     */
    public void reloadWebView() {
        if (x5LargeViewWeb != null) {
            x5LargeViewWeb.localReload();
        }
    }

    /**
     * 解析课件翻页文字
     */
    public void setWebTextPage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Gson throws on malformed JSON and returns null for a JSON null, which the next check
        // handles.
        DocWebChangeBean webChangeBean = new Gson().fromJson(data, DocWebChangeBean.class);
        if (webChangeBean != null) {
            int currentPage = webChangeBean.getCurrentPage();
            int totalPage = webChangeBean.getTotalPage();
            // A current page beyond the total lifts the total to it, so page 5 of 3 shows as "5 /
            // 5".
            if (currentPage > totalPage) {
                totalPage = currentPage;
            }
            String currentDate = String.format("%1$s / %2$s", String.valueOf(currentPage), String.valueOf(totalPage));
            if (tvLargeWebTotalPage != null && !TextUtils.isEmpty(currentDate)) {
                tvLargeWebTotalPage.setText(currentDate);
            }
            // A slide id of 0 hides the counter; any other id shows it.
            if (webChangeBean.getSlideId() == 0) {
                tvLargeWebTotalPage.setVisibility(View.GONE);
            } else {
                tvLargeWebTotalPage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置新的媒体数据
     */
    public void mediaStartVideoType(RoomLiveHelp liveHelp, VerifySdkBean mVerifySdkBean) {
        // The audio icon is hidden and old views are cleared before the remote video opens into
        // the container; the user id must parse as a long, or Long.valueOf throws.
        ivMediaAudioType.setVisibility(View.GONE);
        flMediaType.removeAllViews();
        flMediaType.setVisibility(View.VISIBLE);
        liveHelp.openIdRemoteVideo(flMediaType, Long.valueOf(mVerifySdkBean.getUserId()), mVerifySdkBean.getMediaId(), false, false);
    }

    public void mediaStartAudioType() {
        // Switches the media area to the audio icon; ignored before initViews.
        if (flMediaType != null) {
            flMediaType.removeAllViews();
            flMediaType.setVisibility(View.GONE);
            ivMediaAudioType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 销毁媒体
     */
    public void mediaVideoStop(String mediaVideo) {
        // Only the tags "mediaVideo" and "mediaAudio" act, other values are ignored and null
        // throws; video is cleared only while its container is visible and holds a view.
        if (mediaVideo.equals("mediaVideo")) {
            if (flMediaType != null && flMediaType.getChildCount() > 0 && flMediaType.getVisibility() == View.VISIBLE) {
                flMediaType.removeAllViews();
                flMediaType.setVisibility(View.GONE);
            }
        } else if (mediaVideo.equals("mediaAudio")) {
            ivMediaAudioType.setVisibility(View.GONE);
        }
    }

    /**
     * 删除所有的媒体
     */
    public void removeMedias() {
        // Clears both the video container and the audio icon once both views exist.
        if (flMediaType != null && ivMediaAudioType != null) {
            flMediaType.removeAllViews();
            flMediaType.setVisibility(View.GONE);
            ivMediaAudioType.setVisibility(View.GONE);
        }
    }

    /**
     * 设置音频视图
     * @param isShow      是否显示
     */
    public void setIvMediaAudioVisibility(boolean isShow) {
        if (ivMediaAudioType != null) {
            if (isShow) {
                ivMediaAudioType.setVisibility(View.VISIBLE);
            } else {
                ivMediaAudioType.setVisibility(View.GONE);
            }
        }
    }

    public X5WebView getX5LargeViewWeb() {
        return x5LargeViewWeb;
    }

    public void setX5LargeViewWeb(X5WebView x5LargeViewWeb) {
        this.x5LargeViewWeb = x5LargeViewWeb;
    }
}
