/*
 * Result envelope whose entity is a bare boolean instead of a nested bean, so success and entity
 * are two separate flags, both false until set.
 */
package com.talrivel.newdemo.exam.entity;

public class GroupExamRecordEntity {

    private boolean success;
    private String message;
    private boolean entity;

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

    public boolean isEntity() {
        return entity;
    }

    public void setEntity(boolean entity) {
        this.entity = entity;
    }
}
