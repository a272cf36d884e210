/*
 * Holds a success flag, a message and an entity of type T, so one class can carry any payload
 * type. getEntity returns null until setEntity is called.
 */
package com.talrivel.newdemo.entity;

public class BaseBean<T> {

    private boolean success;
    private String message;
    private T entity;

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

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }
}
