/*
 * Holds a course, catalog, pack-course and material id together with a play time. Every value is
 * set in the constructor, and no method changes it afterwards.
 */
package com.talrivel.newdemo.entity;

public class AddRecordTimeEntity {

    private int courseId;
    private int catalogId;
    private int packCourseId;
    /**
     * playTime is the only long field; the ids are ints.
     */
    private long playTime;
    private int materialId;

    public AddRecordTimeEntity(int courseId, int catalogId, int packCourseId, long playTime, int materialId) {
        this.courseId = courseId;
        this.catalogId = catalogId;
        this.packCourseId = packCourseId;
        this.playTime = playTime;
        this.materialId = materialId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public int getPackCourseId() {
        return packCourseId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getMaterialId() {
        return materialId;
    }
}
