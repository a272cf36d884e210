/*
 * Holds one page of a course listing: a page number, a flag for whether another page follows, and
 * the list of course records. Each course record carries prices, counts, date strings, a stock
 * string, one image, a profile with a buy count, a catalog record with a start time, and two lists
 * of people that share one person type. The nested types only store and return values; nothing is
 * computed, checked or converted. Every field keeps its Java default until set.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class LiveCourseListEntity {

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

        private int pageNum;
        /**
         * Defaults to false, so a page that was never populated reads as the last page.
         */
        private boolean hasNextPage;
        /**
         * Null and empty are distinct, so code that appends pages onto one list needs to handle
         * both.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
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
            /**
             * Prices are doubles, so decimal amounts are not exact in binary. For example, 0.1 +
             * 0.2 gives 0.30000000000000004, so sums or comparisons, such as realPrice against
             * orPrice, can carry rounding error and need rounding before display.
             */
            private double realPrice;
            private double orPrice;
            private int nodeNum;
            /**
             * Primitive ints default to 0, so a missing count and a real zero look the same.
             */
            private int initBuyNum;
            /**
             * Dates and times stay Strings with no parsing. String order matches time order only
             * for fixed-width, most-significant-first text such as yyyy-MM-dd; any other format
             * needs parsing before comparison.
             */
            private String limitDate;
            private String limitDay;
            private String openTime;
            private String endTime;
            /**
             * A String rather than a number, so arithmetic on stock first needs parsing, and
             * Integer.parseInt throws NumberFormatException on null or non-numeric text.
             */
            private String availableStock;
            private ImageMapBean imageMap;
            private CourseProfileBean courseProfile;
            /**
             * Only the catalog's start time is modeled here.
             */
            private LiveCourseCatalogBean liveCourseCatalog;
            private List<TeacherListBean> teacherList;
            /**
             * Assistants use the same TeacherListBean type as teachers, so both lists expose a
             * name and an image the same way. The two lists are independent and can each be null
             * or overlap.
             */
            private List<TeacherListBean> assistantList;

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

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public void setOrPrice(double orPrice) {
                this.orPrice = orPrice;
            }

            public int getNodeNum() {
                return nodeNum;
            }

            public void setNodeNum(int nodeNum) {
                this.nodeNum = nodeNum;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public void setInitBuyNum(int initBuyNum) {
                this.initBuyNum = initBuyNum;
            }

            public String getLimitDate() {
                return limitDate;
            }

            public void setLimitDate(String limitDate) {
                this.limitDate = limitDate;
            }

            public String getLimitDay() {
                return limitDay;
            }

            public void setLimitDay(String limitDay) {
                this.limitDay = limitDay;
            }

            public String getOpenTime() {
                return openTime;
            }

            public void setOpenTime(String openTime) {
                this.openTime = openTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getAvailableStock() {
                return availableStock;
            }

            public void setAvailableStock(String availableStock) {
                this.availableStock = availableStock;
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

            public LiveCourseCatalogBean getLiveCourseCatalog() {
                return liveCourseCatalog;
            }

            public void setLiveCourseCatalog(LiveCourseCatalogBean liveCourseCatalog) {
                this.liveCourseCatalog = liveCourseCatalog;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBean> teacherList) {
                this.teacherList = teacherList;
            }

            public List<TeacherListBean> getAssistantList() {
                return assistantList;
            }

            public void setAssistantList(List<TeacherListBean> assistantList) {
                this.assistantList = assistantList;
            }

            /**
             * Used by the course record and, through name resolution inside TeacherListBean, by
             * each person, so a change to this class changes both image shapes.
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
             * Separate from initBuyNum on the course; nothing here combines the two.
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

            public static class LiveCourseCatalogBean {

                private String lessonStartTime;

                public String getLessonStartTime() {
                    return lessonStartTime;
                }

                public void setLessonStartTime(String lessonStartTime) {
                    this.lessonStartTime = lessonStartTime;
                }
            }

            public static class TeacherListBean {

                private String teacherName;
                /**
                 * Resolves to ListBean.ImageMapBean, the sibling nested class, not to any image
                 * class in another file.
                 */
                private ImageMapBean imageMap;

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }
            }
        }
    }
}
