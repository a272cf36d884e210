/*
 * Models a reply whose entity is a map from a string key to a list of subjects, each with an id
 * and a name, both strings. A map has no fixed key order unless its concrete type gives one, so
 * code that builds grouped sections from it should not rely on ordering.
 */
package com.talrivel.newdemo.entity;

import java.util.List;
import java.util.Map;

public class ClassRoomKindEntity {

    private boolean success;
    private String message;
    private Map<String, List<EntityBean>> entity;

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

    public Map<String, List<EntityBean>> getEntity() {
        return entity;
    }

    public void setEntity(Map<String, List<EntityBean>> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private String id;
        private String subjectName;

        /**
         * This is the only constructor, so Java code must supply both values; there is no no-arg
         * constructor.
         */
        public EntityBean(String id, String subjectName) {
            this.id = id;
            this.subjectName = subjectName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
