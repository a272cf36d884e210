/*
 * Models a paged list of exam items: a success flag and a message wrap an EntityBean whose
 * hasNextPage flag and list of ListBean rows describe one page, and each row carries an id, a name
 * and an optional purchase status. Nothing is computed, so every value is exactly what was last
 * set or deserialized.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ClassExamEntity {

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
         * Tells whether a further page exists; false is also the default when the value was never
         * set, so a missing flag reads as the last page.
         */
        private boolean hasNextPage;
        /**
         * May be null rather than empty when no rows were set, so check it before iterating.
         */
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

        public static class ListBean {

            private int id;
            private String name;
            /**
             * Null until set, so read isBuy or getPayType only after a null check.
             */
            private ExamBuyStatusBean examBuyStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            public void setExamBuyStatus(ExamBuyStatusBean examBuyStatus) {
                this.examBuyStatus = examBuyStatus;
            }

            public static class ExamBuyStatusBean {

                private boolean buy;
                /**
                 * Kept as free text as received; no set of allowed values is enforced here.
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
        }
    }
}
