/*
 * Hosts the course-ware panel of a large class: a 16:9 X5 web view that shows documents, plus
 * views that switch between video and audio media course-ware. Views are bound in initViews, which
 * also sizes and loads the web page and wires throttled taps for full screen, reload and snapshot
 * download. The host calls setDate before views are bound so the JavaScript bridge can be
 * attached. It then pushes page data, empty-state toggles and media start/stop through the public
 * methods, most of which skip work while their views are still null.
 */
package com.ixdetia.educationroom.zegoLive.zegoLarge;

import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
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
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.JsWebChangeAndroid;
import com.ixdetia.educationroom.util.X5WebView;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoRoomLiveHelp;

import java.util.concurrent.TimeUnit;

public class ZegoCourseWareFragment extends BaseFragment {
    /**
     * Screen width in pixels, captured once in initViews; the web view's width and its 16:9 height
     * are both derived from it.
     */
    private int mapWidth;
    private X5WebView x5LargeViewWeb;
    private ImageView to_screen_bt;
    private LinearLayout llWhiteToolWeb;
    private LinearLayout no_courseware_root;
    private ImageView ivLoadWebView;
    //文件下载
    private ImageView ivDownLoadView;
    private TextView tvLargeWebTotalPage;

    /**
     * Bridge handed to the web page's JavaScript side; stays null unless setDate runs.
     */
    private JsAndroidChangeInterface mJsAndroidChangeInterface;

