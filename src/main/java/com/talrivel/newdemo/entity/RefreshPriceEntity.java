/*
 * Holds a recalculated price response. The EntityBean has per-item real prices in shopVoList, an
 * OrderPriceBean of freight, yh and real prices, and two sums. No total is computed here:
 * sumRealPrice and sumDiscountPrice are stored values that need not equal the sum of the realPrice
 * entries in shopVoList, and each unset double reads 0.0.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class RefreshPriceEntity {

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

        private List<ShopVoListBean> shopVoList;
        /**
         * Reads null until setOrderPrice is called, so check it before reading its three prices.
         */
        private OrderPriceBean orderPrice;
        private double sumDiscountPrice;
        private double sumRealPrice;

        public List<ShopVoListBean> getShopVoList() {
            return shopVoList;
        }

        public void setShopVoList(List<ShopVoListBean> shopVoList) {
            this.shopVoList = shopVoList;
        }

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(OrderPriceBean orderPrice) {
            this.orderPrice = orderPrice;
        }

        public double getSumDiscountPrice() {
            return sumDiscountPrice;
        }

        public void setSumDiscountPrice(double sumDiscountPrice) {
            this.sumDiscountPrice = sumDiscountPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }

        public void setSumRealPrice(double sumRealPrice) {
            this.sumRealPrice = sumRealPrice;
        }

        /**
         * Holds only one item's realPrice.
         */
        public static class ShopVoListBean {

            private double realPrice;

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }
        }

        /**
         * Three independent doubles; this class does not tie realPrice to freightPrice or yhPrice.
         */
        public static class OrderPriceBean {

            private double freightPrice;
            private double yhPrice;
            private double realPrice;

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

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }
        }
    }
}
