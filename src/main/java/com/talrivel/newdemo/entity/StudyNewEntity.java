/*
 * Models a response made of a success flag, a message and one EntityBean that carries four
 * separate course lists, each built from static nested holder classes with getters and setters and
 * no behaviour. Every list entry wraps its course data in a type named DataTypeMapBean, but each
 * list declares its own version of that type with its own fields, and the hot course entry also
 * keeps a status beside it. A caller walks from getEntity() to a list, then to an entry's
 * getDataTypeMap(), and from there to profile, catalog, teacher or image holders. Each level
 * starts with booleans false, numbers zero and references null until a setter runs.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class StudyNewEntity {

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

    /**
     * Groups the four course lists; each field is set on its own, so any of them can be null or
     * empty while the others hold entries, and code reading one list cannot assume another is
     * present.
     */
    public static class EntityBean {

        /**
         * The four list fields use four unrelated element types, even where nested class names
         * repeat further down, so an entry from one list cannot be added to another without
         * copying its values field by field.
         */
        private List<HotLiveCourseListBean> hotLiveCourseList;
        private List<ChoiceCourseListBean> choiceCourseList;
        private List<HotCourseListBean> hotCourseList;
        private List<SmallClassListBean> smallClassList;

        /**
         * Like every list getter here, returns the stored reference rather than a copy, so changes
         * made through the result show up in this bean.
         */
        public List<HotLiveCourseListBean> getHotLiveCourseList() {
            return hotLiveCourseList;
        }

        public void setHotLiveCourseList(List<HotLiveCourseListBean> hotLiveCourseList) {
            this.hotLiveCourseList = hotLiveCourseList;
        }

        public List<ChoiceCourseListBean> getChoiceCourseList() {
            return choiceCourseList;
        }

        public void setChoiceCourseList(List<ChoiceCourseListBean> choiceCourseList) {
            this.choiceCourseList = choiceCourseList;
        }

        public List<HotCourseListBean> getHotCourseList() {
            return hotCourseList;
        }

        public void setHotCourseList(List<HotCourseListBean> hotCourseList) {
            this.hotCourseList = hotCourseList;
        }

        public List<SmallClassListBean> getSmallClassList() {
            return smallClassList;
        }

        public void setSmallClassList(List<SmallClassListBean> smallClassList) {
            this.smallClassList = smallClassList;
        }

        /**
         * An entry of the hot live list; it holds only the wrapped course data, unlike
         * HotCourseListBean, which adds a status beside its own wrapper.
         */
        public static class HotLiveCourseListBean {

            /**
             * dataTypeMap is the single link from an entry to its course data; while it is null
             * every course field is out of reach, so check it before going deeper.
             */
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            public void setDataTypeMap(DataTypeMapBean dataTypeMap) {
                this.dataTypeMap = dataTypeMap;
            }

            /**
             * Course data for a hot live entry; unlike the other DataTypeMapBean versions it has a
             * live catalog holder and no summary, course type key or teacher list.
             */
            public static class DataTypeMapBean {

                private int id;
                private String courseName;
                /**
                 * realPrice and orPrice are two separate numbers with no link enforced here;
                 * setting one never changes the other, and either reads 0.0 if never set, the same
                 * as a real zero.
                 */
                private double realPrice;
                private double orPrice;
                private int memberCourse;
                /**
                 * initBuyNum here and buyCount inside courseProfile are stored apart and never
                 * reconciled by this class; each holds whatever its setter last received.
                 */
                private int initBuyNum;
                /**
                 * The three holders below are each null until set; calling
                 * getLiveCourseCatalog().getLessonStartTime() on a fresh instance throws
                 * NullPointerException, so each step of the chain needs a null check.
                 */
                private LiveCourseCatalogBean liveCourseCatalog;
                private CourseProfileBean courseProfile;
                private ImageMapBean imageMap;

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

                public int getMemberCourse() {
                    return memberCourse;
                }

                public void setMemberCourse(int memberCourse) {
                    this.memberCourse = memberCourse;
                }

                public int getInitBuyNum() {
                    return initBuyNum;
                }

                public void setInitBuyNum(int initBuyNum) {
                    this.initBuyNum = initBuyNum;
                }

                public LiveCourseCatalogBean getLiveCourseCatalog() {
                    return liveCourseCatalog;
                }

                public void setLiveCourseCatalog(LiveCourseCatalogBean liveCourseCatalog) {
                    this.liveCourseCatalog = liveCourseCatalog;
                }

                public CourseProfileBean getCourseProfile() {
                    return courseProfile;
                }

                public void setCourseProfile(CourseProfileBean courseProfile) {
                    this.courseProfile = courseProfile;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }

                /**
                 * lessonStartTime is kept as raw text with no parsing or format check, so
                 * comparing two start times as strings only orders them correctly if their text
                 * format allows it.
                 */
                public static class LiveCourseCatalogBean {

                    private String lessonStartTime;

                    public String getLessonStartTime() {
                        return lessonStartTime;
                    }

                    public void setLessonStartTime(String lessonStartTime) {
                        this.lessonStartTime = lessonStartTime;
                    }
                }

                /**
                 * This CourseProfileBean is its own type, separate from the ones nested under
                 * ChoiceCourseListBean and HotCourseListBean even though its single field matches
                 * theirs, so instances cannot be assigned across them.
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

                /**
                 * Image holder reached as getImageMap().getMobileUrlMap().getLarge(); both this
                 * map and the inner url holder default to null, so a missing image can show up as
                 * null at either level.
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
            }
        }

        /**
         * Entry of the choice list; its DataTypeMapBean has the same fields, in the same order, as
         * the one under HotCourseListBean, yet the two are distinct types, so a method taking one
         * cannot accept the other.
         */
        public static class ChoiceCourseListBean {

            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            public void setDataTypeMap(DataTypeMapBean dataTypeMap) {
                this.dataTypeMap = dataTypeMap;
            }

            /**
             * Course data for a choice entry; compared with the hot live version it drops the live
             * catalog and adds summary, courseTypeKey and a teacher list.
             */
            public static class DataTypeMapBean {

                private int id;
                private String courseName;
                private String summary;
                /**
                 * courseTypeKey is free text; no set of allowed values is enforced, so any string,
                 * or null, can be stored.
                 */
                private String courseTypeKey;
                private double realPrice;
                private double orPrice;
                private int memberCourse;
                private int initBuyNum;
                /**
                 * teacherList may be null when never set or an empty list when set so, and callers
                 * see a difference: iterating a null list throws, iterating an empty one does
                 * nothing.
                 */
                private List<TeacherListBean> teacherList;
                private CourseProfileBean courseProfile;
                private ImageMapBean imageMap;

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

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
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

                public double getOrPrice() {
                    return orPrice;
                }

                public void setOrPrice(double orPrice) {
                    this.orPrice = orPrice;
                }

                public int getMemberCourse() {
                    return memberCourse;
                }

                public void setMemberCourse(int memberCourse) {
                    this.memberCourse = memberCourse;
                }

                public int getInitBuyNum() {
                    return initBuyNum;
                }

                public void setInitBuyNum(int initBuyNum) {
                    this.initBuyNum = initBuyNum;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                public void setTeacherList(List<TeacherListBean> teacherList) {
                    this.teacherList = teacherList;
                }

                public CourseProfileBean getCourseProfile() {
                    return courseProfile;
                }

                public void setCourseProfile(CourseProfileBean courseProfile) {
                    this.courseProfile = courseProfile;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }

                /**
                 * Teacher entry; its ImageMapBean is nested inside it and so is a different type
                 * from the course's own ImageMapBean declared below, even though both hold a
                 * single mobileUrlMap with a large field.
                 */
                public static class TeacherListBean {

                    private String teacherName;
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

                    /**
                     * The teacher's image holder; a teacher with no picture set reads null here
                     * rather than an empty holder.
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
                }

                /**
                 * Buy count for a choice course; an unset count reads 0, the same as a count
                 * explicitly set to zero.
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

                /**
                 * Course-level image holder for a choice entry; not interchangeable with
                 * TeacherListBean.ImageMapBean above, so copying a teacher image onto the course
                 * means building a new instance from the value of getLarge().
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
            }
        }

        /**
         * Entry of the hot course list and the only list entry type here with a status field next
         * to its wrapped data.
         */
        public static class HotCourseListBean {

            /**
             * status is a bare int defaulting to 0; this class defines no constants or checks for
             * it, so an unset status cannot be told apart from one set to 0.
             */
            private int status;
            private DataTypeMapBean dataTypeMap;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            public void setDataTypeMap(DataTypeMapBean dataTypeMap) {
                this.dataTypeMap = dataTypeMap;
            }

            /**
             * Course data for a hot course entry, field for field the same as the choice version
             * but declared separately, so a change to one shape has to be repeated in the other
             * for the two to stay alike.
             */
            public static class DataTypeMapBean {

                private int id;
                private String courseName;
                private String summary;
                private String courseTypeKey;
                private double realPrice;
                private double orPrice;
                private int memberCourse;
                private int initBuyNum;
                /**
                 * Same null-versus-empty rule as the choice teacher list: check for null before
                 * iterating or calling size().
                 */
                private List<TeacherListBean> teacherList;
                private CourseProfileBean courseProfile;
                private ImageMapBean imageMap;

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

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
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

                public double getOrPrice() {
                    return orPrice;
                }

                public void setOrPrice(double orPrice) {
                    this.orPrice = orPrice;
                }

                public int getMemberCourse() {
                    return memberCourse;
                }

                public void setMemberCourse(int memberCourse) {
                    this.memberCourse = memberCourse;
                }

                public int getInitBuyNum() {
                    return initBuyNum;
                }

                public void setInitBuyNum(int initBuyNum) {
                    this.initBuyNum = initBuyNum;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                public void setTeacherList(List<TeacherListBean> teacherList) {
                    this.teacherList = teacherList;
                }

                public CourseProfileBean getCourseProfile() {
                    return courseProfile;
                }

                public void setCourseProfile(CourseProfileBean courseProfile) {
                    this.courseProfile = courseProfile;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }

                /**
                 * Teacher entry for hot courses with its own nested image types; a teacher photo
                 * is reached through getImageMap().getMobileUrlMap().getLarge(), and either holder
                 * may be null.
                 */
                public static class TeacherListBean {

                    private String teacherName;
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
                }

                /**
                 * Buy count holder for hot courses; an unset count reads 0, exactly like a course
                 * whose count was set to zero.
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

                /**
                 * Course image holder for hot courses, distinct from the teacher image type above
                 * and from the choice course image type.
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
            }
        }

        /**
         * Entry of the small class list; it wraps a DataTypeMapBean whose fields differ most from
         * the other three lists.
         */
        public static class SmallClassListBean {

            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            public void setDataTypeMap(DataTypeMapBean dataTypeMap) {
                this.dataTypeMap = dataTypeMap;
            }

            /**
             * Course data for a small class entry: it has a time window, node count, stock and
             * limit fields and two people lists, and no image, profile, summary or type key of its
             * own.
             */
            public static class DataTypeMapBean {

                private int id;
                private String courseName;
                /**
                 * openTime and endTime are separate strings with no check that the end follows the
                 * start; an end earlier than the start is stored as given.
                 */
                private String openTime;
                private String endTime;
                /**
                 * nodeNum and availableStock are plain ints with no bounds applied here, so a
                 * negative value passed to a setter is kept as is.
                 */
                private int nodeNum;
                private int availableStock;
                private double realPrice;
                private double orPrice;
                /**
                 * limitDate and limitDay are both text, set and read on their own; nothing here
                 * keeps them consistent with each other or with openTime and endTime.
                 */
                private String limitDate;
                private String limitDay;
                /**
                 * Two lists of different element types: teacher and assistant entries are separate
                 * classes even though each holds only an image, so one list cannot be passed where
                 * the other is expected.
                 */
                private List<TeacherListBean> teacherList;
                private List<AssistantListBean> assistantList;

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

                public int getNodeNum() {
                    return nodeNum;
                }

                public void setNodeNum(int nodeNum) {
                    this.nodeNum = nodeNum;
                }

                public int getAvailableStock() {
                    return availableStock;
                }

                public void setAvailableStock(int availableStock) {
                    this.availableStock = availableStock;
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

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                public void setTeacherList(List<TeacherListBean> teacherList) {
                    this.teacherList = teacherList;
                }

                public List<AssistantListBean> getAssistantList() {
                    return assistantList;
                }

                public void setAssistantList(List<AssistantListBean> assistantList) {
                    this.assistantList = assistantList;
                }

                /**
                 * Teacher entry for small classes; unlike the teacher types under the choice and
                 * hot course lists it has no teacherName, only an image.
                 */
                public static class TeacherListBean {

                    private ImageMapBean imageMap;

                    public ImageMapBean getImageMap() {
                        return imageMap;
                    }

                    public void setImageMap(ImageMapBean imageMap) {
                        this.imageMap = imageMap;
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
                }

                /**
                 * Assistant entry; built the same way as the teacher entry above but a distinct
                 * type with its own nested image classes.
                 */
                public static class AssistantListBean {

                    private ImageMapBean imageMap;

                    public ImageMapBean getImageMap() {
                        return imageMap;
                    }

                    public void setImageMap(ImageMapBean imageMap) {
                        this.imageMap = imageMap;
                    }

                    /**
                     * Assistant image holder; null until set, as is the url holder inside it.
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
                }
            }
        }
    }
}
