/*
 * Holds a response whose entity is a list of catalog groups. Each group carries lesson times, a
 * play state, a replay value, a list of strings, a material record and a list of child catalog
 * entries. Groups extend AbstractExpandableItem with level 0 and item type 0, and children report
 * item type 1, matching the imported expandable multi-type adapter classes. Children repeat most
 * group fields, add a sort value, and share the group's MaterialBean type. All values are stored
 * and returned as given, with Java defaults until set.
 */
package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class LiveCourseDetailCatalogEntity {

    private boolean success;
    private String message;
    /**
     * A list rather than one object. Null and empty are distinct, and getEntity().get(0) fails on
     * either: NullPointerException for null, IndexOutOfBoundsException for empty.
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

    /**
     * The adapter expands the inherited sub-item list, which is filled through addSubItem.
     * childCourseCatalogList is a separate field, so setting it alone leaves the group with no
     * expandable children.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {

        private int id;
        private int courseId;
        private String catalogName;
        /**
         * Start and end times are raw Strings with no parsing or ordering check, so a start later
         * than the end is stored unchanged.
         */
        private String lessonStartTime;
        private String lessonEndTime;
        /**
         * Plain ints with no range check, so any number, including a negative one, is accepted.
         * Both read 0 when never set, so 0 cannot be told from missing.
         */
        private int livePlayState;
        private int replay;
        /**
         * Returned by reference, so changes made through the getter's list are seen by this group.
         */
        private List<String> backUrlList;
        private MaterialBean material;
        private List<ChildCourseCatalogListBean> childCourseCatalogList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getLivePlayState() {
            return livePlayState;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public List<String> getBackUrlList() {
            return backUrlList;
        }

        public void setBackUrlList(List<String> backUrlList) {
            this.backUrlList = backUrlList;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        public void setChildCourseCatalogList(List<ChildCourseCatalogListBean> childCourseCatalogList) {
            this.childCourseCatalogList = childCourseCatalogList;
        }

        /**
         * Level 0 places every group at the top of the tree.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * 0 here and 1 in the child class keep the two row kinds apart for a type-keyed adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Shared by groups and children: inside ChildCourseCatalogListBean the name MaterialBean
         * resolves to this sibling class, so a field change here affects both.
         */
        public static class MaterialBean {

            private int teacherId;
            /**
             * A primitive boolean, so it reads false when never set.
             */
            private boolean teacherQuestion;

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
         * Does not extend AbstractExpandableItem, so a child cannot expand further; it only
         * reports its type.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {

            private int id;
            private int courseId;
            /**
             * Only children carry a sort value. It is stored as given and nothing in these classes
             * orders a list by it, so a list keeps whatever order it was built in.
             */
            private int sort;
            private String catalogName;
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;
            private List<String> backUrlList;
            private MaterialBean material;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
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

            public int getLivePlayState() {
                return livePlayState;
            }

            public void setLivePlayState(int livePlayState) {
                this.livePlayState = livePlayState;
            }

            public int getReplay() {
                return replay;
            }

            public void setReplay(int replay) {
                this.replay = replay;
            }

            public List<String> getBackUrlList() {
                return backUrlList;
            }

            public void setBackUrlList(List<String> backUrlList) {
                this.backUrlList = backUrlList;
            }

            public MaterialBean getMaterial() {
                return material;
            }

            public void setMaterial(MaterialBean material) {
                this.material = material;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
