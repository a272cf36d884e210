/*
 * Models a paged exam-list response: a success flag and message wrap an entity holding a
 * hasNextPage flag and a list of exam records, each with an id, a newest flag, text fields and
 * three nested beans for buy status, grade and discipline. Most counts, scores and prices are
 * Strings rather than numbers, so any arithmetic or ordering on them needs parsing first and has
 * to deal with null or non-numeric text. Unset booleans read false, the int id reads 0 and
 * references read null.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class MyExamEntity {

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
         * False by default, so a response that omits this flag reads as having no next page.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        /**
         * Named by the JavaBeans is-prefix rule for the boolean property hasNextPage; renaming it
         * changes the property name that bean-introspecting tools see.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * A primitive int, so 0 stands both for unset and for a real id of 0.
             */
            private int id;
            /**
             * Reads false when unset; no other field here depends on it.
             */
            private boolean newest;
            private String name;
            private String liveCourseNames;
            /**
             * questionCount, score, useCount and average are text, so comparing them as Strings
             * orders "10" before "9".
             */
            private String questionCount;
            private String score;
            private String useCount;
            private String average;
            /**
             * year is a String rather than a number, so filtering or sorting by year needs
             * parsing.
             */
            private String year;
            /**
             * Prices are text too; turning price or memberPrice into a number throws on null or
             * non-numeric text, so check the value first.
             */
            private String price;
            private String memberPrice;
            /**
             * Null when the record has no buy status; the buy flag behind it reads false when
             * unset, which looks the same as an explicit false.
             */
            private ExamBuyStatusBean examBuyStatus;
            /**
             * grade and discipline each wrap a single name string, and either wrapper can be null.
             */
            private GradeBean grade;
            private DisciplineBean discipline;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isNewest() {
                return newest;
            }

            public void setNewest(boolean newest) {
                this.newest = newest;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLiveCourseNames() {
                return liveCourseNames;
            }

            public void setLiveCourseNames(String liveCourseNames) {
                this.liveCourseNames = liveCourseNames;
            }

            public String getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(String questionCount) {
                this.questionCount = questionCount;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getUseCount() {
                return useCount;
            }

            public void setUseCount(String useCount) {
                this.useCount = useCount;
            }

            public String getAverage() {
                return average;
            }

            public void setAverage(String average) {
                this.average = average;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            public void setExamBuyStatus(ExamBuyStatusBean examBuyStatus) {
                this.examBuyStatus = examBuyStatus;
            }

            public GradeBean getGrade() {
                return grade;
            }

            public void setGrade(GradeBean grade) {
                this.grade = grade;
            }

            public DisciplineBean getDiscipline() {
                return discipline;
            }

            public void setDiscipline(DisciplineBean discipline) {
                this.discipline = discipline;
            }

            /**
             * Static nested, so it can be built without an enclosing ListBean.
             */
            public static class ExamBuyStatusBean {

                private boolean buy;
                /**
                 * Free text; no set of allowed values is enforced.
                 */
                private String payType;

                public boolean isBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }

                public String getPayType() {
                    return payType;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }
            }

            public static class GradeBean {

                private String gradeName;

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }
            }

            public static class DisciplineBean {

                /**
                 * The only field of DisciplineBean; it stays null until setDisciplineName runs.
                 */
                private String disciplineName;

                public String getDisciplineName() {
                    return disciplineName;
                }

                public void setDisciplineName(String disciplineName) {
                    this.disciplineName = disciplineName;
                }
            }
        }
    }
}
