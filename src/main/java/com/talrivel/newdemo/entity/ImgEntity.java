/*
 * Response with a success flag, a message and a flat string-to-string map as its entity.
 */
package com.talrivel.newdemo.entity;

import java.util.Map;

public class ImgEntity {

    private boolean success;
    private String message;
    /**
     * Keys are whatever the given map holds, since nothing here fixes them; the setter stores that
     * same map rather than a copy.
     */
    private Map<String, String> entity;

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

    public Map<String, String> getEntity() {
        return entity;
    }

    public void setEntity(Map<String, String> entity) {
        this.entity = entity;
    }
}
