/*
 * Models a course-list response nested several levels deep: a success flag and message wrap an
 * entity whose list holds records, each pointing to a course with its price, image map, profile
 * and teacher list. Reaching the large image string means walking course, imageMap, mobileUrlMap
 * and then large in that order, and any of those links can be null because no object field is
 * given a default here. Numeric fields read 0 and booleans read false until set. Getters return
 * the stored references, so a list changed through a getter changes this object.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class MyCourseEntity {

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
             * courseTypeKey appears both here and on CourseBean; the two are separate fields, and
             * nothing here keeps them equal.
             */
            private String courseTypeKey;
            private String orderNo;
            /**
             * Kept as the supplied text; nothing here parses it.
             */
            private String validHint;
            /**
             * A double with no range check, so any value given, including a negative one, is kept
             * as is.
             */
            private double studySpeed;
            /**
             * Null when the record carries no course; every image, price or teacher lookup goes
             * through this reference.
             */
            private CourseBean course;

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public void setCourseTypeKey(String courseTypeKey) {
                this.courseTypeKey = courseTypeKey;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getValidHint() {
                return validHint;
            }

            public void setValidHint(String validHint) {
                this.validHint = validHint;
            }

            public double getStudySpeed() {
                return studySpeed;
            }

            public void setStudySpeed(double studySpeed) {
                this.studySpeed = studySpeed;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * Static nested, so it can be created without an enclosing ListBean instance.
             */
            public static class CourseBean {

                /**
                 * id and status are ints, so an unset value reads 0 and cannot be told apart from
                 * a real 0.
                 */
                private int id;
                private int status;
                private String courseName;
                private String courseTypeKey;
                /**
                 * A double, so computed prices carry binary rounding; for example, 0.1 + 0.2 gives
                 * 0.30000000000000004.
                 */
                private double realPrice;
                private ImageMapBean imageMap;
                private CourseProfileBean courseProfile;
                /**
                 * Null when unset, and it may also be empty, so joining teacher names has to
                 * handle both cases.
                 */
                private List<TeacherListBean> teacherList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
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

                public double getRealPrice() {
                    return realPrice;
                }

                public void setRealPrice(double realPrice) {
                    this.realPrice = realPrice;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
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

                /**
                 * Only a wrapper around mobileUrlMap; both this bean and mobileUrlMap must be
                 * non-null before large can be read.
                 */
                public static class ImageMapBean {

                    private MobileUrlMapBean mobileUrlMap;

                    public MobileUrlMapBean getMobileUrlMap() {
                        return mobileUrlMap;
                    }

                    public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                        this.mobileUrlMap = mobileUrlMap;
                    }

                    public static class MobileUrlMapBean {

                        /**
                         * The single string at the deepest level; it is returned unchanged, with
                         * no check of its form.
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

                public static class CourseProfileBean {

                    /**
                     * Reads 0 both when unset and when the count really is zero.
                     */
                    private int buyCount;

                    public int getBuyCount() {
                        return buyCount;
                    }

                    public void setBuyCount(int buyCount) {
                        this.buyCount = buyCount;
                    }
                }

                public static class TeacherListBean {

                    /**
                     * Null when unset; each teacher entry carries only this one name.
                     */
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
}
