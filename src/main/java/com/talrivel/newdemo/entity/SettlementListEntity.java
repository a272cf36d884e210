/*
 * Holds a success flag, a message and one nested page of settlement records as plain mutable
 * fields with paired getters and setters and no other logic. The outer object owns one EntityBean,
 * which owns a total count and a list of SettlementListBean rows; a row is reached through
 * getEntity().getSettlementList().get(i). Nothing is filled in by construction, so until the
 * setters run the flag is false, every number is zero and every reference, including entity and
 * the list, is null.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class SettlementListEntity {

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
         * totalCount is set separately from settlementList, so nothing ties it to the list's size;
         * a count of 40 can sit beside a list of 10 rows.
         */
        private int totalCount;
        private List<SettlementListBean> settlementList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean directly.
         */
        public List<SettlementListBean> getSettlementList() {
            return settlementList;
        }

        public void setSettlementList(List<SettlementListBean> settlementList) {
            this.settlementList = settlementList;
        }

        public static class SettlementListBean {

            private int id;
            private int status;
            private int cycleNum;
            /**
             * createTime is kept as raw text; no format is parsed or checked here.
             */
            private String createTime;
            private double balancePrice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCycleNum() {
                return cycleNum;
            }

            public void setCycleNum(int cycleNum) {
                this.cycleNum = cycleNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getBalancePrice() {
                return balancePrice;
            }

            public void setBalancePrice(double balancePrice) {
                this.balancePrice = balancePrice;
            }
        }
    }
}
