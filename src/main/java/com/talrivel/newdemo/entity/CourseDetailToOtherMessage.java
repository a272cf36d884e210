/*
 * Serializable carrier of public fields for a course's name, description, image URL and share URL,
 * plus an order number and an int what.
 */
package com.talrivel.newdemo.entity;

import java.io.Serializable;

public class CourseDetailToOtherMessage implements Serializable {

    public int what;
    public String shareUrl;
    public String courseName;
    public String courseDes;
    public String courseImageUrl;
    public String orderNo;
}
