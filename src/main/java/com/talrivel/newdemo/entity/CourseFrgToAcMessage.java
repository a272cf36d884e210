/*
 * Public-field carrier of an int what, an order number and a teacher id.
 */
package com.talrivel.newdemo.entity;

public class CourseFrgToAcMessage {

    public int what;
    public String orderNo;
    public int teacherId;
}
