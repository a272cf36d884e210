/*
 * Public-field message for one answer choice, with multi holding several selected values.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamSubAnswerMessage {
    public int type;
    public List<String> multi;
    public int questionId;
    public int examRecordId;
    public int index;  //子题position
    public int position; //选项position
}
