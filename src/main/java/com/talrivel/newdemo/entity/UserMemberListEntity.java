/*
 * Holds a list of membership options: a success flag, a message and a payload that is itself a
 * list. Each entry has an id, a name, a price and a check flag.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class UserMemberListEntity {

    private boolean success;
    private String message;
    /**
     * Unlike the other replies, entity here is a List directly, with no wrapper bean.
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

    public static class EntityBean {

        private int id;
        private String memberName;
        private double price;
        /**
         * check has a setter, but nothing here clears the other entries, so keeping just one entry
         * checked is up to the caller.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
