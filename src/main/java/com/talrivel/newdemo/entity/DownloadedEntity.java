/*
 * Plain holder for one course in a downloaded list: its id, name, index, image and count of
 * downloaded files. Each value is read and written through a getter and setter, with no checks and
 * no defaults beyond Java's null and zero.
 */
package com.talrivel.newdemo.entity;

public class DownloadedEntity {

    /**
     * Kept as a String, while DirectoryMessage holds courseId as an int, so matching the two needs
     * a conversion.
     */
    private String courseId;
    private String courseName;
    private int courseIndex;
    private String courseImg;
    /** Number of downloaded files of the course. */
    private int count;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
