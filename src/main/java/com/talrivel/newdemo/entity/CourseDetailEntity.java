/*
 * Groups five course-related reply models as static nested classes of an otherwise empty holder: a
 * course detail reply, a paged feedback reply, a catalogue reply, and two narrower replies that
 * reuse the catalogue's CourseBean and CatalogListBean. The catalogue tree is Serializable
 * throughout, and its CatalogListBean and SubCatalogListBean plug into the adapter library as
 * expandable rows with item types 0 and 1. A Gson SerializedName annotation maps a JSON key that
 * is a Java keyword onto a legal field name. Because DirectoryNewCourseEntity and
 * DirectoryNewCatalogEntity point at types inside DirectoryEntity, changing that tree changes all
 * three replies.
 */
package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields or methods of its own and only namespaces the nested reply types, so callers
 * refer to them as CourseDetailEntity.DetailEntity and so on.
 */
public class CourseDetailEntity {

    /**
     * Course detail reply: besides success and message it carries two URL strings, an int switch,
     * the course entity and a list of activity names.
     */
    public static class DetailEntity {

        private boolean success;
        private String message;
        /**
         * Both URLs pass through unchanged as strings and are null when absent, so check them
         * before opening or sharing.
         */
        private String shareUrl;
        private String consultationUrl;
        /**
         * A bare int code with no constants here; 0 is also the unset default, so callers cannot
         * tell an explicit 0 from a missing value.
         */
        private int sealSwitch;
        private EntityBean entity;
        /**
         * Null rather than empty when no activities were set, so guard before iterating.
         */
        private List<CourseInfoActivityBean> courseInfoActivity;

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

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getConsultationUrl() {
            return consultationUrl;
        }

        public void setConsultationUrl(String consultationUrl) {
            this.consultationUrl = consultationUrl;
        }

        public int getSealSwitch() {
            return sealSwitch;
        }

