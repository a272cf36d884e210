/*
 * Models a two-level subject picker. The envelope holds a List of EntityBean parents, each
 * carrying its own childSubjectList of ChildSubjectListBean items. EntityBean extends the adapter
 * library's AbstractExpandableItem, and both levels implement MultiItemEntity, reporting item
 * types 0 and 1 so one adapter can tell parent rows from child rows. Both override toString to
 * return the subject name as the picker label.
 */
package com.talrivel.newdemo.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExamSelectSubject {

    private boolean success;
    private String message;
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
     * 专业 (一级条目), 其下的科目为子条目
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildSubjectListBean> implements MultiItemEntity {

        /**
         * getItemType returns TYPE_LEVEL_0, and it must stay different from
         * ChildSubjectListBean.TYPE_LEVEL_1, or parent and child rows can't be told apart.
         */
        public static final int TYPE_LEVEL_0 = 0;

        private int id;
        private String subjectName;
        /**
         * childSubjectList is a separate field from the sub-items that AbstractExpandableItem
         * keeps, so setting it does not on its own add children to the expandable parent.
         */
        private List<ChildSubjectListBean> childSubjectList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public void setChildSubjectList(List<ChildSubjectListBean> childSubjectList) {
            this.childSubjectList = childSubjectList;
        }

        /**
         * Fixed at 0, which marks every EntityBean as a top-level item of the expandable list.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public int getItemType() {
            return TYPE_LEVEL_0;
        }

        // 选择器显示的文字
        @Override
        public String toString() {
            // Returns subjectName as it is, so an unset name yields null rather than label text.
            return subjectName;
        }

        /**
         * 科目 (二级条目)
         */
        public static class ChildSubjectListBean implements MultiItemEntity {

            public static final int TYPE_LEVEL_1 = 1;

            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            @Override
            public int getItemType() {
                return TYPE_LEVEL_1;
            }

            // 选择器显示的文字
            @Override
            public String toString() {
                // Same rule as the parent: an unset subjectName yields null.
                return subjectName;
            }
        }
    }
}
