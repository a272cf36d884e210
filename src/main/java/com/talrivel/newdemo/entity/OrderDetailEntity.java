/*
 * Holds a response made of a success flag, a message and an EntityBean with two lists of named
 * items. An unset success reads false and an unset entity reads null, so callers should check both
 * before reading the lists.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class OrderDetailEntity {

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

    /**
     * Only getters exist here, so callers cannot replace either list through this class; each
     * getter returns the stored list itself, so a caller's edits to it change this bean.
     */
    public static class EntityBean {

        private List<NameBean> courseList;
        private List<NameBean> couponList;

        public List<NameBean> getCourseList() {
            return courseList;
        }

        public List<NameBean> getCouponList() {
            return couponList;
        }

        public static class NameBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
