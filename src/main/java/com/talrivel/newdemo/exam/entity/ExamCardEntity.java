/*
 * Serializable answer card cell that holds a question index plus either a finished flag or a score
 * state, each set by its own constructor.
 */
package com.talrivel.newdemo.exam.entity;

import java.io.Serializable;

public class ExamCardEntity implements Serializable {

  //试题序号
  private int trueIndex;
  //是否完成
  private boolean finish;
  private int scoreState;//得分情况

  /**
   * scoreState keeps its default of 0 when this constructor is used.
   */
  public ExamCardEntity(int trueIndex, boolean finish) {
    this.trueIndex = trueIndex;
    this.finish = finish;
  }

  /**
   * finish keeps its default of false when this constructor is used.
   */
  public ExamCardEntity(int trueIndex, int scoreState) {
    this.trueIndex = trueIndex;
    this.scoreState = scoreState;
  }

  public int getScoreState() {
    return scoreState;
  }

  public void setScoreState(int scoreState) {
    this.scoreState = scoreState;
  }

  public int getTrueIndex() {
    return trueIndex;
  }

  public void setTrueIndex(int trueIndex) {
    this.trueIndex = trueIndex;
  }

  public boolean isFinish() {
    return finish;
  }

  public void setFinish(boolean finish) {
    this.finish = finish;
  }
}
