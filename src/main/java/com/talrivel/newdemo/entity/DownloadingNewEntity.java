/*
 * Mutable row model for a download in progress. It holds identity (downloadId, url), state
 * (status, progress), display text (catalogName, courseName) and two delete-mode UI flags, all
 * exposed through plain getters and setters with no validation.
 */
package com.talrivel.newdemo.entity;

/**
 * A download that is not finished yet, as shown in the downloading list.
 */
public class DownloadingNewEntity {

    private String downloadId;
    private String url;
    /**
     * Stored as a bare int with no range check; this class gives its values no meaning.
     */
    private int status;
    private boolean video;
    private String catalogName;
    private String courseName;
    /** Progress in percent. */
    private int progress;
    /** Whether the list is in delete mode (check boxes shown). */
    private boolean showDel;
    /**
     * Selection flag kept apart from showDel; turning delete mode off does not clear it, so a
     * selection survives unless the caller resets it.
     */
    private boolean checked;

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the value as given, with no clamping, so anything outside 0 to 100 is kept unchanged.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
