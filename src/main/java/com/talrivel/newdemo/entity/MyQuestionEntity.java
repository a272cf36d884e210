/*
 * Models a question-list response: a success flag and message wrap an entity whose list holds
 * records with an id, text, a creation time, two int counters and a nested user bean carrying
 * avatar, nickname and mobile strings. Unset ints read 0 and unset references read null, so a
 * missing user has to be checked before any of its strings are read.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class MyQuestionEntity {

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

            /**
             * A primitive int, so it reads 0 when unset.
             */
            private int id;
            /**
             * Text returned as stored; it is null when unset.
             */
            private String context;
            private String createTime;
            /**
             * isFree is an int rather than a boolean; no set of allowed values is enforced, and an
             * unset value reads 0.
             */
            private int isFree;
            /**
             * Reads 0 when unset; no bounds are checked, so negative values are kept as given.
             */
            private int thumbNum;
            /**
             * Null when unset; every user field is reached through this reference.
             */
            private UserBean user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public int getThumbNum() {
                return thumbNum;
            }

            public void setThumbNum(int thumbNum) {
                this.thumbNum = thumbNum;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {

                /**
                 * The string is returned as stored; nothing checks its form.
                 */
                private String avatar;
                private String nickname;
                /**
                 * Kept as plain text and returned unchanged; no formatting, masking or check of
                 * its form happens here.
                 */
                private String mobile;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }
            }
        }
    }
}
