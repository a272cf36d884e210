/*
 * Models a response for paying an existing order again: a success flag and message, plus an
 * EntityBean that pairs an order with a user account balance. The order holds its number, its
 * type, three price figures and a list of line items, and each line item holds a shop id, a shop
 * type and a buy count. Nothing here computes or checks the prices. Each getter returns whatever
 * was last set, and unset numbers read as zero.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class PayAgainEnity {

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

        private OrderBean order;
        private UserAccountBean userAccount;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(UserAccountBean userAccount) {
            this.userAccount = userAccount;
        }

        /**
         * realPrice, freightPrice and yhPrice are separate stored doubles, and this class enforces
         * no relation between them, so a caller must not assume any one is derived from the
         * others.
         */
        public static class OrderBean {

            private String orderNo;
            private String orderType;
            private double realPrice;
            private double freightPrice;
            private double yhPrice;
            /**
             * The setter stores the caller's list and the getter hands back that same object, so
             * later edits on either side are shared; the field reads null if never set.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(double freightPrice) {
                this.freightPrice = freightPrice;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public void setYhPrice(double yhPrice) {
                this.yhPrice = yhPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            /**
             * shopId and buyNum are ints that default to 0, so an unset value reads the same as a
             * real zero.
             */
            public static class OrderDetailsListBean {

                private int shopId;
                private String shopType;
                private int buyNum;

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getShopType() {
                    return shopType;
                }

                public void setShopType(String shopType) {
                    this.shopType = shopType;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }
            }
        }

        /**
         * Holds only balance; this class never compares it with the order's realPrice.
         */
        public static class UserAccountBean {

            private double balance;

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }
        }
    }
}
