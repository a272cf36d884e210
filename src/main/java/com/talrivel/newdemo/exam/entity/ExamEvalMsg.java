/*
 * Public-field message with a type, an index, a self score and a question id.
 */
package com.talrivel.newdemo.exam.entity;

public class ExamEvalMsg {
    public int type;
    public int index;
    public int self_score;

    public int questionId;//主要处理简答/述 题目类型  questionId是计算scroll高度用到
}
