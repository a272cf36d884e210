/*
 * Models a paged list response: a success flag and message wrap an entity that holds a page count
 * and a list of entries, each with a type string, a double amount and a creation-time string.
 * Unset fields keep Java defaults, so a missing page count reads 0 and a missing list reads null.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class MyAccountListEntity {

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
         * Reads 0 when never set, which a caller cannot tell apart from a response that reports
         * zero pages.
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

        public static class ListBean {

            private String actHistoryType;
            /**
             * Stored as a double, so sums of amounts carry binary rounding; for example, 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double trxAmount;
            private String createTime;

            public String getActHistoryType() {
                return actHistoryType;
            }

            public void setActHistoryType(String actHistoryType) {
                this.actHistoryType = actHistoryType;
            }

            public double getTrxAmount() {
                return trxAmount;
            }

            public void setTrxAmount(double trxAmount) {
                this.trxAmount = trxAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
