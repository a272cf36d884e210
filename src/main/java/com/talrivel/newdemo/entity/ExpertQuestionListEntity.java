/*
 * Models a response holding a success flag, a message and an entity with a total count and a list
 * of rows. Each row is a piece of text with its creation time, a thumb count and a nested user
 * with nickname, avatar and id. The types only store what their setters receive and do no checks.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ExpertQuestionListEntity {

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
         * Set independently of list; nothing here keeps it equal to list.size(), so callers must
         * not assume the two match.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String context;
            /**
             * Kept as text; this class does no date parsing, so ordering or comparing times is
             * left to the caller.
             */
            private String createTime;
            private int thumbNum;
            /**
             * Null until setUser is called, so reading getUser().getNickname() needs a null check
             * first.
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

            /**
             * Holds only nickname, avatar and id; this id is an int like the row's own id, but the
             * two are separate values.
             */
            public static class UserBean {

                private String nickname;
                private String avatar;
                private int id;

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
            }
        }
    }
}
