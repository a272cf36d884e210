/*
 * Downloads whiteboard H5 resources with OkHttp and reports the result to WebDocFilesUtils.
 * createDownInfo derives the file name from the address. download queues the call and records it
 * in a concurrent map keyed by URL, and the callback streams the body to disk on OkHttp's thread.
 * Both the success path and onDownloadError remove the URL from the map before notifying, so the
 * same address can be downloaded again afterwards.
 */
package com.ixdetia.educationroom.util.download;

import android.text.TextUtils;

import com.ixdetia.educationroom.net.OkHttpUtils;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.WebDocFilesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 板书 H5 资源的下载: 完成后交给 WebDocFilesUtils.downLoadOver, 失败时 downLoadError.
 * 同一个地址同时只下载一次.
 */
public class DownloadManager {

    private static final String TAG_LOG = "DownloadManager";
    private static volatile DownloadManager singleton;

    /**
     * Pending calls by URL; an entry lives from enqueue until success or onDownloadError.
     */
    private final Map<String, Call> mDownloadCalls = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (singleton == null) {
            synchronized (DownloadManager.class) {
                if (singleton == null) {
                    singleton = new DownloadManager();
                }
            }
        }
        return singleton;
    }

    /**
     * @param url      下载地址
     * @param filePath 存放的目录
     * @return 下载任务, 地址无效时为 null
     */
    public DownloadInfo createDownInfo(String url, String filePath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            return null;
        }
        String path = url;
        // Example: "a/res/board.zip?v=2" becomes "a/res/board.zip" and the name is "/board.zip",
        // keeping its leading slash. An address that has no slash or ends in "/" gives null.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        if (slash < 0 || slash == path.length() - 1) {
            return null;
        }
        return new DownloadInfo(url, filePath, path.substring(slash));
    }

    /**
     * 开始下载 (后台线程)
     */
    public void download(final DownloadInfo info) {
        // A URL already in the map is ignored, so a second request for an address that is still
        // downloading does nothing and gets no callback.
        if (info == null || mDownloadCalls.containsKey(info.getUrl())) {
            return;
        }
        Request request = new Request.Builder().url(info.getUrl()).build();
        Call call = OkHttpUtils.getInstance().newCall(request);
        mDownloadCalls.put(info.getUrl(), call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and cancellations arrive here; onDownloadError clears the map
                // entry.
                onDownloadError(info, e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on every path, including the early error
                // returns.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        onDownloadError(info, "HTTP " + response.code());
                        return;
                    }
                    File dir = new File(info.getFilePath());
                    if (!dir.exists() && !dir.mkdirs()) {
                        onDownloadError(info, "cannot create " + dir);
                        return;
                    }
                    // substring(1) drops the leading "/" that createDownInfo puts on the name, so
                    // names must start with a separator; an existing file with that name is
                    // overwritten.
                    File file = new File(dir, info.getFileName().substring(1));
                    long total = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            total += len;
                            // Progress is stored after every chunk on the network thread; no
                            // listener is called, so progress can only be read from the info
                            // object.
                            info.setProgress(total);
                        }
                    }
                    // total is the number of bytes actually written, not a size reported by the
                    // server.
                    info.setTotal(total);
                    mDownloadCalls.remove(info.getUrl());
                    LogAarUtil.i(TAG_LOG, "download over : " + info);
                    WebDocFilesUtils.getInstance().downLoadOver(info);
                } catch (IOException e) {
                    onDownloadError(info, e.getLocalizedMessage());
                }
            }
        });
    }

    private void onDownloadError(DownloadInfo info, String message) {
        mDownloadCalls.remove(info.getUrl());
        // Marks the failure with TOTAL_ERROR. downLoadError receives no info, so the receiver
        // cannot tell which download failed.
        info.setTotal(DownloadInfo.TOTAL_ERROR);
        LogAarUtil.e(TAG_LOG, "download error : " + info.getUrl() + " " + message);
        WebDocFilesUtils.getInstance().downLoadError();
    }
}
