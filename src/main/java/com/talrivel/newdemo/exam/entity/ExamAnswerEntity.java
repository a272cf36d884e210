/*
 * Holds one answer: a public flag, index and question id plus an Answers holder.
 */
package com.talrivel.newdemo.exam.entity;

public class ExamAnswerEntity {

    public int msgFlag;
    public int index;
    public int questionId;
    /**
     * Created eagerly so callers can set answers.answer without creating the holder first.
     */
    private Answers answers = new Answers();

    public Answers getAnswers() {
        return answers;
    }

    public void setAnswers(Answers answers) {
        this.answers = answers;
    }

    public static class Answers {
        public String answer;
    }
}
