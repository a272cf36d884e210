/*
 * Models a reply made of a success flag, a message and one EntityBean with summary text, two
 * counts held as strings and a join flag. Only the outer flag and message have setters, so
 * ordinary Java calls cannot change the entity or its values, which stay null or false unless
 * filled reflectively.
 */
package com.talrivel.newdemo.entity;

public class ClassDetailEntity {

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

    public static class EntityBean {

        private String summary;
        /**
         * The counts are strings, so parse them before any arithmetic, and expect null when
         * absent.
         */
        private String studentCount;
        private String topicCount;
        private boolean join;

        public String getSummary() {
            return summary;
        }

        public String getStudentCount() {
            return studentCount;
        }

        public String getTopicCount() {
            return topicCount;
        }

        public boolean isJoin() {
            return join;
        }
    }
}
