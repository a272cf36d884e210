/*
 * Holds a single-topic reply: a success flag, a message and a payload with a share URL and the
 * topic, whose author sits in a nested bean. Every class down to CreateUserBean implements
 * Serializable, so the whole tree can go through Java serialization in one piece. A new field of a
 * non-serializable type would make that serialization throw. There is no logic here.
 */
package com.talrivel.newdemo.entity;

import java.io.Serializable;

public class TopicEntity implements Serializable {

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

    public static class EntityBean implements Serializable {

        private String shareUrl;
        /**
         * topic is null until set; callers go from entity to topic to createUser.
         */
        private TopicBean topic;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public void setTopic(TopicBean topic) {
            this.topic = topic;
        }

        /**
         * The topic body; its counters are ints that read 0 when unset.
         */
        public static class TopicBean implements Serializable {

            private String title;
            private String content;
            /**
             * createTime is an unparsed string, and display formatting is left to callers.
             */
            private String createTime;
            /**
             * Each counter changes only through its own setter, and nothing keeps them in step
             * with each other.
             */
            private int lookNum;
            private int likeNum;
            private int replyNum;
            /**
             * classesId, classesName and classesImage have getters but no setters in this class.
             */
            private int classesId;
            private String classesName;
            private String classesImage;
            /**
             * The author is null when unset, so getCreateUser().getNickname() needs a null check
             * first.
             */
            private CreateUserBean createUser;

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public int getClassesId() {
                return classesId;
            }

            public String getClassesName() {
                return classesName;
            }

            public String getClassesImage() {
                return classesImage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getLookNum() {
                return lookNum;
            }

            public void setLookNum(int lookNum) {
                this.lookNum = lookNum;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public void setCreateUser(CreateUserBean createUser) {
                this.createUser = createUser;
            }

            /**
             * Serializable like its enclosing beans, so the whole topic tree serializes together.
             */
            public static class CreateUserBean implements Serializable {

                private String nickname;
                private String avatar;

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
