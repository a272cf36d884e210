/*
 * Holds a response with a success flag, a message and an EntityBean reporting alipayStatus and
 * weixinStatus as Strings. Nothing here turns the statuses into booleans, so callers compare them
 * as text, and either reads null if unset.
 */
package com.talrivel.newdemo.entity;

public class QueryPayTypeEntity {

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

        private String alipayStatus;
        private String weixinStatus;

        public String getAlipayStatus() {
            return alipayStatus;
        }

        public void setAlipayStatus(String alipayStatus) {
            this.alipayStatus = alipayStatus;
        }

        public String getWeixinStatus() {
            return weixinStatus;
        }

        public void setWeixinStatus(String weixinStatus) {
            this.weixinStatus = weixinStatus;
        }
    }
}
