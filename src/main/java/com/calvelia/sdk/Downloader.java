/*
 * Holds one video's download and chains its tasks. The constructor restores the saved record.
 * start pushes PrepareTask while no segments are known and DownloadTask otherwise, and each task
 * can push the next one through push. The segment list, the DownloadInfo and isCancelled are
 * shared with the tasks on the download threads. running is set by push and cleared by finished.
 */
package com.calvelia.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One video's download into its folder: a chain of tasks (the playlist, then one segment after another). Its record
 * (status, sizes, finished segments) is saved in the folder, so a download goes on where it stopped.
 */
final class Downloader {

    private static final String RECORD = "download.info";

    final String id;
    final String url;
    final DownloadInfo downloadInfo = new DownloadInfo();
    final List<Segment> segments = new ArrayList<>();
    /**
     * Written by cancel and start on the main thread and read by the running task on a download
     * thread, hence atomic.
     */
    final AtomicBoolean isCancelled = new AtomicBoolean();
    private final File dir;
    private final DownloadManager.OnDownloadListener listener;
    /**
     * The last task pushed, or null; start pushes a new task only while this is null.
     */
    private Task running;

    Downloader(String id, String url, File dir, DownloadManager.OnDownloadListener listener) {
        this.id = id;
        this.url = url;
        this.dir = dir;
        this.listener = listener;
        load();
    }

    String dir() {
        return dir.getPath();
    }

    File dirFile() {
        return dir;
    }

    void start() {
        isCancelled.set(false);
        // Status 6 (connecting) until the segments are listed, then 3 (downloading). While a task
        // is still running, only the flag and the status change, and that task goes on.
        downloadInfo.setStatus(segments.isEmpty() ? 6 : 3);
        if (running == null) {
            push(segments.isEmpty() ? new PrepareTask(this) : new DownloadTask(this));
        }
    }

    /** Stops the running task at its next read and records the download under the given status. */
    void cancel(int status) {
        isCancelled.set(true);
        downloadInfo.setStatus(status);
        save();
    }

    void push(Task task) {
        running = task;
        task.executeOnExecutor(DownloadManager.EXECUTOR);
    }

    void changed() {
        listener.onDownloadChanged(id, downloadInfo.getStatus(), downloadInfo.getProgress());
    }

    void finished(Task task) {
        // PrepareTask pushes its DownloadTask before finished is called for it, so only the
        // current task may clear running.
        if (running == task) {
            running = null;
        }
        changed();
    }

    synchronized void save() {
        // Progress counts finished segments only, whatever part of a segment was read; e.g. 200 of
        // 400 bytes done gives 50.
        downloadInfo.update(downloadInfo.downloadSize);
        // Before PrepareTask creates the folder there is nothing to save into.
        if (!dir.isDirectory()) {
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(new File(dir, RECORD))) {
            JSONArray array = new JSONArray();
            for (Segment segment : segments) {
                array.put(new JSONObject().put("name", segment.name).put("size", segment.size).put("done", segment.isDownloaded));
            }
            fos.write(new JSONObject().put("status", downloadInfo.getStatus()).put("segments", array).toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void load() {
        File file = new File(dir, RECORD);
        // Without a record the download is new: it has no segments and status 0, so start runs
        // PrepareTask.
        if (!file.exists()) {
            return;
        }
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int size;
            while ((size = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, size);
            }
            JSONObject record = new JSONObject(new String(bytes.toByteArray(), "UTF-8"));
            JSONArray array = record.getJSONArray("segments");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Segment segment = new Segment(item.getString("name"), item.getLong("size"), item.getBoolean("done"));
                segments.add(segment);
                downloadInfo.totalSize += segment.size;
                if (segment.isDownloaded) {
                    downloadInfo.downloadSize += segment.size;
                }
            }
            downloadInfo.setStatus(record.getInt("status"));
            downloadInfo.update(downloadInfo.downloadSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
