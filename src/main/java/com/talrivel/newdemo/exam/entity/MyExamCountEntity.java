/*
 * Holds a success/message envelope with one EntityBean of exam statistics, and every statistic is
 * a String rather than a number. Setters and getters pass values through untouched, so any parsing
 * into numbers is left to callers.
 */
package com.talrivel.newdemo.exam.entity;

public class MyExamCountEntity {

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

    public static class EntityBean {

        /**
         * lastSelectSubjectIds is a single string, not a list; nothing here splits or parses it.
         */
        private String lastSelectSubjectIds;
        /**
         * Counts, averages and rank are held as text, so a missing value is null rather than 0.
         * Callers must handle null and non-numeric text before doing arithmetic; for example,
         * Integer.parseInt throws NumberFormatException on null.
         */
        private String totalCount;
        private String examCount;
        private String averageScore;
        private String averagePrecision;
        private String rank;
        /**
         * custom is free text with no format set here.
         */
        private String custom;

        public String getLastSelectSubjectIds() {
            return lastSelectSubjectIds;
        }

        public void setLastSelectSubjectIds(String lastSelectSubjectIds) {
            this.lastSelectSubjectIds = lastSelectSubjectIds;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getExamCount() {
            return examCount;
        }

        public void setExamCount(String examCount) {
            this.examCount = examCount;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getAveragePrecision() {
            return averagePrecision;
        }

        public void setAveragePrecision(String averagePrecision) {
            this.averagePrecision = averagePrecision;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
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
