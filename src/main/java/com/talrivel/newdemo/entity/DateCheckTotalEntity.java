/*
 * Holds a response whose entity is a single int rather than a bean, next to a success flag and a
 * message.
 */
package com.talrivel.newdemo.entity;

public class DateCheckTotalEntity {

    private boolean success;
    private String message;
    /**
     * Defaults to 0 when never set, so a missing value reads the same as a real count of zero.
     */
    private int entity;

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

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }
}
