/*
 * Models an order-list response: a success flag and message wrap an entity whose list holds
 * orders, each with an id, a number, status text, a creation time, three double prices and a list
 * of detail lines. Each detail line names an item and links through shop and course down to an
 * image map that holds a single large string. Only the detail line and the beans below it
 * implement Serializable, so that branch can be written with Java serialization on its own, while
 * the order and the outer response cannot. Unset numbers read 0 and unset references read null.
 */
package com.talrivel.newdemo.entity;

import java.io.Serializable;
import java.util.List;

public class MyOrderEntity {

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
             * A primitive int, so it reads 0 when unset.
             */
            private int id;
            private String orderNo;
            /**
             * Status is free text; no allowed values are checked here.
             */
            private String orderStatus;
            /**
             * Kept as the supplied text and never parsed.
             */
            private String createTime;
            /**
             * sumPrice, yhPrice and realPrice are independent doubles. Nothing here checks any
             * relation between them, and binary rounding applies; for example, 0.1 + 0.2 reads
             * 0.30000000000000004.
             */
            private double sumPrice;
            private double yhPrice;
            private double realPrice;
            /**
             * Null when unset; getOrderDetailsList returns this same list, so edits made through
             * it change the order.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getSumPrice() {
                return sumPrice;
            }

            public void setSumPrice(double sumPrice) {
                this.sumPrice = sumPrice;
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

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            /**
             * Serialization walks every non-transient field, so each field type here must stay
             * Serializable; adding a field of a non-serializable type makes writing throw
             * NotSerializableException.
             */
            public static class OrderDetailsListBean implements Serializable {

                /**
                 * No serialVersionUID is declared, so the JVM derives one from the class shape;
                 * adding or removing a field makes bytes written earlier fail to read back with
                 * InvalidClassException.
                 */
                private String shopName;
                private String shopType;
                private String createTime;
                /**
                 * A primitive int, so an unset value reads 0.
                 */
                private int validDay;
                /**
                 * price and realPrice here belong to the single line and are kept apart from the
                 * order totals; nothing sums them.
                 */
                private double price;
                private double realPrice;
                /**
                 * Null when unset; the large string sits further down, reached through shop,
                 * course, imageMap and mobileUrlMap.
                 */
                private ShopBean shop;

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getShopType() {
                    return shopType;
                }

                public void setShopType(String shopType) {
                    this.shopType = shopType;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getValidDay() {
                    return validDay;
                }

                public void setValidDay(int validDay) {
                    this.validDay = validDay;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getRealPrice() {
                    return realPrice;
                }

                public void setRealPrice(double realPrice) {
                    this.realPrice = realPrice;
                }

                public ShopBean getShop() {
                    return shop;
                }

                public void setShop(ShopBean shop) {
                    this.shop = shop;
                }

                /**
                 * Holds only the course link; it implements Serializable so that the detail line
                 * above can be serialized.
                 */
                public static class ShopBean implements Serializable {

                    private CourseBean course;

                    public CourseBean getCourse() {
                        return course;
                    }

                    public void setCourse(CourseBean course) {
                        this.course = course;
                    }

                    /**
                     * Carries nothing but the image map; a null imageMap ends the chain before
                     * mobileUrlMap is reached.
                     */
                    public static class CourseBean implements Serializable {

                        private ImageMapBean imageMap;

                        public ImageMapBean getImageMap() {
                            return imageMap;
                        }

                        public void setImageMap(ImageMapBean imageMap) {
                            this.imageMap = imageMap;
                        }

                        public static class ImageMapBean implements Serializable {

                            private MobileUrlMapBean mobileUrlMap;

                            public MobileUrlMapBean getMobileUrlMap() {
                                return mobileUrlMap;
                            }

                            public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                                this.mobileUrlMap = mobileUrlMap;
                            }

                            /**
                             * The deepest bean; its only field is a String, which is serializable,
                             * so this class needs nothing more to be written.
                             */
                            public static class MobileUrlMapBean implements Serializable {

                                /**
                                 * Returned exactly as stored, with no format check.
                                 */
                                private String large;

                                public String getLarge() {
                                    return large;
                                }

                                public void setLarge(String large) {
                                    this.large = large;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
