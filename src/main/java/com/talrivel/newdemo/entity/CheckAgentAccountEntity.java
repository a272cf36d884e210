/*
 * Wraps a success flag, a message and a map from String keys to account records. Each record holds
 * an int id, an int account type and an account String.
 */
package com.talrivel.newdemo.entity;

import java.util.Map;

public class CheckAgentAccountEntity {

    private boolean success;
    private String message;
    /**
     * Looking up a key that is absent returns null, as Map.get does, rather than an empty record.
     */
    private Map<String, EntityBean> entity;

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

    public Map<String, EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(Map<String, EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Every field has a getter and a setter, so a record can be changed after it is read from the
     * map.
     */
    public static class EntityBean {

        private int id;
        private int accountType;
        private String account;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
