/*
 * Runs a local NanoHTTPD server that feeds an HLS player. A manifest request (`.m3u8`, or `.96ke`
 * in stream mode) loads a `Configuration` from a `.96ke` payload. It rewrites each `URI="..."`
 * attribute to this server's `/file.key` and stores the result in the shared `configuration`
 * field. Later `.key` requests return `configuration.key`, and `.ts` requests are read from
 * `configuration.dir` in file mode or fetched from `baseUrl` in stream mode. So key and file-mode
 * segment requests depend on a manifest having been served first. Every unmatched request and
 * every exception falls through to `super.serve`.
 */
package com.calvelia.sdk;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import com.calvelia.sdk.nanohttpd.protocols.http.IHTTPSession;
import com.calvelia.sdk.nanohttpd.protocols.http.NanoHTTPD;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Response;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Status;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class HttpServer extends NanoHTTPD {

    static final int STREAM_SERVER = 0x01;
    static final int FILE_SERVER = 0x00;

    /**
     * In stream mode the request path, minus its leading slash, is appended to `baseUrl` to form
     * the remote address.
     */
    private String baseUrl = "", keyUrl = "";
    private byte[] key;
    private HashMap<String, String> tsUrl;

    /**
     * Written by each manifest request and read by `.key` and file-mode `.ts` requests; a newer
     * manifest replaces it for all later requests.
     */
    private Configuration configuration = null;

    private int type = FILE_SERVER;

    HttpServer(int type, String url) {
        // Port 0 lets the system pick a free port; callers read it back with `getListeningPort()`.
        super(0);
        this.tsUrl = new HashMap<>();
        this.type = type;
        this.baseUrl = url;
    }

    @Override
    @Deprecated
    @SuppressLint("DefaultLocale")
    protected Response serve(IHTTPSession sessions) {
        try {
            String url = sessions.getUri();
            Log.d("DEMO", String.format("HTTP %s", url));
            // Any path ending in `.key` gets the same bytes, matching the single `/file.key` that
            // the rewritten manifests point to.
            if (url.endsWith(".key")) {
                return Response.newFixedLengthResponse(
                        Status.OK,
                        "application/octet-stream",
                        configuration.key
                );
            } else if (url.endsWith(".ts")) {
                if (type == FILE_SERVER) {
                    File file = new File(configuration.dir + url);
                    String root = new File(String.valueOf(configuration.dir)).getCanonicalPath();
                    // The canonical path must lie inside the canonical `dir`, e.g. "/../x.ts"
                    // resolves above it and is refused via `super.serve`.
                    if (!file.getCanonicalPath().startsWith(root + File.separator)) {
                        return super.serve(sessions);
                    }
                    FileInputStream fis = new FileInputStream(file);
                    return Response.newFixedLengthResponse(
                            Status.OK,
                            "video/MP2T",
                            fis,
                            file.length()
                    );
                } else {
                    DefaultHttpClient client = new DefaultHttpClient();
                    // Example: `baseUrl` "h/v/" and request "/seg1.ts" fetch "h/v/seg1.ts"; the
                    // remote body and its length are streamed straight through.
                    HttpGet get = new HttpGet(baseUrl + url.substring(1));
                    HttpResponse response = client.execute(get);
                    return Response.newFixedLengthResponse(
                            Status.OK,
                            "video/MP2T",
                            response.getEntity().getContent(),
                            response.getEntity().getContentLength()
                    );
                }
            } else if (url.endsWith(".96ke")) {
                // In file mode a `.96ke` request matches no case and ends at `super.serve`.
                if (type != FILE_SERVER) {
                    DefaultHttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(baseUrl + url.substring(1));
                    HttpEntity entity = client.execute(get).getEntity();
                    byte[] bytes = EntityUtils.toByteArray(entity);
                    configuration = Configuration.parse(bytes);
                    // Every `URI="..."` value is replaced, so the player asks this server for the
                    // key instead of the address in the file.
                    String manifest = configuration.m3u8.
                            toString().
                            replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
                    return Response.newFixedLengthResponse(
                            Status.OK,
                            "application/x-mpegURL",
                            manifest
                    );
                }
            } else if (url.endsWith(".m3u8")) {
                if (type != FILE_SERVER) {
                    // The remote request is made for the `.96ke` counterpart of the asked-for
                    // `.m3u8`, reversing the renaming done in `MediaServer.preparePlay`.
                    url = url.replaceAll(".m3u8", ".96ke");
                    DefaultHttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(baseUrl + url.substring(1));
                    HttpEntity entity = client.execute(get).getEntity();
                    byte[] bytes = EntityUtils.toByteArray(entity);
                    configuration = Configuration.parse(bytes);
                    String manifest = configuration.m3u8.
                            toString().
                            replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
                    return Response.newFixedLengthResponse(
                            Status.OK,
                            "application/x-mpegURL",
                            manifest
                    );
                } else {
                    // The local directory path is Base64-encoded in the request path
                    String tag = url.substring(1, url.length() - ".m3u8".length());
                    // The decoded text is treated as a directory path; it is the `video` string
                    // that `MediaServer.prepareLocalFileAsync` encodes.
                    byte[] decode = Base64.decode(tag, Base64.URL_SAFE);
                    String filepath = new String(decode, "UTF-8");
                    File[] files = new File(filepath).listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            return pathname.getName().endsWith(".96ke");
                        }
                    });
                    // Only `files[0]` is used when several `.96ke` files exist, and `listFiles`
                    // guarantees no order.
                    if (files.length > 0) {
                        configuration = Configuration.parse(files[0].getAbsolutePath());
                        String manifest = configuration.m3u8.
                                toString().
                                replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
                        return Response.newFixedLengthResponse(
                                Status.OK,
                                "application/x-mpegURL",
                                manifest
                        );
                    }
                }
            }
        } catch (Exception ex) {
            // Errors are only logged; the request then falls to the default response below.
            Log.d("DEMO",  String.format("HTTP ERROR %s", ex.getMessage()));
            ex.printStackTrace();
        }
        return super.serve(sessions);
    }
}
