/*
 * Models question content as a tree. The envelope holds an EntityBean, which holds a list of
 * ExamPaperQuestionTypeListBean groups, each of which holds a list of ExamPaperQuestionListBean
 * entries. ExamPaperQuestionListBean and OptionBean declare no fields, so the tree carries
 * structure and entry counts but no question text.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class QuestionContentEntity {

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
         * The getter returns the stored list, which is null until set, so callers must guard it
         * before iterating.
         */
        private List<ExamPaperQuestionTypeListBean> examPaperQuestionTypeList;

        public List<ExamPaperQuestionTypeListBean> getExamPaperQuestionTypeList() {
            return examPaperQuestionTypeList;
        }

        public void setExamPaperQuestionTypeList(List<ExamPaperQuestionTypeListBean> examPaperQuestionTypeList) {
            this.examPaperQuestionTypeList = examPaperQuestionTypeList;
        }

        public static class ExamPaperQuestionTypeListBean {

            /**
             * This inner list is null until set and separate from the outer list, so an empty
             * group and a group whose list was never set look different.
             */
            private List<ExamPaperQuestionListBean> examPaperQuestionList;

            public List<ExamPaperQuestionListBean> getExamPaperQuestionList() {
                return examPaperQuestionList;
            }

            public void setExamPaperQuestionList(List<ExamPaperQuestionListBean> examPaperQuestionList) {
                this.examPaperQuestionList = examPaperQuestionList;
            }

            public static class ExamPaperQuestionListBean {
            }
        }

        public static class OptionBean {
        }
    }
}
