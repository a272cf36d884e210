/*
 * Holds one page of topic replies: a success flag, a message and a payload with a page count and a
 * list of replies. Each reply carries its author and a list of nested leaf replies, and each leaf
 * has its own author bean. The two UserBean classes are distinct types, and the inner one holds
 * only a nickname. No logic runs here, so every unset object field is null and every count is 0.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class TopicDetailsEntity {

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
         * The total page count is 0 when unset; a paging loop such as currentPage < pages then
         * stops after the first page.
         */
        private int pages;
        /**
         * Replies keep the order they were given in; this is null, not empty, when unset.
         */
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

            private long id;
            private String content;
            /**
             * createTime is kept as an unparsed string; any formatting is up to the caller.
             */
            private String createTime;
            /**
             * leafCount is stored separately from leafList, so it need not equal leafList.size();
             * for example, a count of 5 can come with only 2 leaves loaded.
             */
            private int leafCount;
            private UserBean user;
            private List<LeafListBean> leafList;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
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

            public int getLeafCount() {
                return leafCount;
            }

            public void setLeafCount(int leafCount) {
                this.leafCount = leafCount;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public List<LeafListBean> getLeafList() {
                return leafList;
            }

            public void setLeafList(List<LeafListBean> leafList) {
                this.leafList = leafList;
            }

            /**
             * The author of the top-level reply, with a nickname and an avatar.
             */
            public static class UserBean {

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

            /**
             * A nested reply under this item, with its own text and author.
             */
            public static class LeafListBean {

                private String content;
                private UserBean user;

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
                 * This is separate from the outer UserBean and has no avatar, so code reading a
                 * leaf's author cannot reuse the outer type.
                 */
                public static class UserBean {

                    private String nickname;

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
}
