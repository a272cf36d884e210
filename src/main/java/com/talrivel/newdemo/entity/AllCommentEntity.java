/*
 * Wraps a success flag, a message and an entity for comments. Each comment ListBean carries a
 * creation time, its content and a user with an avatar and a nickname. The EntityBean reached
 * through getEntity declares no fields itself, so it only serves as the enclosing type of
 * ListBean.
 */
package com.talrivel.newdemo.entity;

public class AllCommentEntity {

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

    /**
     * With no fields or methods of its own, an EntityBean instance carries no comment data.
     */
    public static class EntityBean {

        /**
         * Can be used on its own as AllCommentEntity.EntityBean.ListBean, since the class is
         * static.
         */
        public static class ListBean {

            private String createTime;
            private String content;
            private UserBean user;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Both the avatar and the nickname are plain Strings that are returned unchanged.
             */
            public static class UserBean {

                private String avatar;
                private String nickname;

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
            }
        }
    }
}
