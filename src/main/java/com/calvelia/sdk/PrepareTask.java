/*
 * Fetches the playlist URL on a download thread and turns it into the folder's video.96ke file and
 * the downloader's segment list. A plain HLS playlist is wrapped, together with its fetched key,
 * into the JSON a .96ke file holds. A .96ke URL is checked by Configuration.parse and stored as
 * fetched. Each playlist line that is neither blank nor a comment becomes a Segment sized by a
 * HEAD request.
 */
package com.calvelia.sdk;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The first step of a download: reads the video's playlist (an HLS ".m3u8", whose key it fetches, or a ".96ke"
 * configuration), keeps it with its key as the folder's ".96ke" file and lists the segments with their sizes.
 */
final class PrepareTask extends Task {

    static final String CONFIGURATION = "video.96ke";

    PrepareTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    protected void onPreExecute() {
        // Status 6 (connecting) is set before super.onPreExecute reports it to the listener.
        downloader.downloadInfo.setStatus(6);
        super.onPreExecute();
    }

    @Override
    void run() throws Exception {
        // Up to and including the last slash, e.g. a/b/index.m3u8 gives a/b/; segment names are
        // appended to it.
        String base = downloader.url.substring(0, downloader.url.lastIndexOf('/') + 1);
        byte[] bytes = get(new URL(downloader.url));
        String m3u8;
        if (downloader.url.endsWith(".96ke")) {
            m3u8 = Configuration.parse(bytes).m3u8;
        } else {
            m3u8 = new String(bytes, "UTF-8");
            Matcher matcher = Pattern.compile("URI=\"([^\"]+)\"").matcher(m3u8);
            // The first URI="..." value, resolved against the playlist URL, is fetched as the key.
            // Without one, a new 16-byte array is stored, which keeps the 16-byte length that
            // Configuration.parse checks.
            byte[] key = matcher.find() ? get(new URL(new URL(downloader.url), matcher.group(1))) : new byte[16];
            bytes = new JSONObject().put("key", Base64.encodeToString(key, Base64.NO_WRAP)).put("m3u8", m3u8)
                    .toString().getBytes("UTF-8");
        }
        List<Segment> segments = new ArrayList<>();
        long totalSize = 0;
        for (String line : m3u8.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(base + line).openConnection();
            conn.setRequestMethod("HEAD");
            long size = conn.getContentLengthLong();
            conn.disconnect();
            segments.add(new Segment(line, size, false));
            totalSize += size;
        }
        // A cancel during the requests leaves the folder, the file and the segment list untouched,
        // so the next start prepares again.
        if (downloader.isCancelled.get()) return;
        downloader.dirFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(downloader.dir() + "/" + CONFIGURATION)) {
            fos.write(bytes);
        }
        downloader.segments.addAll(segments);
        downloader.downloadInfo.totalSize = totalSize;
        downloader.save();
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (exception == null && !downloader.isCancelled.get()) {
            downloader.downloadInfo.setStatus(3);
            // The DownloadTask is pushed before super runs finished(this), so running already
            // points at it and is not cleared.
            downloader.push(new DownloadTask(downloader));
        }
        super.onPostExecute(exception);
    }

    private static byte[] get(URL url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try (InputStream is = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int size;
            while ((size = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, size);
            }
            return bytes.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
