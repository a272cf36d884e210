/*
 * Mutable data holder in three levels: the outer object carries a success flag, a message and
 * several strings, and points to one EntityBean, which in turn points to one MaterialBean and one
 * TliveParamsBean. Every class here has only the implicit no-argument constructor and a
 * getter/setter pair for each field. Instances therefore start empty, with null references, 0
 * numbers and false flags, and are filled through setters. No method checks, copies, converts or
 * derives a value, so each getter returns exactly what its setter last stored.
 */
package com.talrivel.newdemo.entity;

/**
 * The status fields (success, message) and the payload reference (entity) are set independently,
 * so success can be true while entity is still null, or the reverse.
 */
public class PlayCodeInfoEntity {
    private String courseName;//课程名称
    private String domainName;
    /**
     * Stays null until setEntity is called, so callers must null-check getEntity() before reaching
     * into its material or tliveParams.
     */
    private EntityBean entity;
    private String player;
    /**
     * A separate field from EntityBean.MaterialBean.liveAccount; setting one never changes the
     * other, so a reader has to choose which level it takes the account from.
     */
    private String liveAccount;
    private String message;

    public String getLiveAccount() {
        return liveAccount;
    }

    public void setLiveAccount(String liveAccount) {
        this.liveAccount = liveAccount;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * Declared after some of the methods, but Java does not care about member order; as a
     * primitive boolean it reads false on a new instance until setSuccess(true) is called.
     */
    private boolean success;

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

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

    /**
     * Stores the caller's reference rather than a copy, so changes made later through the same
     * EntityBean object are visible via getEntity().
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested class: it can be created on its own with new PlayCodeInfoEntity.EntityBean()
     * and holds no link to an enclosing PlayCodeInfoEntity, which only learns of it through
     * setEntity.
     */
    public static class EntityBean {
        /**
         * Null until setTliveParams is called, and independent of material, even though both
         * nested objects carry their own roomId.
         */
        private TliveParamsBean tliveParams;
        private String articleContext;
        private String backCode;
        private String materialTypeKey;
        private String sign;
        private String typeKey;
        private String createTime;
        private String catalogName;
        /**
         * The int fields id, studyNum and replay default to 0, so a 0 cannot tell a stored zero
         * apart from a value that was never set.
         */
        private int id;
        private int studyNum;
        private int replay;
        private MaterialBean material;
        private boolean play;
        /**
         * A long, unlike the boolean play declared just above; getAudition and isAudition both
         * read this one field.
         */
        private long audition;
        private int livePlayState;
        private String recordid;
        private String liveId;

        public TliveParamsBean getTliveParams() {
            return tliveParams;
        }

        public void setTliveParams(TliveParamsBean tliveParams) {
            this.tliveParams = tliveParams;
        }

        /**
         * Returns the same value as isAudition. Under JavaBeans naming rules an is-prefixed method
         * counts as a getter only for a boolean, so for this long property tools following those
         * rules see only this get-form.
         */
        public long getAudition() {
            return audition;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Separate from MaterialBean.typeKey; the two are stored and read independently, as are
         * the articleContext and createTime pairs.
         */
        public String getTypeKey() {
            return typeKey;
        }

        public void setTypeKey(String typeKey) {
            this.typeKey = typeKey;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        /**
         * Returns the same long as getAudition; the is-prefix does not turn it into a boolean, so
         * callers get the raw number.
         */
        public long isAudition() {
            return audition;
        }

        public void setAudition(long audition) {
            this.audition = audition;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        /**
         * A plain int with no range enforced by the setter; 0 until set.
         */
        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public String getBackCode() {
            return backCode;
        }

        public void setBackCode(String backCode) {
            this.backCode = backCode;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public String getArticleContext() {
            return articleContext;
        }

        public void setArticleContext(String articleContext) {
            this.articleContext = articleContext;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public void setMaterialTypeKey(String materialTypeKey) {
            this.materialTypeKey = materialTypeKey;
        }

        /**
         * Static nested inside EntityBean and named PlayCodeInfoEntity.EntityBean.MaterialBean. It
         * is a different type from PlayInfoEntity.EntityBean.MaterialBean even though most field
         * names match, so an object of one cannot be assigned to a variable of the other.
         */
        public static class MaterialBean {

            private int teacherId;
            private String playUrl;
            private int status;
            private String subjectIds;
            private String roomId;
            private String playType;
            /**
             * Object-typed fields, this one and imageJson, mould, imageMap, materialType, orderBy,
             * subjectList and articleSummary, accept a value of any type. Readers must check the
             * runtime type before casting, because a wrong cast throws ClassCastException.
             */
            private Object teacherName;
            private String adminCode;
            private String articleContext;
            private String createTime;
            private Object imageJson;
            private String typeKey;
            private Object mould;
            private int subjectId;
            /**
             * Independent of the outer PlayCodeInfoEntity.liveAccount; each has its own accessors.
             */
            private String liveAccount;
            private String name;
            private Object imageMap;
            private String studentUrl;
            private String teacherCode;
            /**
             * playState and playStatus are two separate ints with separate accessors; setting one
             * leaves the other at its previous value, which is 0 by default.
             */
            private int playState;
            private int playStatus;

            public String getStudentUrl() {
                return studentUrl;
            }

            public void setStudentUrl(String studentUrl) {
                this.studentUrl = studentUrl;
            }

            /**
             * Field declarations continue after the studentUrl accessors. This id belongs to
             * MaterialBean and is separate from EntityBean.id.
             */
            private int id;
            /**
             * Times are kept as plain Strings, and nothing parses or checks their format, so a
             * caller that compares liveBeginTime with liveEndTime must parse both itself.
             */
            private String liveBeginTime;
            private Object materialType;
            private Object orderBy;
            private String studentCode;
            private String liveEndTime;
            private int preEnterTime;
            private String updateTime;
            private Object subjectList;
            private Object articleSummary;
            private int mouldId;

            public String getLiveAccount() {
                return liveAccount;
            }

            public void setLiveAccount(String liveAccount) {
                this.liveAccount = liveAccount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeKey() {
                return typeKey;
            }

            public void setTypeKey(String typeKey) {
                this.typeKey = typeKey;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
            }

            public int getMouldId() {
                return mouldId;
            }

            public void setMouldId(int mouldId) {
                this.mouldId = mouldId;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(String liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public Object getArticleSummary() {
                return articleSummary;
            }

            public void setArticleSummary(Object articleSummary) {
                this.articleSummary = articleSummary;
            }

            public String getArticleContext() {
                return articleContext;
            }

            public void setArticleContext(String articleContext) {
                this.articleContext = articleContext;
            }

            public String getPlayType() {
                return playType;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getAdminCode() {
                return adminCode;
            }

            public void setAdminCode(String adminCode) {
                this.adminCode = adminCode;
            }

            public String getTeacherCode() {
                return teacherCode;
            }

            public void setTeacherCode(String teacherCode) {
                this.teacherCode = teacherCode;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public void setStudentCode(String studentCode) {
                this.studentCode = studentCode;
            }

            public int getPreEnterTime() {
                return preEnterTime;
            }

            public void setPreEnterTime(int preEnterTime) {
                this.preEnterTime = preEnterTime;
            }

            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getMaterialType() {
                return materialType;
            }

            public void setMaterialType(Object materialType) {
                this.materialType = materialType;
            }

            public Object getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(Object teacherName) {
                this.teacherName = teacherName;
            }

            public Object getMould() {
                return mould;
            }

            public void setMould(Object mould) {
                this.mould = mould;
            }

            public int getPlayState() {
                return playState;
            }

            public void setPlayState(int playState) {
                this.playState = playState;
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

            /**
             * Returns whatever object was last stored, of any type, or null if the setter was
             * never called.
             */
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
        }
        /**
         * Static sibling of MaterialBean inside EntityBean. Every member is a String, including
         * expiresIn and timeStamp, so any numeric meaning has to be parsed by the caller and no
         * format is checked here.
         */
        public static class TliveParamsBean {

            private String expiresIn;
            private String timeStamp;
            private String userId;
            private String safeKey;
            /**
             * Separate from MaterialBean.roomId; nothing keeps the two in step.
             */
            private String roomId;

            public String getExpiresIn() {
                return expiresIn;
            }

            public void setExpiresIn(String expiresIn) {
                this.expiresIn = expiresIn;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getSafeKey() {
                return safeKey;
            }

            /**
             * Stores the value as given, with no trimming and no check for null or empty.
             */
            public void setSafeKey(String safeKey) {
                this.safeKey = safeKey;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }
        }

    }
}
