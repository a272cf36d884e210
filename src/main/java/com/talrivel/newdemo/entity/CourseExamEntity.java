/*
 * Holds a response with a success flag, a message and an entity, where the entity scopes the types
 * for one exam question: its id, trunk text, answer, type name, content with ordered options, and
 * sub trunks. Each member is a private field behind a plain getter and setter with no checks, so
 * nulls and any values pass through unchanged. The question types implement Serializable, unlike
 * the outer class and EntityBean.
 */
package com.talrivel.newdemo.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class CourseExamEntity {

    /**
     * Defaults to false when never set, so a response lacking this field reads as unsuccessful.
     */
    private boolean success;
    private String message;
    /**
     * Stays null until setEntity is called, so code reaching into it must check for null first.
     */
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
     * Declares no fields of its own; it only scopes QuestionMapListBean and the types nested in
     * it.
     */
    public static class EntityBean {

        /**
         * Java serialization of an instance also writes its nested beans and the list held in
         * subTrunks, so that list must itself be serializable or writeObject throws
         * NotSerializableException.
         */
        public static class QuestionMapListBean implements Serializable {

            /**
             * Primitive, so it reads 0 rather than null when never set.
             */
            private int id;
            private String trunk;
            private String answer;
            private ExamQuestionTypeBean examQuestionType;
            private ExamQuestionContentBean examQuestionContent;
            private List<SubTrunksBean> subTrunks;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTrunk() {
                return trunk;
            }

            public void setTrunk(String trunk) {
                this.trunk = trunk;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public ExamQuestionTypeBean getExamQuestionType() {
                return examQuestionType;
            }

            public void setExamQuestionType(ExamQuestionTypeBean examQuestionType) {
                this.examQuestionType = examQuestionType;
            }

            public ExamQuestionContentBean getExamQuestionContent() {
                return examQuestionContent;
            }

            public void setExamQuestionContent(ExamQuestionContentBean examQuestionContent) {
                this.examQuestionContent = examQuestionContent;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it show up in
             * this bean.
             */
            public List<SubTrunksBean> getSubTrunks() {
                return subTrunks;
            }

            public void setSubTrunks(List<SubTrunksBean> subTrunks) {
                this.subTrunks = subTrunks;
            }

            public static class ExamQuestionTypeBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class ExamQuestionContentBean implements Serializable {

                private int type;
                private String trunk;
                /**
                 * LinkedHashMap keeps entries in insertion order, so iterating the options yields
                 * them in the order they were put in, unlike a plain HashMap.
                 */
                private LinkedHashMap<String, String> options;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTrunk() {
                    return trunk;
                }

                public void setTrunk(String trunk) {
                    this.trunk = trunk;
                }

                /**
                 * Returns the stored map itself, not a copy; adding or removing an option through
                 * it changes this bean.
                 */
                public LinkedHashMap<String, String> getOptions() {
                    return options;
                }

                public void setOptions(LinkedHashMap<String, String> options) {
                    this.options = options;
                }
            }

            public static class SubTrunksBean implements Serializable {

                private String trunk;

                public String getTrunk() {
                    return trunk;
                }

                public void setTrunk(String trunk) {
                    this.trunk = trunk;
                }
            }
        }
    }
}
