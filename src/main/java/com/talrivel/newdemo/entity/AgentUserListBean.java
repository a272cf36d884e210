/*
 * Holds a count plus a list of agent users. Each user has a name, a customer number, a creation
 * time and a nested income sum. Nothing in the class keeps totalCount equal to the list's size, so
 * the two can differ.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class AgentUserListBean {

    /**
     * An int that defaults to 0 when it has not been set.
     */
    private int totalCount;
    private List<AgentUserBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<AgentUserBean> getList() {
        return list;
    }

    public void setList(List<AgentUserBean> list) {
        this.list = list;
    }

    public static class AgentUserBean {

        private String agentUserName;
        private int customerNum;
        /**
         * Stored as a String, so no date check is done here.
         */
        private String createTime;
        private AgentIncomeBean agentIncome;

        public String getAgentUserName() {
            return agentUserName;
        }

        public void setAgentUserName(String agentUserName) {
            this.agentUserName = agentUserName;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(int customerNum) {
            this.customerNum = customerNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public AgentIncomeBean getAgentIncome() {
            return agentIncome;
        }

        public void setAgentIncome(AgentIncomeBean agentIncome) {
            this.agentIncome = agentIncome;
        }

        /**
         * Adds one level of nesting: the income sum is reached with
         * getAgentIncome().getIncomeSumPrice(), and that call fails if agentIncome is null.
         */
        public static class AgentIncomeBean {

            /**
             * The price is kept as text, so this class does no numeric parsing or rounding.
             */
            private String incomeSumPrice;

            public String getIncomeSumPrice() {
                return incomeSumPrice;
            }

            public void setIncomeSumPrice(String incomeSumPrice) {
                this.incomeSumPrice = incomeSumPrice;
            }
        }
    }
}
