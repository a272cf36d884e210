/*
 * Holds a response for practice by exam point: a success flag, a message, an exam record id and a
 * list of point entries. Each EntityBean is one point with its name, counts and score text. A
 * point can hold child points of the same type in childLoresetPointList, so the data forms a tree
 * whose depth the code does not limit. Fields typed Object take any value and carry no narrower
 * type.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamPracticeEntity {

    private boolean success;
    private String message;
    private int examRecordId;
    /**
     * Stays null until setEntity is called, since the field has no initializer.
     */
    private List<EntityBean> entity;

    /**
     * examRecordId is an int, so an unset value reads as 0, not null.
     */
    public int getExamRecordId() {
        return examRecordId;
    }

    public void setExamRecordId(int examRecordId) {
        this.examRecordId = examRecordId;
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

    /**
     * Returns the list itself, so changes a caller makes to it are seen here.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * One point in the tree. childLoresetPointList holds nested nodes of this same type, and
     * parentId is a plain int that the code does not link to any parent object.
     */
    public static class EntityBean {

        private int id;
        /**
         * These fields are typed Object, so callers must test or cast the runtime type before use.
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
        private String pointName;
        /**
         * Int ids such as this one read as 0 when unset.
         */
        private int loresetId;
        private String teachingNamePage;
        private String depict;
        /**
         * Set apart from childLoresetPointList, so nothing keeps parentId and the child lists
         * consistent.
         */
        private int parentId;
        private int frequency;
        /**
         * Kept as a String, so any numeric use needs parsing, which can fail on non-numeric text.
         */
        private String fraction;
        /**
         * Like frequency, an int that defaults to 0 when unset.
         */
        private int questionCount;
        /**
         * The field defaults to null, so code that walks the tree must check each level before
         * descending.
         */
        private List<EntityBean> childLoresetPointList;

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

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public int getLoresetId() {
            return loresetId;
        }

        public void setLoresetId(int loresetId) {
            this.loresetId = loresetId;
        }

        public String getTeachingNamePage() {
            return teachingNamePage;
        }

        public void setTeachingNamePage(String teachingNamePage) {
            this.teachingNamePage = teachingNamePage;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        /**
         * Returns the live child list, not a copy.
         */
        public List<EntityBean> getChildLoresetPointList() {
            return childLoresetPointList;
        }

        /**
         * Replaces only the list reference; no parentId in the new children is updated.
         */
        public void setChildLoresetPointList(List<EntityBean> childLoresetPointList) {
            this.childLoresetPointList = childLoresetPointList;
        }
    }
}
