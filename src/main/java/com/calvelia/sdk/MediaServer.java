/*
 * A static entry point that owns the single shared `HttpServer` and replaces it on each start.
 * `prepareLocalFileAsync` starts a file server and gives the listener a local manifest URL whose
 * name encodes the video directory. `preparePlay` starts a stream server for a `.96ke` path and
 * returns the matching local `.m3u8` URL. `prepareNetworkStreamAsync` fetches video info as JSON
 * on a background thread, using a shared index that advances on reconnect.
 */
package com.calvelia.sdk;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class MediaServer {

    /**
     * Shared across all calls and starts at 1; it changes only inside the `MediaServer.class` lock
     * in `doInBackground`.
     */
    private static int index = 1;

    private static HttpServer httpServer;

    static void startHttpServer(int type, String url) throws IOException {
        // Stopping the old server first keeps at most one running; its loaded `configuration` is
        // dropped with it.
        if (httpServer != null) {
            httpServer.stop();
            httpServer = null;
        }
        httpServer = new HttpServer(type, url);
        httpServer.start();
    }

    @SuppressLint("DefaultLocale")
    public static synchronized void prepareLocalFileAsync(String video, int reverse, int id, OnPreparedListener listener) {
        try {
            startHttpServer(HttpServer.FILE_SERVER, "");
            if (listener != null) {
                // `NO_WRAP|URL_SAFE` keeps the encoded path free of newlines, '/' and '+', so it
                // stays one URL path segment; `HttpServer` decodes it with `URL_SAFE`.
                listener.onPrepared(String.format("http://localhost:%d/%s.m3u8", httpServer.getListeningPort(), Base64.encodeToString(video.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public static synchronized void prepareNetworkStreamAsync(final String id, final boolean reconnect, final OnPreparedListener listener) {
        try {
            // `doInBackground` runs on a worker thread after this method's lock is released, so it
            // takes the class lock again to guard `index`.
            new AsyncTask<Void, Void, JSONObject>() {

                @Override
                protected JSONObject doInBackground(Void... voids) {
                    synchronized (MediaServer.class) {
                        try {
                            if (reconnect) {
                                index += 1;
                                // Resets `index` to 1 if the increment overflows, e.g.
                                // `Integer.MAX_VALUE + 1` wraps negative and becomes 1.
                                index = Math.max(index, 1);
                            }
                            HttpGet httpGet = new HttpGet(String.format("http://video.example/common/getVideoInfoByIndex?videoId=%s&index=%d", id, index));
                            DefaultHttpClient client = new DefaultHttpClient();
                            HttpResponse response = client.execute(httpGet);
                            return new JSONObject(EntityUtils.toString(response.getEntity()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // On failure null is handed to `onPrepared(JSONObject)`; `onError` is not
                        // called from this path.
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(JSONObject object) {
                    if (listener != null) {
                        listener.onPrepared(object);
                    }
                }
            }.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reached only if creating or starting the task throws, not on request failures inside
            // it.
            if (listener != null) {
                listener.onError();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public static synchronized String preparePlay(String path) throws Exception {
        if (path.endsWith(".96ke")) {
            // Example: "d/v/a.96ke" gives `index` 4, `baseUrl` "d/v/", and a returned URL ending
            // in "/a.m3u8".
            int index = path.lastIndexOf('/') + 1;
            startHttpServer(HttpServer.STREAM_SERVER, path.substring(0, index));
            return String.format("http://localhost:%d/%s", httpServer.getListeningPort(), path.replaceAll(".96ke", ".m3u8").substring(index));
        } else {
            // Paths not ending in `.96ke` are returned unchanged and no server is started.
            return path;
        }
    }

    /**
     * `onPrepared(String)` receives the local manifest URL from the file path;
     * `onPrepared(JSONObject)` receives the fetched info, or null, from the network path.
     */
    public interface OnPreparedListener {

        void onError();

        void onPrepared(String url);

        void onPrepared(JSONObject object);
    }
}
