/*
 * Holds a paged list of reply threads. Each ListBean is a top-level reply with an id, a time,
 * text, the author's UserMapBean and a childList of follow-ups. Each ChildListBean uses
 * UserMapBean twice: userMap for its writer and toUserMap for the user it answers. Nesting
 * therefore stops at one level, and the chain of who answered whom is carried by those two users
 * rather than by deeper lists. The page count has a getter only.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class QuestionListEntity {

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
         * No setter exists, so this class cannot change pages, and it reads 0 if never assigned.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String createTime;
            private String replyContext;
            private UserMapBean userMap;
            /**
             * May be null or empty for a reply with no follow-ups, so callers should handle both
             * before iterating.
             */
            private List<ChildListBean> childList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getReplyContext() {
                return replyContext;
            }

            public void setReplyContext(String replyContext) {
                this.replyContext = replyContext;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public void setUserMap(UserMapBean userMap) {
                this.userMap = userMap;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public void setChildList(List<ChildListBean> childList) {
                this.childList = childList;
            }

            /**
             * Used by both ListBean and ChildListBean; as a static nested class, an instance keeps
             * no link back to the reply that holds it.
             */
            public static class UserMapBean {

                private int id;
                private String avatar;
                private String nickname;
                private String mobile;
                private String email;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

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

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }
            }

            public static class ChildListBean {

                /**
                 * The follow-up's own text, kept apart from the parent ListBean's replyContext.
                 */
                private String replyContext;
                private UserMapBean userMap;
                /**
                 * Nothing here compares toUserMap with userMap, so the two may hold the same user
                 * or different ones.
                 */
                private UserMapBean toUserMap;

                public String getReplyContext() {
                    return replyContext;
                }

                public void setReplyContext(String replyContext) {
                    this.replyContext = replyContext;
                }

                public UserMapBean getUserMap() {
                    return userMap;
                }

                public void setUserMap(UserMapBean userMap) {
                    this.userMap = userMap;
                }

                public UserMapBean getToUserMap() {
                    return toUserMap;
                }

                public void setToUserMap(UserMapBean toUserMap) {
                    this.toUserMap = toUserMap;
                }
            }
        }
    }
}
