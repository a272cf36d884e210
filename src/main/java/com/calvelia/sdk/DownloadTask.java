/*
 * Downloads a segmented file one segment per task run. Each run sums the segments already marked
 * downloaded and streams the first pending one from the directory of `downloader.url` into
 * `downloader.dir()`, checking `downloader.isCancelled` before and between reads. It then marks
 * the segment done and saves. `onPostExecute` pushes a fresh `DownloadTask` while status stays 3,
 * so the chain advances until no segment is pending and `run` sets status 4.
 */
package com.calvelia.sdk;

import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@MobInstrumented
final class DownloadTask extends Task {

    /**
     * 64 KiB read buffer, allocated per task and reused for every read of the one segment this
     * task fetches.
     */
    byte[] buffer = new byte[64 * 1024];

    DownloadTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    protected void onPreExecute() {
        int status = downloader.downloadInfo.getStatus();
        // Statuses 4 and 7 are kept as they are; any other becomes 3, which `onPostExecute`
        // requires before it chains the next task.
        if (!(status == 4 || status == 7))
            downloader.downloadInfo.setStatus(3);
        super.onPreExecute();
    }

    @Override
    void run() throws Exception {
        int status = downloader.downloadInfo.getStatus();
        // Re-checked here so a task already queued does no work if the status moved to 4 or 7 in
        // the meantime.
        if (status == 4 || status == 7)
            return;

        if (downloader.isCancelled.get()) return;

        // Sum up finished segments and pick the first one still to download
        long downloadSize = 0;
        Segment segment = null;
        // Example: finished sizes 100 and 200 with the third segment pending gives `downloadSize`
        // 300 and picks the third segment.
        for (Segment s : downloader.segments) {
            if (s.isDownloaded)
                downloadSize += s.size;
            else {
                if (segment == null) segment = s;
            }
        }
        // An empty `segments` list also lands here and is treated as fully downloaded.
        if (segment == null) {
            downloader.downloadInfo.setStatus(4);
            downloader.save();
            return;
        }

        downloader.downloadInfo.startRecord();
        downloader.downloadInfo.downloadSize = downloadSize;

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Replaces the last path element of `downloader.url` with the segment name, e.g.
            // "a/b/index" plus "s1.ts" gives "a/b/s1.ts".
            URL url = new URL(downloader.url.substring(0, downloader.url.lastIndexOf('/') + 1) + segment.name);
            HttpURLConnection conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            conn.setDefaultUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            // A timeout of 0 makes connect and read wait without limit.
            conn.setConnectTimeout(0);
            conn.setReadTimeout(0);

            is = conn.getInputStream();
            // Opened with append=false, so a retried segment is rewritten from an empty file.
            fos = new FileOutputStream(downloader.dir() + "/" + segment.name, false);
            int size = is.read(buffer);
            int sum1 = 0;
            while (size != -1) {
                // On cancel the loop stops with the segment still pending, so a later run
                // downloads it again from the start.
                if (downloader.isCancelled.get()) {
                    conn.disconnect();
                    break;
                }
                fos.write(buffer, 0, size);
                sum1 += size;
                if (downloader.downloadInfo.record(size)) {
                    publishProgress();
                }
                size = is.read(buffer);
            }
            if (!downloader.isCancelled.get()) {
                // The byte count must equal the expected segment size exactly; otherwise the
                // exception leaves the segment pending.
                if (sum1 != segment.size) {
                    throw new Exception();
                }
                downloader.downloadInfo.downloadSize += segment.size;
                segment.isDownloaded = true;
                downloader.save();
                return;
            }
        } finally {
            // Each stream is closed in its own try, so a failing close of one still lets the other
            // close.
            try {
                if (is != null)
                    is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(Exception exception) {
        // Chains only after a run with no exception, no cancel, and status still 3.
        if (exception == null && !downloader.isCancelled.get() && downloader.downloadInfo.getStatus() == 3)
            downloader.push(new DownloadTask(downloader));
        super.onPostExecute(exception);
    }
}
