/*
 * Models a reply whose entity is a single string instead of a nested object, next to the usual
 * success flag and message; any structure inside that string is for callers to interpret.
 */
package com.talrivel.newdemo.entity;

public class CouponShopDataEntity {

    private boolean success;
    private String message;
    private String entity;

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

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
