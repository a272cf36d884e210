/*
 * Shape of a paged exam-paper list: a success flag, a message, a sealSwitch string, and an entity
 * with a next-page flag and the list of papers. ExamRealTestAdapter binds each ListBean as one
 * row, reading the name, count, score, use count and price text and the two flags in its buy
 * status. The classes hold data only, with getters and setters and no checks.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamListEntity {

    private boolean success;
    private String message;
    private String sealSwitch;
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

    public String getSealSwitch() {
        return sealSwitch;
    }

    public void setSealSwitch(String sealSwitch) {
        this.sealSwitch = sealSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * Tells whether more pages exist; this class does not fetch them.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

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

        /**
         * One paper row as bound by ExamRealTestAdapter's convert.
         */
        public static class ListBean {

            private int id;
            /**
             * The adapter reads this on every bind without a null check, so each row needs a buy
             * status.
             */
            private ExamBuyStatusBean examBuyStatus;
            private String name;
            /**
             * Count, score, use count and price are strings that the adapter joins into labels as
             * given; for example, a score of "100" shows as 总分：100.
             */
            private String questionCount;
            private String score;
            private String useCount;
            /**
             * When the buy status marks the paper free, the adapter shows 免费 instead of this
             * price.
             */
            private String price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            public void setExamBuyStatus(ExamBuyStatusBean examBuyStatus) {
                this.examBuyStatus = examBuyStatus;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public static class ExamBuyStatusBean {

                /**
                 * True puts only the enter button on the row and hides both the sign-up and member
                 * buttons.
                 */
                private boolean buy;
                /**
                 * Only matters while buy is false: true gives a free sign-up button and hides the
                 * member button.
                 */
                private boolean freePriceBut;
                /**
                 * Kept as given; nothing in this class uses the pay type or the record id.
                 */
                private String payType;
                private int recordId;

                public boolean isBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }

                public boolean isFreePriceBut() {
                    return freePriceBut;
                }

                public void setFreePriceBut(boolean freePriceBut) {
                    this.freePriceBut = freePriceBut;
                }

                public String getPayType() {
                    return payType;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                public int getRecordId() {
                    return recordId;
                }

                public void setRecordId(int recordId) {
                    this.recordId = recordId;
                }
            }
        }
    }
}