        public void setSealSwitch(int sealSwitch) {
            this.sealSwitch = sealSwitch;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        public List<CourseInfoActivityBean> getCourseInfoActivity() {
            return courseInfoActivity;
        }

        public void setCourseInfoActivity(List<CourseInfoActivityBean> courseInfoActivity) {
            this.courseInfoActivity = courseInfoActivity;
        }

        /**
         * Core course fields: price, counts, validity text, and nested image, purchase status,
         * profile and teacher objects, each of which starts null.
         */
        public static class EntityBean {

            private String courseName;
            private String details;
            /**
             * Status and memberCourse are int codes whose meanings are not defined in this class.
             */
            private int status;
            private int memberCourse;
            /**
             * A double, so a price such as 19.9 is stored approximately; format it to two decimals
             * before display rather than printing the raw value.
             */
            private double realPrice;
            /**
             * Java reserves package as a keyword, so the field is named packageX and Gson maps the
             * JSON key package onto it; the field can be renamed only while this annotation stays.
             */
            @SerializedName("package")
            private boolean packageX;
            /**
             * Two separate counters; nothing here checks that useNum stays within courseNum, for
             * example 3 of 10.
             */
            private int courseNum;
            private int useNum;
            private String courseService;
            /**
             * Held as strings as received; parse them before arithmetic or formatting.
             */
            private String validDay;
            private String freshCatalog;
            /**
             * Kept apart from CourseProfileBean.buyCount; nothing here adds the two together.
             */
            private int initBuyNum;
            private ImageMapBean imageMap;
            private CourseBuyStatusBean courseBuyStatus;
            private CourseProfileBean courseProfile;
            /**
             * Teachers reuse this EntityBean's ImageMapBean, so teacher images offer the same
             * small and large variants as the course image.
             */
            private List<TeacherListBeanX> teacherList;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public void setMemberCourse(int memberCourse) {
                this.memberCourse = memberCourse;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public boolean isPackageX() {
                return packageX;
            }

            public void setPackageX(boolean packageX) {
                this.packageX = packageX;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getUseNum() {
                return useNum;
            }

            public void setUseNum(int useNum) {
                this.useNum = useNum;
            }

            public String getCourseService() {
                return courseService;
            }

            public void setCourseService(String courseService) {
                this.courseService = courseService;
            }

            public String getValidDay() {
                return validDay;
            }

            public void setValidDay(String validDay) {
                this.validDay = validDay;
            }

            public String getFreshCatalog() {
                return freshCatalog;
            }

            public void setFreshCatalog(String freshCatalog) {
                this.freshCatalog = freshCatalog;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public void setInitBuyNum(int initBuyNum) {
                this.initBuyNum = initBuyNum;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            public CourseBuyStatusBean getCourseBuyStatus() {
                return courseBuyStatus;
            }

            public void setCourseBuyStatus(CourseBuyStatusBean courseBuyStatus) {
                this.courseBuyStatus = courseBuyStatus;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public void setCourseProfile(CourseProfileBean courseProfile) {
                this.courseProfile = courseProfile;
            }

            public List<TeacherListBeanX> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBeanX> teacherList) {
                this.teacherList = teacherList;
            }

            /**
             * A two-level wrapper around the image URLs; both levels start null, so
             * getImageMap().getMobileUrlMap().getSmall() needs a null check at each step.
             */
            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                /**
                 * Unlike the catalogue's MobileUrlMapBean, this one holds both small and large
                 * URLs.
                 */
                public static class MobileUrlMapBean {

                    private String small;
                    private String large;

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }
                }
            }

            /**
             * Four independent booleans plus an optional record; this class enforces no rule
             * between them, so callers decide which combination wins.
             */
            public static class CourseBuyStatusBean {

                private boolean buy;
                private boolean free;
                private boolean member;
                private boolean memberBut;
                /**
                 * Null when no record exists, so check it before reading its id, status or order
                 * number.
                 */
                private RecordBean record;

                public boolean isBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }

                public boolean isFree() {
                    return free;
                }

                public void setFree(boolean free) {
                    this.free = free;
                }

                public boolean isMember() {
                    return member;
                }

                public void setMember(boolean member) {
                    this.member = member;
                }

                public boolean isMemberBut() {
                    return memberBut;
                }

                public void setMemberBut(boolean memberBut) {
                    this.memberBut = memberBut;
                }

                public RecordBean getRecord() {
                    return record;
                }

                public void setRecord(RecordBean record) {
                    this.record = record;
                }

                /**
                 * An int id and status plus an order number kept as a string, so leading zeros or
                 * letters in it are preserved.
                 */
                public static class RecordBean {

                    private int id;
                    private int status;
                    private String orderNo;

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

                    public String getOrderNo() {
                        return orderNo;
                    }

                    public void setOrderNo(String orderNo) {
                        this.orderNo = orderNo;
                    }
                }
            }

            /**
             * Holds one counter in its own object rather than on EntityBean, so it is null until
             * set and must be checked before reading.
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

            public static class TeacherListBeanX {

                private int id;
                private String teacherName;
                /**
                 * Read through getIsQuestion as an int, not a boolean, so callers compare it to a
                 * number; its allowed values are not defined here.
                 */
                private int isQuestion;
                /**
                 * Resolves to EntityBean.ImageMapBean, the variant with small and large URLs,
                 * because it is declared inside that same EntityBean.
                 */
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public int getIsQuestion() {
                    return isQuestion;
                }

                public void setIsQuestion(int isQuestion) {
                    this.isQuestion = isQuestion;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }
            }
        }

        /**
         * Holds only an activity name; the list on DetailEntity is the only place this class uses
         * it.
         */
        public static class CourseInfoActivityBean {

            private String activityName;

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }
        }
    }

