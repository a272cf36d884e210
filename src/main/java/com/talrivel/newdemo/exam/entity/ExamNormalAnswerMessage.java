/*
 * Public-field message for one answer: text, type, type value, multiple choices, question and
 * record ids, and two positions.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamNormalAnswerMessage {
    public String answer;
    public int type;
    public int typeValue;
    public List<String> multi;
    public int questionId;
    public int examRecordId;
    public int index;  //选项position
    public int position; //选项position
}
