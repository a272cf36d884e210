/*
 * Models a response with a success flag, a message and an entity whose list holds one ListBean per
 * card. Each card has two type codes, a code and codePwd pair, and a nested giftCard with an
 * amount and a list of course names. The types only store what their setters receive.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class GiftCardEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            /**
             * cardType and useType are bare int codes; this class gives their values no meaning,
             * so any branching on them happens in callers.
             */
            private int cardType;
            private int useType;
            /**
             * code and codePwd are independent Strings; nothing ties one to the other, so a row
             * may hold either without the other.
             */
            private String code;
            private String codePwd;
            private GiftCardBean giftCard;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public int getUseType() {
                return useType;
            }

            public void setUseType(int useType) {
                this.useType = useType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCodePwd() {
                return codePwd;
            }

            public void setCodePwd(String codePwd) {
                this.codePwd = codePwd;
            }

            public GiftCardBean getGiftCard() {
                return giftCard;
            }

            public void setGiftCard(GiftCardBean giftCard) {
                this.giftCard = giftCard;
            }

            /**
             * Card details sit one level down, so the amount is read as getGiftCard().getAmount(),
             * which throws a NullPointerException if giftCard was never set.
             */
            public static class GiftCardBean {

                /**
                 * A double, so totals over several cards can pick up binary rounding error; for
                 * example, 1.1 + 2.2 gives 3.3000000000000003.
                 */
                private double amount;
                /**
                 * Null until set; each entry carries only a courseName.
                 */
                private List<CourseListBean> courseList;

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public List<CourseListBean> getCourseList() {
                    return courseList;
                }

                public void setCourseList(List<CourseListBean> courseList) {
                    this.courseList = courseList;
                }

                public static class CourseListBean {

                    private String courseName;

                    public String getCourseName() {
                        return courseName;
                    }

                    public void setCourseName(String courseName) {
                        this.courseName = courseName;
                    }
                }
            }
        }
    }
}
