/*
 * Plain public-field holder for one question's answer state and text.
 */
package com.talrivel.newdemo.exam.entity;

public class ExamAnswerMessage {

  public boolean isFinish;
  public int questionNum;
  public int questionId;
  public int msgFlag;
  public String answerContent;

}