    /**
     * Feedback reply: success and message wrap an EntityBean with a size count and a list of
     * comments, each with text, a time and its author.
     */
    public static class FeedBackEntity {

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
             * Stored apart from the list; nothing keeps it equal to list.size(), so a size of 20
             * with 10 rows is possible and callers must choose which value to use.
             */
            private int size;
            /**
             * Null rather than empty when unset, so guard before iterating.
             */
            private List<ListBean> list;

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String comment;
                /**
                 * Kept as the received string; no parsing or time zone handling happens here.
                 */
                private String createTime;
                /**
                 * Null when unset, so guard before reading the nickname or avatar.
                 */
                private UserBean user;

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public static class UserBean {

                    private String nickname;
                    private String avatar;

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }
                }
            }
        }
    }

    /**
     * Catalogue reply. It and every type nested inside it implement Serializable, so the whole
     * tree can be written with Java serialization; a new nested field type must also be
     * Serializable, or writing throws NotSerializableException.
     */
    public static class DirectoryEntity implements Serializable {

        private boolean success;
        private String message;
        /**
         * A list of EntityBean, each pairing an int id with one CourseBean.
         */
        private List<EntityBean> entity;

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

        public List<EntityBean> getEntity() {
            return entity;
        }

        public void setEntity(List<EntityBean> entity) {
            this.entity = entity;
        }

        public static class EntityBean implements Serializable {

            private int id;
            /**
             * Null when unset, so check it before walking into the course tree.
             */
            private CourseBean course;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            /**
             * A course node: id, name, a type key, an optional nested course, an optional package
             * list, catalogue entries and an image map.
             */
            public static class CourseBean implements Serializable {

                private int id;
                private String courseName;
                /**
                 * Kept as a plain string key; no set of allowed values is defined in this class.
                 */
                private String courseTypeKey;
                /**
                 * Refers to its own type, and packageCourseList holds more of them, so courses
                 * form a tree of any depth; recursive walks must stop at null fields.
                 */
                private CourseBean course;
                private List<CourseBean> packageCourseList;
                private List<CatalogListBean> catalogList;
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

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public void setCourseTypeKey(String courseTypeKey) {
                    this.courseTypeKey = courseTypeKey;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public void setCourse(CourseBean course) {
                    this.course = course;
                }

                public List<CourseBean> getPackageCourseList() {
                    return packageCourseList;
                }

                public void setPackageCourseList(List<CourseBean> packageCourseList) {
                    this.packageCourseList = packageCourseList;
                }

                public List<CatalogListBean> getCatalogList() {
                    return catalogList;
                }

                public void setCatalogList(List<CatalogListBean> catalogList) {
                    this.catalogList = catalogList;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public void setImageMap(ImageMapBean imageMap) {
                    this.imageMap = imageMap;
                }

                /**
                 * Holds only the large URL, unlike the detail reply's image map, which also has
                 * small.
                 */
                public static class ImageMapBean implements Serializable {

                    private MobileUrlMapBean mobileUrlMap;

                    public MobileUrlMapBean getMobileUrlMap() {
                        return mobileUrlMap;
                    }

                    public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                        this.mobileUrlMap = mobileUrlMap;
                    }

                    public static class MobileUrlMapBean implements Serializable {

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
                 * Top-level catalogue row: it extends AbstractExpandableItem with
                 * SubCatalogListBean children and reports item type 0, so it can appear as an
                 * expandable row above sub rows of type 1.
                 */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean> implements MultiItemEntity, Serializable {

                    private int id;
                    private String catalogName;
                    private int materialId;
                    /**
                     * Ids come packed in one string; any splitting is left to the caller.
                     */
                    private String questionIds;
                    /**
                     * An int position; nothing here sorts rows by it, so list order is the order
                     * in which rows were set.
                     */
                    private int catalogIndex;
                    /**
                     * Null when no material was set, so check it before reading the file URL or
                     * type key.
                     */
                    private MaterialBean material;
                    /**
                     * A plain field that this class never passes to the superclass, so children
                     * meant for expansion have to be given to the superclass separately.
                     */
                    private List<SubCatalogListBean> subCatalogList;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getCatalogName() {
                        return catalogName;
                    }

                    public void setCatalogName(String catalogName) {
                        this.catalogName = catalogName;
                    }

                    public int getMaterialId() {
                        return materialId;
                    }

                    public void setMaterialId(int materialId) {
                        this.materialId = materialId;
                    }

                    public String getQuestionIds() {
                        return questionIds;
                    }

                    public void setQuestionIds(String questionIds) {
                        this.questionIds = questionIds;
                    }

                    public int getCatalogIndex() {
                        return catalogIndex;
                    }

                    public void setCatalogIndex(int catalogIndex) {
                        this.catalogIndex = catalogIndex;
                    }

                    public MaterialBean getMaterial() {
                        return material;
                    }

                    public void setMaterial(MaterialBean material) {
                        this.material = material;
                    }

                    public List<SubCatalogListBean> getSubCatalogList() {
                        return subCatalogList;
                    }

                    public void setSubCatalogList(List<SubCatalogListBean> subCatalogList) {
                        this.subCatalogList = subCatalogList;
                    }

                    /**
                     * Fixed at 0, marking every catalogue row as the top level of the expandable
                     * hierarchy.
                     */
                    @Override
                    public int getLevel() {
                        return 0;
                    }

                    /**
                     * Returns 0 while SubCatalogListBean returns 1; an adapter keyed on these
                     * values needs changing if either number moves.
                     */
                    @Override
                    public int getItemType() {
                        return 0;
                    }

                    /**
                     * Material attached to a row: teacher id, a teacher-question flag, a type key
                     * and a file URL; the URL has a getter only, so it holds what was
                     * deserialized, or null.
                     */
                    public static class MaterialBean implements Serializable {

                        private int teacherId;
                        private boolean teacherQuestion;
                        private String materialTypeKey;
                        private String fileUrl;

                        public String getFileUrl() {
                            return fileUrl;
                        }

                        public String getMaterialTypeKey() {
                            return materialTypeKey;
                        }

                        public void setMaterialTypeKey(String materialTypeKey) {
                            this.materialTypeKey = materialTypeKey;
                        }

                        public int getTeacherId() {
                            return teacherId;
                        }

                        public void setTeacherId(int teacherId) {
                            this.teacherId = teacherId;
                        }

                        public boolean isTeacherQuestion() {
                            return teacherQuestion;
                        }

                        public void setTeacherQuestion(boolean teacherQuestion) {
                            this.teacherQuestion = teacherQuestion;
                        }
                    }

                    /**
                     * Child catalogue row with item type 1 and no level override; it names its
                     * parent by index and name rather than by object, so no parent-child cycle
                     * arises in the serialized graph.
                     */
                    public static class SubCatalogListBean implements MultiItemEntity, Serializable {

                        private int id;
                        private String catalogName;
                        private int materialId;
                        private String questionIds;
                        private int catalogIndex;
                        /**
                         * Links to a parent only by value; nothing here checks it against any
                         * CatalogListBean's catalogIndex, so a child saying 3 under a parent at 2
                         * goes unnoticed.
                         */
                        private int parentCatalogIndex;
                        private String parentName;
                        /**
                         * Null when unset, so guard before reading the file URL or type key.
                         */
                        private MaterialBean material;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getCatalogName() {
                            return catalogName;
                        }

                        public void setCatalogName(String catalogName) {
                            this.catalogName = catalogName;
                        }

                        public int getMaterialId() {
                            return materialId;
                        }

                        public void setMaterialId(int materialId) {
                            this.materialId = materialId;
                        }

                        public String getQuestionIds() {
                            return questionIds;
                        }

                        public void setQuestionIds(String questionIds) {
                            this.questionIds = questionIds;
                        }

                        public int getCatalogIndex() {
                            return catalogIndex;
                        }

                        public void setCatalogIndex(int catalogIndex) {
                            this.catalogIndex = catalogIndex;
                        }

                        public int getParentCatalogIndex() {
                            return parentCatalogIndex;
                        }

                        public void setParentCatalogIndex(int parentCatalogIndex) {
                            this.parentCatalogIndex = parentCatalogIndex;
                        }

                        public String getParentName() {
                            return parentName;
                        }

                        public void setParentName(String parentName) {
                            this.parentName = parentName;
                        }

                        public MaterialBean getMaterial() {
                            return material;
                        }

                        public void setMaterial(MaterialBean material) {
                            this.material = material;
                        }

                        /**
                         * Fixed at 1 so rows of this type are told apart from CatalogListBean
                         * rows, which return 0.
                         */
                        @Override
                        public int getItemType() {
                            return 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reply whose entity is a single CourseBean from the catalogue tree; this wrapper is not
     * Serializable itself, though the CourseBean inside is.
     */
    public static class DirectoryNewCourseEntity {

        private boolean success;
        private String message;
        private DirectoryEntity.EntityBean.CourseBean entity;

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

        public DirectoryEntity.EntityBean.CourseBean getEntity() {
            return entity;
        }

        public void setEntity(DirectoryEntity.EntityBean.CourseBean entity) {
            this.entity = entity;
        }
    }

    /**
     * Reply whose entity is a flat list of CatalogListBean rows, reusing the expandable catalogue
     * row type without wrapping it in a course.
     */
    public static class DirectoryNewCatalogEntity {

        private boolean success;
        private String message;
        /**
         * Null rather than empty when unset, so guard before passing it on.
         */
        private List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity;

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

        public List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> getEntity() {
            return entity;
        }

        public void setEntity(List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity) {
            this.entity = entity;
        }
    }
}
