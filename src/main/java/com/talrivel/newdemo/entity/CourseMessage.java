/*
 * Public-field carrier for a course id and name, question ids in one string, three indexes and two
 * flags.
 */
package com.talrivel.newdemo.entity;

public class CourseMessage {

    public int flag;
    public int id;
    public String courseName;
    public String qusIds;
    public int courseIndex;
    public int parentIndex;
    public int subIndex;
    public boolean isCatalog;
}
