/*
 * Mutable record of one download, filled in by the download manager. It keeps where to fetch from
 * and where to write, and its progress and total are updated from the network callback thread as
 * bytes arrive.
 */
package com.ixdetia.educationroom.util.download;

/**
 * 一个下载任务: 从 url 下载到 filePath 目录下的 fileName
 */
public class DownloadInfo {

    /** 下载失败时的 total */
    public static final long TOTAL_ERROR = -1;

    /**
     * The full address, including any query string; the download manager also uses it as the key
     * that blocks duplicate downloads.
     */
    private String url;
    /** 存放的目录 */
    private String filePath;
    /** 文件名, 以 "/" 开头, 取自 url 的最后一段 */
    private String fileName;
    /** 文件大小 (字节), 下载失败时为 {@link #TOTAL_ERROR} */
    private long total;
    /** 已下载的字节数 */
    private long progress;

    /**
     * total and progress start at 0, and total stays 0 until the download ends, so a total of 0
     * alone does not mean an empty file.
     */
    public DownloadInfo(String url, String filePath, String fileName) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", total=" + total +
                ", progress=" + progress +
                '}';
    }
}
