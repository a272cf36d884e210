package com.calvelia.sdk;

/**
 * The record of a download: its status (3 downloading, 4 finished, 5 paused, 6 connecting, 7 failed, 8 queued),
 * its size, the bytes of its finished segments and its progress in percent.
 */
final class DownloadInfo {

    private volatile int status;
    private volatile int progress;
    long totalSize;
    /** Bytes of the finished segments. */
    long downloadSize;
    /** Bytes of the segment being downloaded. */
    private long recordSize;

    int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    int getProgress() {
        return progress;
    }

    /** Starts counting the bytes of the next segment. */
    void startRecord() {
        recordSize = 0;
    }

    /** Counts bytes of the current segment; true when the progress in percent has changed. */
    boolean record(int size) {
        recordSize += size;
        return update(downloadSize + recordSize);
    }

    boolean update(long size) {
        int percent = totalSize <= 0 ? 0 : (int) (size * 100 / totalSize);
        if (percent == progress) {
            return false;
        }
        progress = percent;
        return true;
    }
}