    //音视频类型课件
    private TextureView textureMediaType;
    private ImageView ivMediaAudioType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_largeclass_courseware;
    }

    /**
     * Runs setup in a fixed order: views are found first because every later step dereferences
     * them, then the web view is sized and loaded, then the bridge is attached.
     */
    @Override
    protected void initViews(View view) {
        x5LargeViewWeb = view.findViewById(R.id.land_student_view_web);
        to_screen_bt = view.findViewById(R.id.to_screen_bt);
        llWhiteToolWeb = view.findViewById(R.id.ll_white_tool_web);
        no_courseware_root = view.findViewById(R.id.no_courseware_root);
        ivLoadWebView = view.findViewById(R.id.iv_load_web_view);
        textureMediaType = view.findViewById(R.id.texture_media_video_type);
        ivMediaAudioType = view.findViewById(R.id.iv_media_audio_type);
        ivDownLoadView = view.findViewById(R.id.iv_down_load_view);
        tvLargeWebTotalPage = view.findViewById(R.id.tv_large_web_total_page);

        mapWidth = BaseTools.getWindowsWidth(getActivity());

        initWebView();
        setX5LargeViewWeb(x5LargeViewWeb);
        // Attaches nothing if setDate has not been called by this point, and nothing here retries
        // later.
        setAndroidJsWebChange();
        // throttleFirst drops further taps within 200 ms of the first one; the host activity must
        // be a ZegoLargeActivity or the cast throws.
        RxView.clicks(to_screen_bt).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                ((ZegoLargeActivity) getActivity()).showFullScreenLayout(true)
        );
        //重新加载课件
        RxView.clicks(ivLoadWebView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                reloadWebView()
        );
        //下载课件
        RxView.clicks(ivDownLoadView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid ->
                JsWebChangeAndroid.getInstance().setWebTakeSnapshot(x5LargeViewWeb, "0.92")
        );
    }


    private void initWebView() {
        x5LargeViewWeb.setWebViewSettings();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) x5LargeViewWeb.getLayoutParams();
        // A 1080 px wide screen gives 1080 * 9 / 16 = 607 px height after integer division.
        params.height = mapWidth * 9 / 16;
        params.width = mapWidth;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        x5LargeViewWeb.setLayoutParams(params);

        int height = BaseTools.getWindowsHeight(getActivity());

        // The scale is the smaller of 540/height and height/540 as a percent, so it never exceeds
        // 100: a 1920 px height gives (int)(0.28125 * 100) = 28, a 480 px height gives 88.
        if (height > 540) {
            float f = (float) 540 / height;
            x5LargeViewWeb.setInitialScale((int) (f * 100));
        } else {
            float f = (float) height / 540;
            x5LargeViewWeb.setInitialScale((int) (f * 100));
        }

        //加载web地址
        x5LargeViewWeb.loadWebVew();
    }

    /**
     * Silently skipped when either the view or the bridge is missing.
     */
    private void setAndroidJsWebChange() {
        if (x5LargeViewWeb != null && mJsAndroidChangeInterface != null)
            x5LargeViewWeb.setJavascriptInterface(mJsAndroidChangeInterface);
    }

    /**
     * Only stores the bridge; it reaches the web view only when set before initViews runs.
     */
    public void setDate(JsAndroidChangeInterface jsAndroidChangeInterface) {
        mJsAndroidChangeInterface = jsAndroidChangeInterface;
    }


    /**
     * 没有课件时是否显示为禁止教室图标
     */
    public void switchNoCourseware(boolean isClear) {
        // Does nothing until initViews has bound both views; true shows the empty panel and hides
        // the tool bar, false does the reverse.
        if (no_courseware_root != null && llWhiteToolWeb != null) {
            if (isClear) {
                no_courseware_root.setVisibility(View.VISIBLE);
                llWhiteToolWeb.setVisibility(View.GONE);
            } else {
                no_courseware_root.setVisibility(View.GONE);
                llWhiteToolWeb.setVisibility(View.VISIBLE);
            }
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
     * 重新加载课件
     */
    public void reloadWebView() {
        if (x5LargeViewWeb != null) x5LargeViewWeb.localReload();
    }

    /**
     * 设置web文档翻页数据
     */
    public void setWebTextPage(String webStr) {
        // Null or empty input is ignored; any other string must be JSON matching DocWebChangeBean
        // or Gson throws.
        if (!TextUtils.isEmpty(webStr)) {
            Gson gson = new Gson();
            DocWebChangeBean docBean = gson.fromJson(webStr, DocWebChangeBean.class);

            if (docBean != null) {
                int currentPage = docBean.getCurrentPage();
                int totalPage = docBean.getTotalPage();
                int cTotalPage;
                // The denominator is the larger of the two counts so the label never reads past
                // its total: current 5 with total 3 shows "5 / 5".
                if (currentPage > totalPage) {
                    cTotalPage = currentPage;
                } else {
                    cTotalPage = totalPage;
                }
                String str = String.format("%1$s / %2$s", String.valueOf(currentPage), String.valueOf(cTotalPage));

                if (tvLargeWebTotalPage != null && !TextUtils.isEmpty(str)) {
                    tvLargeWebTotalPage.setText(str);
                }

                // A slide id of 0 hides the page label; any other id shows it.
                if (docBean.getSlideId() == 0) tvLargeWebTotalPage.setVisibility(View.GONE);
                else tvLargeWebTotalPage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 开始音视频类型课件
     */
    public void mediaStartVideoType(ZegoRoomLiveHelp liveHelp, VerifySdkBean sdkBean) {
        // Expects bound views and non-null arguments; the texture view is shown and the remote
        // stream named by the bean's media id is rendered into it.
        ivMediaAudioType.setVisibility(View.GONE);
        textureMediaType.setVisibility(View.VISIBLE);
        liveHelp.openIdRemoteVideo(textureMediaType, sdkBean.getMediaId());

    }

    /**
     * 开始音频类型课件
     */
    public void mediaStartAudioType() {
        if (textureMediaType != null) {
            textureMediaType.setVisibility(View.GONE);
            ivMediaAudioType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止音视频类型课件
     */
    public void mediaVideoStop(String str) {
        // Only "mediaVideo" and "mediaAudio" act; any other value does nothing and null throws.
        if (str.equals("mediaVideo")) {
            if (textureMediaType != null) {
                textureMediaType.setVisibility(View.GONE);
            }
        } else if (str.equals("mediaAudio")) {
            ivMediaAudioType.setVisibility(View.GONE);
        }
    }

    /**
     * 移除所有音视频类型课件
     */
    public void removeMedias() {
        // Both views must be bound, otherwise neither is hidden.
        if (textureMediaType != null && ivMediaAudioType != null) {
            textureMediaType.setVisibility(View.GONE);
            ivMediaAudioType.setVisibility(View.GONE);
        }
    }

    public void setIvMediaAudioVisibility(boolean isVisibility) {
        if (ivMediaAudioType != null) {
            if (isVisibility) ivMediaAudioType.setVisibility(View.VISIBLE);
            else ivMediaAudioType.setVisibility(View.GONE);
        }
    }

    public X5WebView getX5LargeViewWeb() {
        return x5LargeViewWeb;
    }

    /**
     * Replaces the web view that the other methods act on; initViews calls it with the view the
     * field already holds.
     */
    public void setX5LargeViewWeb(X5WebView x5LargeViewWeb) {
        this.x5LargeViewWeb = x5LargeViewWeb;
    }
}
