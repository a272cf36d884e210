/*
 * Downloads a PDF from a URL passed in the launching intent, saves it to the app's external cache
 * and shows it in a PDFView. initData wires up the back button and title, then starts an
 * asynchronous OkHttp request. The response callback runs on a background thread, streams the body
 * into a timestamped file and hands that file to the viewer on the UI thread. Any network, stream
 * or file error ends in the same short failure toast.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Screen for the downloaded PDF; of the base-class hooks, only the layout and initData carry any
 * logic.
 */
public class PDFViewActivity extends BaseActivity {


    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        changeUserTitleBack.setOnClickListener(view -> finish());
        // The caller must supply both extras; a null URL makes Request.Builder.url throw before
        // any request is sent.
        String url = getIntent().getStringExtra("PDF_URL");
        String name = getIntent().getStringExtra("PDF_NAME");

        changeUserTitleTv.setText(name);
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        // enqueue runs the call off the main thread, so both callbacks post their UI work through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> ToastUtil.showShort("加载失败"));
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                //创建必要对象
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                File file;
                // Each read fills up to 2048 bytes, and only len bytes are written, so a short
                // final chunk of, say, 500 bytes is copied without padding.
                byte[] buffer = new byte[2048];
                int len;//存储当前写入的长度
                // The cache file is named from the current time to the second, so two downloads in
                // the same second write to the same file.
                try {
                    //创建pdf缓存文件
                    file = new File(PDFViewActivity.this.getExternalCacheDir(), DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".pdf");
                    //获取网络输入流
                    inputStream = response.body().byteStream();
                    response.body().contentLength();
                    //创建文件输出流
                    outputStream = new FileOutputStream(file);
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();
                    // The viewer is set up on the UI thread because it touches the view; it
                    // scrolls vertically from the first page with no password.
                    runOnUiThread(() -> pdfView.fromFile(file)
                            .enableSwipe(true) // 是否允许翻页
                            .swipeHorizontal(false) // 是否允许横向翻页
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .onError(t -> ToastUtil.showShort("加载失败"))
                            .enableAnnotationRendering(false) // 在Canvas上呈现注释(例如注释、颜色或表单)
                            .password(null)
                            .scrollHandle(null)
                            .enableAntialiasing(true) // 改善低分辨率设备上的渲染
                            .spacing(0) // 页面间的间隔
                            .load());
                } catch (Exception e) {
                    // Also catches runtime errors here, such as a missing cache directory or body,
                    // so any failure becomes a toast.
                    runOnUiThread(() -> ToastUtil.showShort("加载失败"));
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try, so a failed input close still lets the
                    // output stream close.
                    try {
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (outputStream != null)
                            outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });


    }

    @Override
    public void applyResult() {

    }
}
