/*
 * Holds an order-submission reply: a success flag, a message and a payload grouping the order's
 * shops, coupon codes, activities, price and account balance. There is no logic, so callers read
 * it top down, starting with entity and then each list or bean. The coupon and activity beans,
 * including their nested classes, implement Serializable and can go through Java serialization.
 * The shop, price and account beans do not implement it.
 */
package com.talrivel.newdemo.entity;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderEntity {

    private boolean success;
    private String message;
    /**
     * Null until set; all five order parts hang off it.
     */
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
         * The list fields keep the caller's reference unchanged and stay null when unset, so an
         * absent list differs from an empty one.
         */
        private List<ShopVoListBean> shopVoList;
        private List<CouponCodeListBean> couponCodeList;
        private List<ActivityBean> activityList;
        /**
         * A single price bean covers the whole order, not each shop.
         */
        private OrderPriceBean orderPrice;
        private UserAccountBean userAccount;

        public List<ShopVoListBean> getShopVoList() {
            return shopVoList;
        }

        public void setShopVoList(List<ShopVoListBean> shopVoList) {
            this.shopVoList = shopVoList;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        public void setCouponCodeList(List<CouponCodeListBean> couponCodeList) {
            this.couponCodeList = couponCodeList;
        }

        public List<ActivityBean> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<ActivityBean> activityList) {
            this.activityList = activityList;
        }

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(OrderPriceBean orderPrice) {
            this.orderPrice = orderPrice;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(UserAccountBean userAccount) {
            this.userAccount = userAccount;
        }

        /**
         * Only the shop name is kept for each shop entry.
         */
        public static class ShopVoListBean {

            private String shopName;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }

        /**
         * Both amounts are doubles, so sums of them can carry binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004); format them before display.
         */
        public static class OrderPriceBean {

            private double memberSubPrice;
            private double realPrice;

            public double getMemberSubPrice() {
                return memberSubPrice;
            }

            public void setMemberSubPrice(double memberSubPrice) {
                this.memberSubPrice = memberSubPrice;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }
        }

        public static class UserAccountBean {

            /**
             * The balance reads 0.0 when unset, which looks the same as an empty account.
             */
            private double balance;

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }
        }

        /**
         * One coupon-code entry; its amounts and time rules are in the nested CouponBean.
         * Serializable needs every nested field type to be serializable too, which is why
         * CouponBean and its children implement it. A field of a non-serializable type added
         * anywhere below would make serialization throw NotSerializableException.
         */
        public static class CouponCodeListBean implements Serializable {

            private String couponCode;
            /**
             * type and status are raw int codes that are not defined in this class; both read 0
             * when unset.
             */
            private int type;
            private int status;
            /**
             * This entry's endTime is a separate string from CouponBean.endTime, and the two are
             * never synced, so read the one you mean.
             */
            private String endTime;
            private CouponBean coupon;

            public String getCouponCode() {
                return couponCode;
            }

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

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public void setCoupon(CouponBean coupon) {
                this.coupon = coupon;
            }

            public static class CouponBean implements Serializable {

                /**
                 * Nothing in this bean compares limitAtion or minAmount with each other or with
                 * the order price; any such check is up to the caller.
                 */
                private double limitAtion;
                private double minAmount;
                /**
                 * timeType is a raw int code, and endTime below is kept as an unparsed string.
                 */
                private int timeType;
                private String endTime;
                /**
                 * Subject names attached to the coupon sit two levels deep: subjectMap.subjectName
                 * and subjectMap.subChildmap.subjectName.
                 */
                private SubjectMapBean subjectMap;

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

                public SubjectMapBean getSubjectMap() {
                    return subjectMap;
                }

                public void setSubjectMap(SubjectMapBean subjectMap) {
                    this.subjectMap = subjectMap;
                }

                public static class SubjectMapBean implements Serializable {

                    private String subjectName;
                    private SubChildmapBean subChildmap;

                    public String getSubjectName() {
                        return subjectName;
                    }

                    public void setSubjectName(String subjectName) {
                        this.subjectName = subjectName;
                    }

                    public SubChildmapBean getSubChildmap() {
                        return subChildmap;
                    }

                    public void setSubChildmap(SubChildmapBean subChildmap) {
                        this.subChildmap = subChildmap;
                    }

                    /**
                     * It uses the same field name, subjectName, as its parent, so code must pick
                     * the level explicitly.
                     */
                    public static class SubChildmapBean implements Serializable {

                        private String subjectName;

                        public String getSubjectName() {
                            return subjectName;
                        }

                        public void setSubjectName(String subjectName) {
                            this.subjectName = subjectName;
                        }
                    }
                }
            }
        }

        /**
         * One activity entry. It is Serializable like the coupon beans, so every field type here
         * must stay serializable.
         */
        public static class ActivityBean implements Serializable {

            /**
             * This id is a long, unlike the int ids in the other beans, and it reads 0 when unset.
             */
            private long id;
            /**
             * activityType is a free string, not an enum, so comparisons must match its exact
             * text.
             */
            private String activityType;
            /**
             * askAmount and subAmount are doubles stored as given; no arithmetic on them happens
             * in this class.
             */
            private double askAmount;

            public long getId() {
                return id;
            }
            private double subAmount;
            private String activityName;
            private String depict;

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public double getAskAmount() {
                return askAmount;
            }

            public void setAskAmount(double askAmount) {
                this.askAmount = askAmount;
            }

            public double getSubAmount() {
                return subAmount;
            }

            public void setSubAmount(double subAmount) {
                this.subAmount = subAmount;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }
        }
    }
}
