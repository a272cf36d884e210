/*
 * Opens the page named by the "url" intent extra inside an in-app WebView with JavaScript on,
 * under the "title" extra, with a back icon that closes the screen. RESULT_OK is set during
 * start-up, so the caller receives it however the screen is left, including by the system back
 * button.
 */
package com.talrivel.newdemo.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;

/**
 * 网页浏览(在线咨询、在线回放、广告页)
 */
public class WebBrowserActivity extends BaseActivity {

    @BindView(R.id.web_browser_back)
    ImageView webBrowserBack;
    @BindView(R.id.web_browser_title)
    TextView webBrowserTitle;
    @BindView(R.id.web_browser_webview)
    WebView webBrowserWebview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        webBrowserBack.setOnClickListener(view -> finish());
        webBrowserTitle.setText(getIntent().getStringExtra("title"));
        webBrowserWebview.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webBrowserWebview.setWebViewClient(new WebViewClient());
        webBrowserWebview.loadUrl(getIntent().getStringExtra("url"));
        //回放页面返回时由调用方统计观看时长
        setResult(RESULT_OK);
    }

    @Override
    protected void reloadActivity() {

    }
}
