/*
 * Models a reply whose entity is a list of course coupons, each with a string id, int type and
 * time type, two double amounts, an end time string and a receive flag. There is no wrapper object
 * or paging field, so the whole list arrives at once.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class CourseCouponEntity {

    private boolean success;
    private String message;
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

        /**
         * A string here, while CouponEntity's CouponBean uses an int id, so comparing ids across
         * the two needs a conversion.
         */
        private String id;
        private int type;
        /**
         * Both amounts are doubles, so values like 0.1 are held approximately; round them when
         * formatting.
         */
        private double limitAtion;
        private double minAmount;
        private int timeType;
        private String endTime;
        /**
         * Defaults to false; it has a setter, so it can be changed locally after an action without
         * reloading the list.
         */
        private boolean receive;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getLimitAtion() {
            return limitAtion;
        }

        public void setLimitAtion(double limitAtion) {
            this.limitAtion = limitAtion;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(double minAmount) {
            this.minAmount = minAmount;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }
    }
}
