/*
 * Holds the response to saving a sign-in: a success flag, a message, and an entity with an int
 * score and an int day.
 */
package com.talrivel.newdemo.entity;

public class DateCheckSaveSingInEntity {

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
         * Both ints default to 0 when not set, so an absent score or day cannot be told apart from
         * a real value of 0.
         */
        private int score;
        private int day;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }
}
