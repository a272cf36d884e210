/*
 * Holds a response with two lists of subject groups, each group carrying a list of named child
 * subjects, shaped for the imported expandable multi-type adapter classes. Each group type extends
 * AbstractExpandableItem and reports level 0 and item type 0, while each child reports item type
 * 1, so an adapter can choose a group or child row by type. The two group families each declare
 * their own nested child class with the same name, and these are distinct Java types.
 */
package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class LearningEntity {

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
         * Both lists are null until set and stay separate; nothing here merges the two families.
         */
        private List<SubjectListBean> subjectList;
        private List<AttachSubjectListBean> attachSubjectList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListBean> subjectList) {
            this.subjectList = subjectList;
        }

        public List<AttachSubjectListBean> getAttachSubjectList() {
            return attachSubjectList;
        }

        public void setAttachSubjectList(List<AttachSubjectListBean> attachSubjectList) {
            this.attachSubjectList = attachSubjectList;
        }

        /**
         * AbstractExpandableItem keeps its own sub-item list, filled through addSubItem, and
         * expansion walks that list. setChildSubjectList only stores childSubjectList and does not
         * add to it, so children must also be added as sub-items for a group to have anything to
         * expand.
         */
        public static class SubjectListBean extends AbstractExpandableItem<SubjectListBean.ChildSubjectListBean> implements MultiItemEntity {

            private int id;
            private String subjectName;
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
             * Fixed at 0, placing every group of this type at the top level of the tree.
             */
            @Override
            public int getLevel() {
                return 0;
            }

            /**
             * Type 0 marks a group row; it must differ from the child's 1 for a type-keyed adapter
             * to tell the two apart.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            public static class ChildSubjectListBean implements MultiItemEntity {

                private String subjectName;

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                /**
                 * Type 1 marks a child row. The child does not extend AbstractExpandableItem, so
                 * it cannot expand itself.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }

        /**
         * Same shape as SubjectListBean but without an id field, so rows of this family cannot be
         * told apart by id.
         */
        public static class AttachSubjectListBean extends AbstractExpandableItem<AttachSubjectListBean.ChildSubjectListBean> implements MultiItemEntity {

            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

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

            @Override
            public int getLevel() {
                return 0;
            }

            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * A separate type from SubjectListBean.ChildSubjectListBean despite the same name and
             * shape, so a list of one cannot be assigned to the other. Both report type 1, so type
             * alone does not reveal which family a child came from.
             */
            public static class ChildSubjectListBean implements MultiItemEntity {

                private String subjectName;

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }
}
