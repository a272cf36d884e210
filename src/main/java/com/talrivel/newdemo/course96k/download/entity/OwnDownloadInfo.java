package com.talrivel.newdemo.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A local download record (table OWN_DOWNLOAD_INFO): one downloaded or downloading lesson of a course.
 *
 * <p>status: 2 not started, 3 downloading, 4 finished, 5 paused, 6 connecting, 7 failed, 8 queued.
 */
@Entity
public class OwnDownloadInfo {

    @Id(autoincrement = true)
    private Long id;
    /** Id of the download, used to pause, resume and delete it. */
    @Unique
    private String downloadId;
    /** Code of the lesson's media: names its folder under the download folder. */
    private String url;
    private String type;
    private int status;
    /** Download progress in percent. */
    private int progress;
    private boolean isVideo;
    /** true: a second-level catalog item; false: a third-level item under parentName. */
    private boolean isCatalog;
    /** Index of the second-level catalog (the item itself, or the parent of a third-level item). */
    private int parentIndex;
    /** Index of a third-level item inside its parent. */
    private int catalogIndex;
    private int courseId;
    /** Index of the course in the directory it was downloaded from. */
    private int courseIndex;
    private String courseImg;
    private String courseName;
    private String catalogName;
    private String parentName;
    /** Checked for deletion in the downloading list. */
    private boolean isChecked;

    public OwnDownloadInfo(Long id, String downloadId, String url, String type, int status, int progress,
                           boolean isVideo, boolean isCatalog, int parentIndex, int catalogIndex, int courseId,
                           int courseIndex, String courseImg, String courseName, String catalogName,
                           String parentName, boolean isChecked) {
        this.id = id;
        this.downloadId = downloadId;
        this.url = url;
        this.type = type;
        this.status = status;
        this.progress = progress;
        this.isVideo = isVideo;
        this.isCatalog = isCatalog;
        this.parentIndex = parentIndex;
        this.catalogIndex = catalogIndex;
        this.courseId = courseId;
        this.courseIndex = courseIndex;
        this.courseImg = courseImg;
        this.courseName = courseName;
        this.catalogName = catalogName;
        this.parentName = parentName;
        this.isChecked = isChecked;
    }

    public OwnDownloadInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public boolean getIsCatalog() {
        return isCatalog;
    }

    public void setIsCatalog(boolean isCatalog) {
        this.isCatalog = isCatalog;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getCatalogIndex() {
        return catalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
