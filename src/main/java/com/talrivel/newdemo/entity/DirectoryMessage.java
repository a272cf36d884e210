/*
 * Mutable message pairing one course directory entry with a course id, course type, teacher name
 * and a what code.
 */
package com.talrivel.newdemo.entity;

public class DirectoryMessage {

    public int what;
    public int courseId;
    public String courseType;
    public String teacherName;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
