/*
 * Models a message-list response in three levels: a success flag and message at the top, an entity
 * holding a list, and item records carrying ids, a type, a status, text and a creation time. Every
 * field starts at its Java default until a setter runs, so unset numbers read 0, unset booleans
 * false and unset references null. Getters hand back the stored references, so a caller that
 * changes the returned list changes this object's list.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class MsgEntity {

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
         * Null until setList is called, so code iterating the result of getList has to check for
         * null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private int userId;
            private int msgType;
            private int status;
            private String context;
            /**
             * Kept as a String exactly as supplied; nothing here parses it or orders items by
             * time.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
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
