/*
 * Holds a list of purchase entries: a success flag, a message and a payload with one list. Each
 * entry has a shop name, a creation time and a price. No logic runs here.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class UserMemberBuyRecord {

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

        /**
         * Entries keep the order they were given in; this is null, not empty, when no list was
         * set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String shopName;
            /**
             * createTime stays an unparsed string, so sorting it as text matches time order only
             * if the format has a fixed width.
             */
            private String createTime;
            /**
             * price is a double, so totals summed from it can show rounding such as
             * 0.30000000000000004; format them before display.
             */
            private double price;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
