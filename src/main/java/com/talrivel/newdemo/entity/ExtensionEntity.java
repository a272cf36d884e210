/*
 * Models a response with a success flag, a message and an Entity whose list holds one EntityBean
 * per row. Each row has a name, a type key, a buy count, a real price, a share URL, a summary,
 * large and small image URLs and a list of teacher names. Unlike the sibling responses, the list
 * wrapper is named Entity and each row is named EntityBean. The types only store what their
 * setters receive.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ExtensionEntity {

    private boolean success;
    private String message;
    private Entity entity;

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

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    /**
     * Wrapper of the list alone, with EntityBean as the row type inside it. Code taken from the
     * sibling responses, where EntityBean is the wrapper, must not mix the two.
     */
    public static class Entity {

        private List<EntityBean> list;

        public List<EntityBean> getList() {
            return list;
        }

        public void setList(List<EntityBean> list) {
            this.list = list;
        }

        public static class EntityBean {

            private int id;
            private String courseName;
            /**
             * A String key, not a numeric code; this class maps it to nothing.
             */
            private String courseTypeKey;
            private int buyCount;
            /**
             * A double, so price arithmetic can pick up binary rounding error; for example, 1.1 +
             * 2.2 gives 3.3000000000000003.
             */
            private double realPrice;
            private String shareUrl;
            private String summary;
            private ImageMapBean imageMap;
            /**
             * A list rather than one teacher. It stays null until set and may hold several names
             * that a display has to join.
             */
            private List<TeacherListBean> teacherList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public void setCourseTypeKey(String courseTypeKey) {
                this.courseTypeKey = courseTypeKey;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBean> teacherList) {
                this.teacherList = teacherList;
            }

            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                /**
                 * Holds both a large and a small URL, unlike the single large URL in the sibling
                 * image beans; either is null if never set.
                 */
                public static class MobileUrlMapBean {

                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }
            }

            /**
             * Wraps a single teacherName; each row carries a list of these, so several names can
             * be attached to one row.
             */
            public static class TeacherListBean {

                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }
            }
        }
    }
}
