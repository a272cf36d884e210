/*
 * Models a response holding a success flag, a message and an entity whose list has one ListBean
 * per row. Each row has a teacherName, several counts, a question fee and a nested large image
 * URL. All types only store what their setters receive. The rows and their image beans are
 * Serializable, so a single row can be written out on its own; the outer response and EntityBean
 * are not Serializable.
 */
package com.talrivel.newdemo.entity;

import java.io.Serializable;
import java.util.List;

public class ExperListEntity {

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

    /**
     * Holds only the list, which stays null until setList is called; callers must tell that apart
     * from an empty list before iterating.
     */
    public static class EntityBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable together with ImageMapBean and MobileUrlMapBean, because Java serialization
         * writes every reachable field: a non-null imageMap of a non-serializable type would make
         * writing the row throw NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String teacherName;
            private String depict;
            /**
             * Stored as an int rather than a boolean; this class attaches no meaning to its
             * values.
             */
            private int isQuestion;
            private int courseNum;
            private int userNum;
            private int questionNum;
            /**
             * A double, so arithmetic on fees can pick up binary rounding error; for example, 0.1
             * + 0.2 gives 0.30000000000000004.
             */
            private double questionFee;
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

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public int getIsQuestion() {
                return isQuestion;
            }

            public void setIsQuestion(int isQuestion) {
                this.isQuestion = isQuestion;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public double getQuestionFee() {
                return questionFee;
            }

            public void setQuestionFee(double questionFee) {
                this.questionFee = questionFee;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            /**
             * The image URL is reached as getImageMap().getMobileUrlMap().getLarge(). Each level
             * stays null until its setter runs, so a caller chaining the getters must check
             * imageMap and mobileUrlMap first.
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
        }
    }
}
