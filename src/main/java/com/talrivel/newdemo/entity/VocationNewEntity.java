/*
 * Holds a reply whose payload is a map from string keys to lists of chilllBean entries. Each entry
 * has an id, a parentId and a subjectName. No logic runs here.
 */
package com.talrivel.newdemo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class VocationNewEntity {

    private boolean success;
    private String message;
    /**
     * Typed as HashMap, so key order is not kept, and iteration order may differ from the order
     * entries were put in.
     */
    private HashMap<String, List<chilllBean>> entity;

    public boolean getSuccess() {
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

    public HashMap<String, List<chilllBean>> getEntity() {
        return entity;
    }

    public void setEntity(HashMap<String, List<chilllBean>> entity) {
        this.entity = entity;
    }

    /**
     * Serializable, so lists of these can go through Java serialization. parentId is a plain int
     * that nothing here looks up.
     */
    public static class chilllBean implements Serializable {

        private int id;
        private int parentId;
        private String subjectName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
