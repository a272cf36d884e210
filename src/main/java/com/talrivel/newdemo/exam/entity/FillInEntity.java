/*
 * Pairs a question number with its content; the number is fixed by the constructor, while the
 * content can later be replaced through its only setter.
 */
package com.talrivel.newdemo.exam.entity;

public class FillInEntity {

    private String questionNum;
    private String questionContent;

    public FillInEntity(String questionNum, String questionContent) {
        this.questionNum = questionNum;
        this.questionContent = questionContent;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
