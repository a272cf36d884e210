/*
 * Holds a parsed live course detail response as a tree of plain beans. The top level carries the
 * outcome flag, message, links, counts and times, plus one EntityBean for the course. That bean in
 * turn holds nested beans for images, profile statistics, purchase button flags, the live catalog
 * entry, level, teachers, custom attributes and activities. The @SerializedName mapping ties the
 * tree to Gson, which fills fields directly by field name and leaves absent keys at 0, false or
 * null. No class here computes, validates or copies anything; every getter hands back the stored
 * value or reference, and every setter overwrites it.
 */
package com.talrivel.newdemo.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope of the response. Gson writes fields by reflection, so the getters and setters
 * below play no part in parsing, and renaming a field changes the JSON key it reads. Every nested
 * type is static, because Gson cannot build non-static inner classes without an enclosing
 * instance. Every nested type implements Serializable, because Java serialization of this object
 * follows every non-transient field, and one non-serializable bean anywhere in the tree would
 * throw NotSerializableException. No serialVersionUID is declared, so the serialization runtime
 * derives one from the class shape, and adding or removing a field changes it.
 */
public class LiveCourseDetailEntity implements Serializable {

    /**
     * A primitive boolean, so a response without this key reads as false. A missing flag therefore
     * cannot be told apart from an explicit failure.
     */
    private boolean success;
    /**
     * Null when the key is absent. It is stored as received, and nothing here checks it against
     * success.
     */
    private String message;
    /**
     * Kept verbatim as a string; nothing in this class parses or checks it as a URL.
     */
    private String shareUrl;
    /**
     * Null when the key is absent or JSON null, so a chained call such as
     * getEntity().getCourseName() needs a null check on the first step.
     */
    private EntityBean entity;
    /**
     * Defaults to 0 when absent. Gson rejects a JSON number outside int range with a parse error
     * rather than wrapping it, so one oversized value fails the whole response.
     */
    private int userNum;
    /**
     * The top-level times are primitive longs, while EntityBean and LiveCourseCatalogBean keep
     * fields with the same names as Strings. These are separate JSON keys, and nothing here
     * converts or copies between them.
     */
    private long lessonEndTime;
    /**
     * 0 when the key is absent, so a zero start time means the response did not carry one; no unit
     * is fixed by this class.
     */
    private long lessonStartTime;
    private String customerType;
    private String customerUrl;
    /**
     * Null when the key is absent but an empty list when the response sends []. Callers that only
     * check isEmpty() must guard against null first.
     */
    private List<CourseInfoActivityBean> courseInfoActivity;
    private String consultationUrl;
    /**
     * Held as a String. Gson's string adapter also accepts a JSON number or boolean here and
     * stores its text, so a JSON true arrives as "true" and must be compared as text.
     */
    private String sealSwitch;

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public long getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonEndTime(long lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public long getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(long lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through this
     * reference changes this object's contents.
     */
    public List<CourseInfoActivityBean> getCourseInfoActivity() {
        return courseInfoActivity;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list show through
     * getCourseInfoActivity, and passing null is accepted.
     */
    public void setCourseInfoActivity(List<CourseInfoActivityBean> courseInfoActivity) {
        this.courseInfoActivity = courseInfoActivity;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public void setConsultationUrl(String consultationUrl) {
        this.consultationUrl = consultationUrl;
    }

    public String getSealSwitch() {
        return sealSwitch;
    }

    public void setSealSwitch(String sealSwitch) {
        this.sealSwitch = sealSwitch;
    }

    /**
     * The "is" prefix follows the bean rule for booleans, but Gson still reads the JSON key
     * "success" from the field name.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same EntityBean instance held here, so setters called on the result change this
     * envelope's course data too.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * The course record itself. Typed fields (int, double, String, beans) coexist with fields
     * declared as Object. For Object fields, Gson builds a LinkedTreeMap for a JSON object, an
     * ArrayList for an array, a Double for any number, a String, a Boolean or null, so callers
     * must inspect the runtime type before casting.
     */
    public static class EntityBean implements Serializable {
        /**
         * 0 when absent, so an id of 0 means no id was received rather than a real record.
         */
        private int id;
        private int status;
        /**
         * Timestamps stay as the raw strings from the response; no date parsing or time zone
         * handling happens in this class.
         */
        private String createTime;
        private String updateTime;
        /**
         * The raw image string and the structured imageMap below are separate keys. Nothing here
         * parses one into the other, so they can disagree or one can be null while the other is
         * set.
         */
        private String imageJson;
        private ImageMapBean imageMap;
        private int createUserId;
        /**
         * Declared as Object, so a JSON object arrives as a LinkedTreeMap keyed by string, not as
         * a typed user bean.
         */
        private Object createUser;
        /**
         * Kept as one unsplit string; any separator inside it is for callers to handle, and
         * subjectList and subjectId below are independent keys.
         */
        private String subjectIds;
        private Object subjectList;
        private Object tenantId;
        private String courseName;
        /**
         * Prices are primitive doubles that default to 0.0 when absent, so a missing price reads
         * the same as a price of zero.
         */
        private double orPrice;
        private double realPrice;
        /**
         * An int, not a boolean, so callers compare it against numbers; 0 when the key is missing.
         */
        private int memberCourse;
        private double memberPrice;
        private int validType;
        private int validDay;
        /**
         * Object-typed, so a numeric JSON value comes back as a Double and a textual one as a
         * String; callers must check which before using it.
         */
        private Object validTime;
        private String courseTypeKey;
        /**
         * A raw id string kept alongside teacherList. The two are separate keys, and nothing here
         * keeps them consistent.
         */
        private String teacherIds;
        private int courseNum;
        private int nodeNum;
        /**
         * buyNum and initBuyNum are stored separately; this class never adds them, so any
         * displayed total is computed by callers.
         */
        private int buyNum;
        private int initBuyNum;
        private int testNum;
        private int useNum;
        private int allow;
        private String trait;
        private String suitableUser;
        private String details;
        private String summary;
        /**
         * The raw custom attribute string sits beside the structured customList. Both are read
         * independently, and one does not fill the other.
         */
        private String customAttr;
        private int contextStatus;
        /**
         * The int studyLimit and the boolean studyLimited are different JSON keys. Neither is
         * derived from the other here, so they can disagree.
         */
        private int studyLimit;
        private int scorePercent;
        /**
         * A String even though it holds a year, so comparisons are textual. Under Gson a numeric
         * JSON year arrives as its digits, so 2020 becomes "2020".
         */
        private String year;
        private int createClass;
        private String containNodeType;
        private CourseProfileBean courseProfile;
        private CourseBuyStatusBean courseBuyStatus;
        /**
         * Object-typed, so a play record arrives as a generic map or null rather than a typed
         * bean.
         */
        private Object lastCoursePlayRecord;
        /**
         * The Object subjectId and the String subjectIds are separate keys, and nothing here links
         * them.
         */
        private Object subjectId;
        private LiveCourseCatalogBean liveCourseCatalog;
        private boolean studyLimited;
        /**
         * "package" is a reserved word in Java and cannot name a field, so this annotation maps
         * the JSON key "package" onto packageX. Without it Gson would look for a key named
         * "packageX" and leave the flag false.
         */
        @SerializedName("package")
        private boolean packageX;
        /**
         * NewCatalogBean keeps only a catalog name; it is a separate key from liveCourseCatalog,
         * and neither is filled from the other.
         */
        private NewCatalogBean newCatalog;
        private LevelBean level;
        private List<TeacherListBean> teacherList;
        /**
         * The wildcard element type makes Gson treat elements as Object, so each entry is a map,
         * list, Double, String, Boolean or null rather than a course bean.
         */
        private List<?> packageCourseList;
        private List<CustomListBean> customList;
        /**
         * Assistants share the full TeacherListBean type with teacherList, so the same field
         * rules, such as the isTeacher key, apply to both lists.
         */
        private List<TeacherListBean> assistantList;
        /**
         * Date-like values here are plain strings with no parsing or range checks; an absent key
         * leaves null.
         */
        private String openTime;
        private String endTime;
        private String limitDate;
        private String limitDay;
        private List<String> backUrlList;
        /**
         * Held as a String, so a numeric stock count sent as a JSON number is kept as its text,
         * and arithmetic needs explicit parsing.
         */
        private String availableStock;
        private String audition;
        private String freshCatalog;
        private String courseService;
        /**
         * These String fields share their names with the long fields on the outer class but are
         * separate keys at a different level of the JSON. Changing one type does not affect the
         * other.
         */
        private String lessonStartTime;
        private String lessonEndTime;

        /**
         * Returns the String form held on the course bean. It is not the long returned by the
         * envelope's method of the same name, so the two are not interchangeable.
         */
        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public void setLessonStartTime(String lessonStartTime) {
            this.lessonStartTime = lessonStartTime;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public void setLessonEndTime(String lessonEndTime) {
            this.lessonEndTime = lessonEndTime;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public List<String> getBackUrlList() {
            return backUrlList;
        }

        public void setBackUrlList(List<String> backUrlList) {
            this.backUrlList = backUrlList;
        }

        public String getLimitDay() {
            return limitDay;
        }

        public void setLimitDay(String limitDay) {
            this.limitDay = limitDay;
        }

        public String getLimitDate() {
            return limitDate;
        }

        public void setLimitDate(String limitDate) {
            this.limitDate = limitDate;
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

        public List<TeacherListBean> getAssistantList() {
            return assistantList;
        }

        public void setAssistantList(List<TeacherListBean> assistantList) {
            this.assistantList = assistantList;
        }

        public String getAvailableStock() {
            return availableStock;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }

        public String getAudition() {
            return audition;
        }

        public void setAudition(String audition) {
            this.audition = audition;
        }

        public String getFreshCatalog() {
            return freshCatalog;
        }

        public void setFreshCatalog(String freshCatalog) {
            this.freshCatalog = freshCatalog;
        }

        public String getCourseService() {
            return courseService;
        }

        public void setCourseService(String courseService) {
            this.courseService = courseService;
        }

        public NewCatalogBean getNewCatalog() {
            return newCatalog;
        }

        public void setNewCatalog(NewCatalogBean newCatalog) {
            this.newCatalog = newCatalog;
        }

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getImageJson() {
            return imageJson;
        }

        public void setImageJson(String imageJson) {
            this.imageJson = imageJson;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Object createUser) {
            this.createUser = createUser;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public Object getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(Object subjectList) {
            this.subjectList = subjectList;
        }

        public Object getTenantId() {
            return tenantId;
        }

        public void setTenantId(Object tenantId) {
            this.tenantId = tenantId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public double getOrPrice() {
            return orPrice;
        }

        public void setOrPrice(double orPrice) {
            this.orPrice = orPrice;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public int getMemberCourse() {
            return memberCourse;
        }

        public void setMemberCourse(int memberCourse) {
            this.memberCourse = memberCourse;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getValidType() {
            return validType;
        }

        public void setValidType(int validType) {
            this.validType = validType;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public Object getValidTime() {
            return validTime;
        }

        public void setValidTime(Object validTime) {
            this.validTime = validTime;
        }

        public String getCourseTypeKey() {
            return courseTypeKey;
        }

        public void setCourseTypeKey(String courseTypeKey) {
            this.courseTypeKey = courseTypeKey;
        }

        public String getTeacherIds() {
            return teacherIds;
        }

        public void setTeacherIds(String teacherIds) {
            this.teacherIds = teacherIds;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public int getNodeNum() {
            return nodeNum;
        }

        public void setNodeNum(int nodeNum) {
            this.nodeNum = nodeNum;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getInitBuyNum() {
            return initBuyNum;
        }

        public void setInitBuyNum(int initBuyNum) {
            this.initBuyNum = initBuyNum;
        }

        public int getTestNum() {
            return testNum;
        }

        public void setTestNum(int testNum) {
            this.testNum = testNum;
        }

        public int getUseNum() {
            return useNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }

        public int getAllow() {
            return allow;
        }

        public void setAllow(int allow) {
            this.allow = allow;
        }

        public String getTrait() {
            return trait;
        }

        public void setTrait(String trait) {
            this.trait = trait;
        }

        public String getSuitableUser() {
            return suitableUser;
        }

        public void setSuitableUser(String suitableUser) {
            this.suitableUser = suitableUser;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCustomAttr() {
            return customAttr;
        }

        public void setCustomAttr(String customAttr) {
            this.customAttr = customAttr;
        }

        public int getContextStatus() {
            return contextStatus;
        }

        public void setContextStatus(int contextStatus) {
            this.contextStatus = contextStatus;
        }

        public int getStudyLimit() {
            return studyLimit;
        }

        public void setStudyLimit(int studyLimit) {
            this.studyLimit = studyLimit;
        }

        public int getScorePercent() {
            return scorePercent;
        }

        public void setScorePercent(int scorePercent) {
            this.scorePercent = scorePercent;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getCreateClass() {
            return createClass;
        }

        public void setCreateClass(int createClass) {
            this.createClass = createClass;
        }

        public String getContainNodeType() {
            return containNodeType;
        }

        public void setContainNodeType(String containNodeType) {
            this.containNodeType = containNodeType;
        }

        public CourseProfileBean getCourseProfile() {
            return courseProfile;
        }

        public void setCourseProfile(CourseProfileBean courseProfile) {
            this.courseProfile = courseProfile;
        }

        public CourseBuyStatusBean getCourseBuyStatus() {
            return courseBuyStatus;
        }

        public void setCourseBuyStatus(CourseBuyStatusBean courseBuyStatus) {
            this.courseBuyStatus = courseBuyStatus;
        }

        public Object getLastCoursePlayRecord() {
            return lastCoursePlayRecord;
        }

        public void setLastCoursePlayRecord(Object lastCoursePlayRecord) {
            this.lastCoursePlayRecord = lastCoursePlayRecord;
        }

        public Object getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Object subjectId) {
            this.subjectId = subjectId;
        }

        public LiveCourseCatalogBean getLiveCourseCatalog() {
            return liveCourseCatalog;
        }

        public void setLiveCourseCatalog(LiveCourseCatalogBean liveCourseCatalog) {
            this.liveCourseCatalog = liveCourseCatalog;
        }

        public boolean isStudyLimited() {
            return studyLimited;
        }

        public void setStudyLimited(boolean studyLimited) {
            this.studyLimited = studyLimited;
        }

        /**
         * The getter mirrors the Java field name, but the value comes from the JSON key "package"
         * through the annotation on the field.
         */
        public boolean isPackageX() {
            return packageX;
        }

        public void setPackageX(boolean packageX) {
            this.packageX = packageX;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * Returns the stored wildcard list; entries must be cast by callers after checking their
         * runtime type.
         */
        public List<?> getPackageCourseList() {
            return packageCourseList;
        }

        public void setPackageCourseList(List<?> packageCourseList) {
            this.packageCourseList = packageCourseList;
        }

        /**
         * Returns the live list, so sorting or filtering it in place reorders this bean's data.
         */
        public List<CustomListBean> getCustomList() {
            return customList;
        }

        public void setCustomList(List<CustomListBean> customList) {
            this.customList = customList;
        }

        /**
         * A key/value pair from a list of custom attributes. Gson keeps the array order, and
         * duplicate keys are stored as separate entries. Nothing here indexes them, so a lookup by
         * key is a linear scan by the caller.
         */
        public static class CustomListBean implements Serializable {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Only catalogName is declared, so Gson drops any other keys in this object without error.
         */
        public static class NewCatalogBean implements Serializable {
            private String catalogName;

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }
        }

        /**
         * Structured image links for the course, split into a desktop map and a mobile map, each
         * holding size variants as separate strings.
         */
        public static class ImageMapBean implements Serializable {

            private PcUrlMapBean pcUrlMap;
            private MobileUrlMapBean mobileUrlMap;
            private String fileName;
            private String createTime;

            public PcUrlMapBean getPcUrlMap() {
                return pcUrlMap;
            }

            public void setPcUrlMap(PcUrlMapBean pcUrlMap) {
                this.pcUrlMap = pcUrlMap;
            }

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                this.mobileUrlMap = mobileUrlMap;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * The desktop map has three sizes. Any of them can be null when the response leaves it
             * out, so a caller falling back from large to small must check each one.
             */
            public static class PcUrlMapBean implements Serializable {

                private String large;
                private String medium;
                private String small;

                public String getLarge() {
                    return large;
                }

                public void setLarge(String large) {
                    this.large = large;
                }

                public String getMedium() {
                    return medium;
                }

                public void setMedium(String medium) {
                    this.medium = medium;
                }

                public String getSmall() {
                    return small;
                }

                public void setSmall(String small) {
                    this.small = small;
                }
            }

            /**
             * The mobile map declares only large and small; a "medium" key in the response would
             * be ignored here.
             */
            public static class MobileUrlMapBean implements Serializable {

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
         * Aggregate statistics for the course. The same key names used on EntityBean get different
         * types here: status is Object in this bean but int there, so one shared parsing helper
         * cannot assume a single type.
         */
        public static class CourseProfileBean implements Serializable {

            private int id;
            /**
             * Object-typed, so a numeric status arrives as a Double, for example 1 becomes 1.0,
             * and an Integer cast fails.
             */
            private Object status;
            private String createTime;
            private String updateTime;
            private Object imageJson;
            private Object imageMap;
            private Object createUserId;
            private Object createUser;
            private Object subjectIds;
            private Object subjectList;
            private Object tenantId;
            /**
             * Counters are primitive ints that default to 0 when absent, so zero cannot separate
             * no activity from a missing key.
             */
            private int buyCount;
            private int viewCount;
            private int commentCount;
            private int questionCount;
            private int noteCount;
            private int playCount;
            private int favoritesCount;
            /**
             * Rating values are doubles stored as received. Nothing here derives multiple from
             * quality, teach or feel, or bounds any of them.
             */
            private double quality;
            private double teach;
            private double feel;
            private double multiple;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getImageJson() {
                return imageJson;
            }

            public void setImageJson(Object imageJson) {
                this.imageJson = imageJson;
            }

            public Object getImageMap() {
                return imageMap;
            }

            public void setImageMap(Object imageMap) {
                this.imageMap = imageMap;
            }

            public Object getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(Object createUserId) {
                this.createUserId = createUserId;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(Object subjectIds) {
                this.subjectIds = subjectIds;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public int getNoteCount() {
                return noteCount;
            }

            public void setNoteCount(int noteCount) {
                this.noteCount = noteCount;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
            }

            public int getFavoritesCount() {
                return favoritesCount;
            }

            public void setFavoritesCount(int favoritesCount) {
                this.favoritesCount = favoritesCount;
            }

            public double getQuality() {
                return quality;
            }

            public void setQuality(double quality) {
                this.quality = quality;
            }

            public double getTeach() {
                return teach;
            }

            public void setTeach(double teach) {
                this.teach = teach;
            }

            public double getFeel() {
                return feel;
            }

            public void setFeel(double feel) {
                this.feel = feel;
            }

            public double getMultiple() {
                return multiple;
            }

            public void setMultiple(double multiple) {
                this.multiple = multiple;
            }
        }

        /**
         * Button and purchase flags for the course. Every flag is a primitive boolean that reads
         * false when absent, so a missing flag counts as off. payType is the only non-boolean
         * field.
         */
        public static class CourseBuyStatusBean implements Serializable {

            private boolean buyBut;
            private boolean freePriceBut;
            private boolean addCartBut;
            private boolean memberBut;
            private boolean memberFreePriceBut;
            private boolean freeBuyBut;
            private boolean memberPriceBut;
            /**
             * A String that is null when absent; nothing in this class checks it against the
             * boolean flags.
             */
            private String payType;
            private boolean priceBut;
            /**
             * buy and buyBut are distinct keys with separate getters, isBuy and isBuyBut, and
             * neither is set from the other.
             */
            private boolean buy;

            public boolean isPriceBut() {
                return priceBut;
            }

            public void setPriceBut(boolean priceBut) {
                this.priceBut = priceBut;
            }

            public boolean isMemberFreePriceBut() {
                return memberFreePriceBut;
            }

            public void setMemberFreePriceBut(boolean memberFreePriceBut) {
                this.memberFreePriceBut = memberFreePriceBut;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public boolean isMemberPriceBut() {
                return memberPriceBut;
            }

            public void setMemberPriceBut(boolean memberPriceBut) {
                this.memberPriceBut = memberPriceBut;
            }

            public boolean isFreeBuyBut() {
                return freeBuyBut;
            }

            public void setFreeBuyBut(boolean freeBuyBut) {
                this.freeBuyBut = freeBuyBut;
            }

            public boolean isBuy() {
                return buy;
            }

            public void setBuy(boolean buy) {
                this.buy = buy;
            }

            public boolean isMemberBut() {
                return memberBut;
            }

            public void setMemberBut(boolean memberBut) {
                this.memberBut = memberBut;
            }

            public boolean isBuyBut() {
                return buyBut;
            }

            public void setBuyBut(boolean buyBut) {
                this.buyBut = buyBut;
            }

            public boolean isAddCartBut() {
                return addCartBut;
            }

            public void setAddCartBut(boolean addCartBut) {
                this.addCartBut = addCartBut;
            }

            public boolean isFreePriceBut() {
                return freePriceBut;
            }

            public void setFreePriceBut(boolean freePriceBut) {
                this.freePriceBut = freePriceBut;
            }
        }

        /**
         * One live catalog entry. Most fields are Object, so nested data such as child catalogs,
         * questions and datums come back as generic maps and lists. Only id, courseId,
         * livePlayState and replay are ints, catalogName, materialTypeKey and the lesson times are
         * Strings, and material is a typed bean.
         */
        public static class LiveCourseCatalogBean implements Serializable {

            private int id;
            private Object status;
            private Object createTime;
            private Object updateTime;
            private Object imageJson;
            private Object imageMap;
            private Object createUserId;
            private Object createUser;
            private Object subjectIds;
            private Object subjectList;
            private Object tenantId;
            /**
             * An int that defaults to 0. No check here ties it to EntityBean's id.
             */
            private int courseId;
            private String catalogName;
            private String materialTypeKey;
            private Object materialId;
            private Object mouldId;
            private Object parentId;
            private Object lessonTime;
            /**
             * String lesson times repeat the names of the outer long fields but are read from this
             * nested object independently.
             */
            private String lessonStartTime;
            private String lessonEndTime;
            /**
             * 0 when the key is absent, so a default-constructed or sparse entry reports state 0
             * like a real state 0 would.
             */
            private int livePlayState;
            /**
             * An int stored as received; 0 when absent.
             */
            private int replay;
            private Object backCode;
            private Object audition;
            private Object auditionTime;
            private Object lorePointIds;
            private Object questionIds;
            private Object practice;
            private Object datums;
            /**
             * Unlike CourseProfileBean, the count and rating keys here are Object. A JSON 4
             * therefore arrives as the Double 4.0, and callers should read it through Number
             * rather than casting to Integer.
             */
            private Object commentCount;
            private Object quality;
            private Object teach;
            private Object feel;
            /**
             * Child catalogs are not typed as LiveCourseCatalogBean, so each child is a generic
             * map. Its fields must be read by string key, not through getters.
             */
            private Object childCourseCatalogList;
            private Object datumList;
            private Object loresetDataMap;
            private Object questionList;
            private Object layeredQuestionList;
            private Object coursePlayRecord;
            private Object course;
            private Object parentCatalog;
            /**
             * The only typed nested object on this bean; null when absent, so
             * getMaterial().getTeacher() needs a null check at each step.
             */
            private MaterialBean material;

            public MaterialBean getMaterial() {
                return material;
            }

            public void setMaterial(MaterialBean material) {
                this.material = material;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getImageJson() {
                return imageJson;
            }

            public void setImageJson(Object imageJson) {
                this.imageJson = imageJson;
            }

            public Object getImageMap() {
                return imageMap;
            }

            public void setImageMap(Object imageMap) {
                this.imageMap = imageMap;
            }

            public Object getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(Object createUserId) {
                this.createUserId = createUserId;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(Object subjectIds) {
                this.subjectIds = subjectIds;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public String getMaterialTypeKey() {
                return materialTypeKey;
            }

            public void setMaterialTypeKey(String materialTypeKey) {
                this.materialTypeKey = materialTypeKey;
            }

            public Object getMaterialId() {
                return materialId;
            }

            public void setMaterialId(Object materialId) {
                this.materialId = materialId;
            }

            public Object getMouldId() {
                return mouldId;
            }

            public void setMouldId(Object mouldId) {
                this.mouldId = mouldId;
            }

            public Object getParentId() {
                return parentId;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public Object getLessonTime() {
                return lessonTime;
            }

            public void setLessonTime(Object lessonTime) {
                this.lessonTime = lessonTime;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public void setLessonStartTime(String lessonStartTime) {
                this.lessonStartTime = lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public void setLessonEndTime(String lessonEndTime) {
                this.lessonEndTime = lessonEndTime;
            }

            public int getReplay() {
                return replay;
            }

            public void setReplay(int replay) {
                this.replay = replay;
            }

            public Object getBackCode() {
                return backCode;
            }

            public void setBackCode(Object backCode) {
                this.backCode = backCode;
            }

            public Object getAudition() {
                return audition;
            }

            public void setAudition(Object audition) {
                this.audition = audition;
            }

            public Object getAuditionTime() {
                return auditionTime;
            }

            public void setAuditionTime(Object auditionTime) {
                this.auditionTime = auditionTime;
            }

            public Object getLorePointIds() {
                return lorePointIds;
            }

            public void setLorePointIds(Object lorePointIds) {
                this.lorePointIds = lorePointIds;
            }

            public Object getQuestionIds() {
                return questionIds;
            }

            public void setQuestionIds(Object questionIds) {
                this.questionIds = questionIds;
            }

            public Object getPractice() {
                return practice;
            }

            public void setPractice(Object practice) {
                this.practice = practice;
            }

            public Object getDatums() {
                return datums;
            }

            public void setDatums(Object datums) {
                this.datums = datums;
            }

            public Object getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(Object commentCount) {
                this.commentCount = commentCount;
            }

            public Object getQuality() {
                return quality;
            }

            public void setQuality(Object quality) {
                this.quality = quality;
            }

            public Object getTeach() {
                return teach;
            }

            public void setTeach(Object teach) {
                this.teach = teach;
            }

            public Object getFeel() {
                return feel;
            }

            public void setFeel(Object feel) {
                this.feel = feel;
            }

            public Object getChildCourseCatalogList() {
                return childCourseCatalogList;
            }

            public void setChildCourseCatalogList(Object childCourseCatalogList) {
                this.childCourseCatalogList = childCourseCatalogList;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public void setLivePlayState(int livePlayState) {
                this.livePlayState = livePlayState;
            }

            public Object getDatumList() {
                return datumList;
            }

            public void setDatumList(Object datumList) {
                this.datumList = datumList;
            }

            public Object getLoresetDataMap() {
                return loresetDataMap;
            }

            public void setLoresetDataMap(Object loresetDataMap) {
                this.loresetDataMap = loresetDataMap;
            }

            public Object getQuestionList() {
                return questionList;
            }

            public void setQuestionList(Object questionList) {
                this.questionList = questionList;
            }

            public Object getLayeredQuestionList() {
                return layeredQuestionList;
            }

            public void setLayeredQuestionList(Object layeredQuestionList) {
                this.layeredQuestionList = layeredQuestionList;
            }

            public Object getCoursePlayRecord() {
                return coursePlayRecord;
            }

            public void setCoursePlayRecord(Object coursePlayRecord) {
                this.coursePlayRecord = coursePlayRecord;
            }

            public Object getCourse() {
                return course;
            }

            public void setCourse(Object course) {
                this.course = course;
            }

            public Object getParentCatalog() {
                return parentCatalog;
            }

            public void setParentCatalog(Object parentCatalog) {
                this.parentCatalog = parentCatalog;
            }

            /**
             * Names of the lesson's teacher and assistants. teacher is a single object while
             * assistant is a list, matching the JSON shape of each key.
             */
            public static class MaterialBean implements Serializable {

                private TeacherBean teacher;
                /**
                 * Null when absent and possibly empty when sent as []; both cases need handling
                 * before indexing element 0.
                 */
                private List<AssistantBean> assistant;

                public TeacherBean getTeacher() {
                    return teacher;
                }

                public void setTeacher(TeacherBean teacher) {
                    this.teacher = teacher;
                }

                public List<AssistantBean> getAssistant() {
                    return assistant;
                }

                public void setAssistant(List<AssistantBean> assistant) {
                    this.assistant = assistant;
                }

                /**
                 * TeacherBean and AssistantBean hold the same single field but are distinct types,
                 * so an instance of one cannot be assigned where the other is expected.
                 */
                public static class TeacherBean implements Serializable {

                    private String teacherName;

                    public String getTeacherName() {
                        return teacherName;
                    }

                    public void setTeacherName(String teacherName) {
                        this.teacherName = teacherName;
                    }
                }

                public static class AssistantBean implements Serializable {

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

        public static class LevelBean implements Serializable {

            private String couparameterName;

            public String getCouparameterName() {
                return couparameterName;
            }

            public void setCouparameterName(String couparameterName) {
                this.couparameterName = couparameterName;
            }
        }

        /**
         * A full teacher record, used for both teacherList and assistantList on the course. It
         * mixes primitive ints and doubles, which default to 0, with Object fields that come back
         * as generic maps, lists or Doubles.
         */
        public static class TeacherListBean implements Serializable {

            private int id;
            private int status;
            private String createTime;
            private String updateTime;
            private String imageJson;
            /**
             * Uses ImageMapBeanX rather than the course's ImageMapBean; its URL maps declare only
             * a large size, so other sizes in the response are dropped.
             */
            private ImageMapBeanX imageMap;
            private int createUserId;
            private Object createUser;
            private String subjectIds;
            private Object subjectList;
            private Object tenantId;
            private String teacherName;
            private int sysUserId;
            private String depict;
            private int teacherType;
            /**
             * An int rather than a boolean, exposed through getIsQuestion; callers compare it
             * against numbers.
             */
            private int isQuestion;
            private int qaTypeId;
            /**
             * Money-like values are doubles stored as received and 0.0 when absent; no rounding
             * happens here.
             */
            private double questionFee;
            private double separateInto;
            private int accountType;
            private Object account;
            private Object accountAddress;
            /**
             * Only stored; neither list holding these records is reordered by this value in this
             * class.
             */
            private int sort;
            private int courseNum;
            private int questionNum;
            private int userNum;
            private Object sysSubjectList;
            private Object sysCreateUser;
            private Object sysUser;
            private Object courseMap;
            private Object qaType;
            /**
             * Gson binds by field name, so this reads the JSON key "isTeacher", not "teacher". A
             * bean-property tool would instead see a property named "teacher" from isTeacher() and
             * setTeacher().
             */
            private boolean isTeacher;

            public boolean isTeacher() {
                return isTeacher;
            }

            /**
             * The parameter is named teacher, so the plain assignment to isTeacher needs no this
             * qualifier.
             */
            public void setTeacher(boolean teacher) {
                isTeacher = teacher;
            }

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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getImageJson() {
                return imageJson;
            }

            public void setImageJson(String imageJson) {
                this.imageJson = imageJson;
            }

            public ImageMapBeanX getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBeanX imageMap) {
                this.imageMap = imageMap;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public int getSysUserId() {
                return sysUserId;
            }

            public void setSysUserId(int sysUserId) {
                this.sysUserId = sysUserId;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public int getTeacherType() {
                return teacherType;
            }

            public void setTeacherType(int teacherType) {
                this.teacherType = teacherType;
            }

            public int getIsQuestion() {
                return isQuestion;
            }

            public void setIsQuestion(int isQuestion) {
                this.isQuestion = isQuestion;
            }

            public int getQaTypeId() {
                return qaTypeId;
            }

            public void setQaTypeId(int qaTypeId) {
                this.qaTypeId = qaTypeId;
            }

            public double getQuestionFee() {
                return questionFee;
            }

            public void setQuestionFee(double questionFee) {
                this.questionFee = questionFee;
            }

            public double getSeparateInto() {
                return separateInto;
            }

            public void setSeparateInto(double separateInto) {
                this.separateInto = separateInto;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public Object getAccount() {
                return account;
            }

            public void setAccount(Object account) {
                this.account = account;
            }

            public Object getAccountAddress() {
                return accountAddress;
            }

            public void setAccountAddress(Object accountAddress) {
                this.accountAddress = accountAddress;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            public Object getSysSubjectList() {
                return sysSubjectList;
            }

            public void setSysSubjectList(Object sysSubjectList) {
                this.sysSubjectList = sysSubjectList;
            }

            public Object getSysCreateUser() {
                return sysCreateUser;
            }

            public void setSysCreateUser(Object sysCreateUser) {
                this.sysCreateUser = sysCreateUser;
            }

            public Object getSysUser() {
                return sysUser;
            }

            public void setSysUser(Object sysUser) {
                this.sysUser = sysUser;
            }

            public Object getCourseMap() {
                return courseMap;
            }

            public void setCourseMap(Object courseMap) {
                this.courseMap = courseMap;
            }

            public Object getQaType() {
                return qaType;
            }

            public void setQaType(Object qaType) {
                this.qaType = qaType;
            }

            /**
             * Teacher image links, kept as a separate type from the course's ImageMapBean so that
             * each can declare only the sizes its JSON carries.
             */
            public static class ImageMapBeanX implements Serializable {

                private PcUrlMapBeanX pcUrlMap;
                private MobileUrlMapBeanX mobileUrlMap;
                private String fileName;
                private String createTime;

                public PcUrlMapBeanX getPcUrlMap() {
                    return pcUrlMap;
                }

                public void setPcUrlMap(PcUrlMapBeanX pcUrlMap) {
                    this.pcUrlMap = pcUrlMap;
                }

                public MobileUrlMapBeanX getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBeanX mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                /**
                 * Only the large size is declared; medium or small keys for a teacher image are
                 * ignored.
                 */
                public static class PcUrlMapBeanX implements Serializable {

                    private String large;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }
                }

                /**
                 * Mirrors PcUrlMapBeanX with a single large URL; null when the response omits it.
                 */
                public static class MobileUrlMapBeanX implements Serializable {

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
     * One activity attached to the course, listed at the envelope level rather than inside
     * EntityBean. The id defaults to 0 and activityName to null when absent.
     */
    public static class CourseInfoActivityBean implements Serializable{

        private int id;
        private String activityName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
    }

}
