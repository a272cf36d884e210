/*
 * Holds a user-related response. The top level has a success flag, message, session id, status,
 * share key and administrator flag, and an EntityBean holds profile and account details. The
 * profile has read-write fields and a tail from realName to member that has getters only.
 * AgentIncomeBean nests inside the profile and keeps its two values as text. No method validates
 * or derives anything; each getter returns its stored field.
 */
package com.talrivel.newdemo.entity;

public class PublicEntity {

    private boolean success;
    private String message;
    private String sessionId;
    private String status;
    private String shareKey;
    /**
     * A primitive boolean, so an absent value reads false rather than unknown.
     */
    private boolean administrator;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * The int fields (id, userStatus, userType, gender, cycleNum, customerNum) default to 0 and
     * the doubles to 0.0 when unset, so zero cannot be told apart from a missing value.
     */
    public static class EntityBean {

        private int id;
        private String nickname;
        private String avatar;
        private String userKeyWord;
        private int userStatus;
        private String createTime;
        /**
         * balancePrice, spreadPrice and rewardPrice are independent doubles; no total or relation
         * among them is kept here.
         */
        private double balancePrice;
        private double spreadPrice;
        private double rewardPrice;
        private int cycleNum;
        private int customerNum;
        private int userType;
        /**
         * sunNum is a String, unlike the int counts beside it, so any arithmetic on it needs
         * parsing first.
         */
        private String sunNum;
        private boolean invite;
        private String shareUrl;
        private String agentUserName;
        /**
         * Reads null until setAgentIncome is called, so check it before reading its fields.
         */
        private AgentIncomeBean agentIncome;
        private String realName;
        private int gender;
        private String birthday;
        private String userInfo;
        private String mobile;
        private String email;
        private boolean member;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserKeyWord() {
            return userKeyWord;
        }

        public void setUserKeyWord(String userKeyWord) {
            this.userKeyWord = userKeyWord;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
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

        public double getSpreadPrice() {
            return spreadPrice;
        }

        public void setSpreadPrice(double spreadPrice) {
            this.spreadPrice = spreadPrice;
        }

        public double getRewardPrice() {
            return rewardPrice;
        }

        public void setRewardPrice(double rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public void setCycleNum(int cycleNum) {
            this.cycleNum = cycleNum;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(int customerNum) {
            this.customerNum = customerNum;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getSunNum() {
            return sunNum;
        }

        public void setSunNum(String sunNum) {
            this.sunNum = sunNum;
        }

        public boolean isInvite() {
            return invite;
        }

        public void setInvite(boolean invite) {
            this.invite = invite;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public void setAgentUserName(String agentUserName) {
            this.agentUserName = agentUserName;
        }

        public AgentIncomeBean getAgentIncome() {
            return agentIncome;
        }

        public void setAgentIncome(AgentIncomeBean agentIncome) {
            this.agentIncome = agentIncome;
        }

        /**
         * From here to isMember there are only getters, so outside code cannot change these values
         * through this class's methods.
         */
        public String getRealName() {
            return realName;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public boolean isMember() {
            return member;
        }

        /**
         * Both values are Strings, so numeric use needs parsing, and Integer or Double parsing
         * throws NumberFormatException on non-numeric text.
         */
        public static class AgentIncomeBean {

            private String incomeSumPrice;
            private String orderNum;

            public String getIncomeSumPrice() {
                return incomeSumPrice;
            }

            public void setIncomeSumPrice(String incomeSumPrice) {
                this.incomeSumPrice = incomeSumPrice;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }
        }
    }
}
