/*
 * Holds a sign-in lookup response whose entity is a list of entries, each carrying only a sign
 * date as text.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class DataCheckSignInEntity {

    private boolean success;
    private String message;
    /**
     * A list rather than a single bean, and null rather than empty when never set.
     */
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * Kept as a raw string and never parsed here, so its format is whatever the source
         * supplied.
         */
        private String signDate;

        public String getSignDate() {
            return signDate;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }
    }
}
