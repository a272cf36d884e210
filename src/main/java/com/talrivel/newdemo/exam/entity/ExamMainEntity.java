/*
 * Holds a result envelope made of a success flag, a message and one nested EntityBean of exam
 * summary figures. Both levels are plain mutable beans: each setter stores its argument as given,
 * and each getter returns the stored value, with no checks or derived values. Any field never set
 * keeps the Java default (false, 0, 0.0 or null).
 */
package com.talrivel.newdemo.exam.entity;

public class ExamMainEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * EntityBean keeps the counts and rank as int, accuracy and average score as double, and
     * custom as free text. The outer entity stays null until setEntity runs, so a chain like
     * getEntity().getRank() needs a non-null entity first.
     */
    public static class EntityBean {

        private int totalCount;
        private double accuracy;
        private int examCount;
        private double avgScore;
        private int rank;
        private String custom;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }
    }
}
