/*
 * Holds a paged course list response: a success flag, a message, and an entity with a total count
 * and the courses on hand. Each course carries its id, name, type key, price, two buy counts, one
 * large mobile image URL reached through two nested beans, and its teachers' names. All members
 * are private fields behind plain accessors with no checks or conversion.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class CourseListEntity {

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
         * Nothing ties this to list.size(); a total of 40 can arrive with a list of 10 entries,
         * and both are stored as given.
         */
        private int total;
        /**
         * Null, not empty, when never set; the getter returns the same list instance.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String courseName;
            private String courseTypeKey;
            /**
             * Reaching the image URL takes getImageMap().getMobileUrlMap().getLarge(), and either
             * of the first two calls may return null when that level is absent.
             */
            private ImageMapBean imageMap;
            /**
             * Stored as a binary double, so a price such as 0.1 is not exact and sums of several
             * prices may show small rounding errors; round before display or comparison.
             */
            private double realPrice;
            /**
             * Separate from courseProfile.buyCount; both are stored as given and neither is
             * derived from the other.
             */
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            /**
             * Each entry holds only a teacher name; the list is null when never set and is
             * returned as the same instance, not a copy.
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

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public void setInitBuyNum(int initBuyNum) {
                this.initBuyNum = initBuyNum;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public void setCourseProfile(CourseProfileBean courseProfile) {
                this.courseProfile = courseProfile;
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

                public static class MobileUrlMapBean {

                    private String large;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }
                }
            }

            /**
             * Wraps a single int, so buyCount reads 0 when never set or when the profile exists
             * without it.
             */
            public static class CourseProfileBean {

                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }

                public void setBuyCount(int buyCount) {
                    this.buyCount = buyCount;
                }
            }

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
