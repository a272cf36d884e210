/*
 * Holds a paged list of earnings records. The EntityBean reports a page count, two earning figures
 * and a list of entries, and each entry has a time, an amount, a user's nickname and a question's
 * text. Nothing here sums the entries or checks them against the totals; values come back as
 * stored. Callers walk from entity to list to each entry's user and qaQuestion, and any of these
 * may be null if not set.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class QaGainsEntity {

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
         * An int defaulting to 0, so a missing value reads the same as zero pages.
         */
        private int pages;
        /**
         * Stored as text while userAbleQaEarning is a double, so the two cannot be compared or
         * added without parsing this one first.
         */
        private String allUserQaEarning;
        private double userAbleQaEarning;
        /**
         * The setter keeps the caller's list and the getter returns the same object; no copy is
         * made.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public String getAllUserQaEarning() {
            return allUserQaEarning;
        }

        public void setAllUserQaEarning(String allUserQaEarning) {
            this.allUserQaEarning = allUserQaEarning;
        }

        public double getUserAbleQaEarning() {
            return userAbleQaEarning;
        }

        public void setUserAbleQaEarning(double userAbleQaEarning) {
            this.userAbleQaEarning = userAbleQaEarning;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Kept as a String with no parsing or format check here.
             */
            private String createTime;
            private double amount;
            private UserBean user;
            private QaQuestionBean qaQuestion;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public QaQuestionBean getQaQuestion() {
                return qaQuestion;
            }

            public void setQaQuestion(QaQuestionBean qaQuestion) {
                this.qaQuestion = qaQuestion;
            }

            public static class UserBean {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }

            public static class QaQuestionBean {

                private String context;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }
            }
        }
    }
}
