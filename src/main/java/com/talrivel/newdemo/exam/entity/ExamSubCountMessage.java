/*
 * Public-field message pairing a question id with a sub-item count and a flag.
 */
package com.talrivel.newdemo.exam.entity;

public class ExamSubCountMessage {

    public int msgFlag;
    public int subSize;
    public int questionId;
}
