/*
 * Holds the response to creating an order: a success flag, a message, and an entity with the order
 * number, its status as text and its real price.
 */
package com.talrivel.newdemo.entity;

public class CreatOrderEntity {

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

    public static class EntityBean {

        private String orderNo;
        /**
         * Kept as a raw string; no set of allowed status values is enforced here.
         */
        private String orderStatus;
        /**
         * Stored as a double, so an amount such as 19.9 is a binary approximation; format or round
         * it before display or comparison.
         */
        private double realPrice;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }
    }
}
