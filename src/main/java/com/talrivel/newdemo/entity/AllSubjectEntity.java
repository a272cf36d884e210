/*
 * Wraps a success flag, a message and a list of subjects, each given as an int id and a name.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class AllSubjectEntity {

    private boolean success;
    private String message;
    /**
     * Holds whatever list was set; it is null until setEntity is called.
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

    /**
     * id is an int and defaults to 0 when never set.
     */
    public static class EntityBean {

        private int id;
        private String subjectName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
