/*
 * Carries a success flag, a message and one nested record of two strings, name and notLive, set
 * and read only through plain accessors.
 */
package com.talrivel.newdemo.entity;

public class IntegralNameEntity {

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

        private String name;
        /**
         * Kept as a String, not a boolean, so callers must compare its text themselves; it is null
         * until set.
         */
        private String notLive;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNotLive() {
            return notLive;
        }

        public void setNotLive(String notLive) {
            this.notLive = notLive;
        }
    }
}
