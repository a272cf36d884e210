/*
 * Models a coupon list: success and message wrap an EntityBean whose ListBean rows each combine
 * row settings (type, status, an amount, a time type, begin and end times, shop text and a show
 * flag) with a nested CouponBean of id, minimum amount, day-count text and a setting status. There
 * is no paging field, so one reply carries the whole list. No validation or computation happens
 * here: amounts are doubles and times are strings, and callers format and compare them.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class CouponEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Type and status are bare int codes with no constants here; 0 also serves as the
             * unset value.
             */
            private int type;
            private int status;
            /**
             * A double, so decimal amounts are held approximately, for example 0.1 plus 0.2 yields
             * 0.30000000000000004; format to the needed decimals before display and avoid exact
             * equality.
             */
            private double limitAtion;
            /**
             * An int code; this class does not relate it to beginTime or endTime.
             */
            private int timeType;
            private String beginTime;
            private String endTime;
            private String shopInfo;
            /**
             * Defaults to false when never set; it has a setter, so callers can change it after
             * the list is loaded without touching other fields.
             */
            private boolean show;
            /**
             * Null when unset, so guard before reading its id or amounts.
             */
            private CouponBean coupon;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getLimitAtion() {
                return limitAtion;
            }

            public void setLimitAtion(double limitAtion) {
                this.limitAtion = limitAtion;
            }

            public int getTimeType() {
                return timeType;
            }

            public void setTimeType(int timeType) {
                this.timeType = timeType;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(String shopInfo) {
                this.shopInfo = shopInfo;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public void setCoupon(CouponBean coupon) {
                this.coupon = coupon;
            }

            public static class CouponBean {

                /**
                 * Read-only from Java because there is no setter, so it holds whatever value was
                 * deserialized, or 0.
                 */
                private int id;
                private double minAmount;
                /**
                 * Held as a string; parse it before using it as a number.
                 */
                private String endDayNum;
                private int settingStatus;

                public int getId() {
                    return id;
                }

                public double getMinAmount() {
                    return minAmount;
                }

                public void setMinAmount(double minAmount) {
                    this.minAmount = minAmount;
                }

                public String getEndDayNum() {
                    return endDayNum;
                }

                public void setEndDayNum(String endDayNum) {
                    this.endDayNum = endDayNum;
                }

                public int getSettingStatus() {
                    return settingStatus;
                }

                public void setSettingStatus(int settingStatus) {
                    this.settingStatus = settingStatus;
                }
            }
        }
    }
}
