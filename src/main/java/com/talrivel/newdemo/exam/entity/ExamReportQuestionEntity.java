/*
 * Pairs a question's score with the user's score as two independent doubles, each 0.0 by default;
 * nothing here checks that one stays within the other.
 */
package com.talrivel.newdemo.exam.entity;

public class ExamReportQuestionEntity {

    private double score;
    private double userScore;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }
}
