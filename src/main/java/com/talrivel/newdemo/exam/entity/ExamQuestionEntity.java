/*
 * Models a page of exam questions. The envelope holds an EntityBean with a page count and a List
 * of ListBean entries. Each entry pairs one question's scores and user answer with an
 * ExamQuestionBean, whose TemplateContentBean holds the stem, the answer, the options and any
 * sub-stems. Every type from ListBean downward implements Serializable, so an entry can be
 * serialized whole; the envelope and EntityBean do not implement it. Several fields have getters
 * only, so no method here can set them.
 */
package com.talrivel.newdemo.exam.entity;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionEntity {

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
         * pages is an int that defaults to 0 when it never gets a value; nothing here checks it
         * against the list size.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean declares no serialVersionUID, so Java computes one from the class shape. Any
         * change to its fields can then make older serialized copies unreadable. Serializing an
         * entry also needs every non-null field object, ExamAnswerBean included, to be
         * serializable.
         */
        public static class ListBean implements Serializable {

            private int id;
            /**
             * id and questionId are separate ints. Only questionId has a setter, so id can't be
             * changed through any method here.
             */
            private int questionId;
            /**
             * score and userScore are two independent doubles; no code here compares them or caps
             * userScore at score.
             */
            private double score;
            private double userScore;
            private ExamAnswerBean userAnswer;
            private ExamQuestionBean examQuestion;

            public int getId() {
                return id;
            }

            public double getScore() {
                return score;
            }

            public double getUserScore() {
                return userScore;
            }

            public ExamAnswerBean getUserAnswer() {
                return userAnswer;
            }

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public void setExamQuestion(ExamQuestionBean examQuestion) {
                this.examQuestion = examQuestion;
            }

            public static class ExamQuestionBean implements Serializable {

                /**
                 * templateName, analysis and lorePoint have getters only, so templateContent is
                 * the only field this class lets callers replace.
                 */
                private String templateName;
                private String analysis;
                private String lorePoint;
                private TemplateContentBean templateContent;

                public String getTemplateName() {
                    return templateName;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public String getLorePoint() {
                    return lorePoint;
                }

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                public void setTemplateContent(TemplateContentBean templateContent) {
                    this.templateContent = templateContent;
                }

                public static class TemplateContentBean implements Serializable {

                    /**
                     * type is a raw int with no constants here. The option and sub-stem lists may
                     * each be null or empty regardless of its value.
                     */
                    private int type;
                    private String trunk;
                    private ExamAnswerBean answer;
                    /**
                     * optionContextList and subTrunkList are returned as the stored lists, not
                     * copies, so edits made through a getter change this bean.
                     */
                    private List<OptionContextListBean> optionContextList;
                    private List<SubTrunkListBean> subTrunkList;

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getTrunk() {
                        return trunk;
                    }

                    public ExamAnswerBean getAnswer() {
                        return answer;
                    }

                    public List<OptionContextListBean> getOptionContextList() {
                        return optionContextList;
                    }

                    public void setOptionContextList(List<OptionContextListBean> optionContextList) {
                        this.optionContextList = optionContextList;
                    }

                    public List<SubTrunkListBean> getSubTrunkList() {
                        return subTrunkList;
                    }

                    public void setSubTrunkList(List<SubTrunkListBean> subTrunkList) {
                        this.subTrunkList = subTrunkList;
                    }

                    /**
                     * key, value and click can all be set. click defaults to false and is not tied
                     * to any answer here, so setting it on one option leaves the other options
                     * unchanged.
                     */
                    public static class OptionContextListBean implements Serializable {

                        private String key;
                        private String value;
                        private boolean click;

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

                        public boolean isClick() {
                            return click;
                        }

                        public void setClick(boolean click) {
                            this.click = click;
                        }
                    }

                    /**
                     * A sub-stem holds its own int type beside its trunk text; trunk has no
                     * setter.
                     */
                    public static class SubTrunkListBean implements Serializable {

                        private int type;
                        private String trunk;

                        public String getTrunk() {
                            return trunk;
                        }

                        public int getType() {
                            return type;
                        }

                        public void setType(int type) {
                            this.type = type;
                        }
                    }
                }
            }
        }
    }
}
