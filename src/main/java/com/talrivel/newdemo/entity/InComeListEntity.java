/*
 * The outer class declares no fields or accessors of its own and only namespaces EntityBean.
 * EntityBean is a single income record with a type, income and bonus amounts, a creation time, a
 * user with nickname and mobile, and an order with shopNames. Unlike the sibling responses, there
 * is no success, message or list wrapper here.
 */
package com.talrivel.newdemo.entity;

public class InComeListEntity {

    public static class EntityBean {

        /**
         * A bare int code; this class gives its values no meaning.
         */
        private int incomeType;
        /**
         * incomePrice and bonusPrice are separate doubles, and nothing here adds them or relates
         * one to the other. Double sums can also show rounding error; for example, 1.1 + 2.2 gives
         * 3.3000000000000003.
         */
        private double incomePrice;
        private double bonusPrice;
        private String createTime;
        private UserMapBean userMap;
        private OrderBean order;

        public int getIncomeType() {
            return incomeType;
        }

        public void setIncomeType(int incomeType) {
            this.incomeType = incomeType;
        }

        public double getIncomePrice() {
            return incomePrice;
        }

        public void setIncomePrice(double incomePrice) {
            this.incomePrice = incomePrice;
        }

        public double getBonusPrice() {
            return bonusPrice;
        }

        public void setBonusPrice(double bonusPrice) {
            this.bonusPrice = bonusPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Stored as given; no date parsing or format check is done here.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public UserMapBean getUserMap() {
            return userMap;
        }

        public void setUserMap(UserMapBean userMap) {
            this.userMap = userMap;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public static class UserMapBean {

            private String nickname;
            private String mobile;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class OrderBean {

            /**
             * A single String, not a list; this class does no splitting or joining of names.
             */
            private String shopNames;

            public String getShopNames() {
                return shopNames;
            }

            public void setShopNames(String shopNames) {
                this.shopNames = shopNames;
            }
        }
    }
}
