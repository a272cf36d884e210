/*
 * Public-field message for a fill-in question: its number, id, flag, fill-in entries and answer
 * card data.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamFillInMessage {

  public int questionNum;
  public int questionId;
  public int msgFlag;
  public List<FillInEntity>  fillInEntityList;
  public ExamCardEntity  examCardEntity;
  public ExamCardSection examCardData;
}
