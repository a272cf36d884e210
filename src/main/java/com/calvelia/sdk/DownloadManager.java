package com.calvelia.sdk;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Downloads videos (HLS playlists, their key and segments) into folders under the download folder, two segments
 * at a time. Its methods are called on the main thread, and the listeners hear of each download there.
 */
public final class DownloadManager {

    static final Executor EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "DownloadManager");
        thread.setDaemon(true);
        return thread;
    });

    private static final Map<String, Downloader> DOWNLOADERS = new HashMap<>();
    private static String path;

    private DownloadManager() {
    }

    /** Sets (and creates) the download folder. */
    public static void init(String path, OnDownloaderInitCompleteListener listener) {
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) {
            DownloadManager.path = path;
            listener.onComplete();
        } else {
            listener.onError(new IOException("cannot create the download folder " + path));
        }
    }

    /** Starts a download, or goes on with it, from the playlist url into the folder name under the download folder. */
    public static void start(String id, String url, String name, OnDownloadListener listener) {
        Downloader downloader = DOWNLOADERS.get(id);
        if (downloader == null) {
            downloader = new Downloader(id, url, new File(path, name), listener);
            DOWNLOADERS.put(id, downloader);
        }
        downloader.start();
    }

    /** Stops a download; it keeps what it has and is recorded under the given status. */
    public static void stop(String id, int status) {
        Downloader downloader = DOWNLOADERS.get(id);
        if (downloader != null) {
            downloader.cancel(status);
        }
    }

    /** Stops a download and deletes its folder. */
    public static void delete(String id, String name) {
        Downloader downloader = DOWNLOADERS.remove(id);
        if (downloader != null) {
            downloader.cancel(downloader.downloadInfo.getStatus());
        }
        deleteFile(new File(path, name));
    }

    private static void deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    public interface OnDownloadListener {
        /** A download started, progressed or ended: its status and progress in percent. */
        void onDownloadChanged(String id, int status, int progress);
    }
}
