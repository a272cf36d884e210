/*
 * Models a paged list of class topics: success and message wrap an EntityBean holding a page count
 * and ListBean rows, each a topic with ids, a permission code, title, content, creation time,
 * images and its creator's avatar and nickname. Paging here uses a total page count instead of a
 * hasNextPage flag, so callers compare their current page number against pages to decide whether
 * to load more.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ClassTopicListEntity {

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
         * Total pages as an int; it is 0 when unset, so a check such as current less than pages
         * fails at once, for example 1 < 0 is false.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            /**
             * Id of the owning class, kept as a plain int rather than an object reference.
             */
            private int classesId;
            /**
             * An int code whose meanings are not defined here; 0 is also the unset default.
             */
            private int lookPermission;
            private String title;
            private String content;
            /**
             * Kept as the received string; no date parsing or time zone handling happens here.
             */
            private String createTime;
            /**
             * One string, not a list; any splitting into several images is left to the caller.
             */
            private String topicImages;
            /**
             * Null when unset, so check it before reading the avatar or nickname.
             */
            private CreateUserBean createUser;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getClassesId() {
                return classesId;
            }

            public void setClassesId(int classesId) {
                this.classesId = classesId;
            }

            public int getLookPermission() {
                return lookPermission;
            }

            public void setLookPermission(int lookPermission) {
                this.lookPermission = lookPermission;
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

            public String getTopicImages() {
                return topicImages;
            }

            public void setTopicImages(String topicImages) {
                this.topicImages = topicImages;
            }

            public CreateUserBean getCreateUser() {
                return createUser;
            }

            public void setCreateUser(CreateUserBean createUser) {
                this.createUser = createUser;
            }

            public static class CreateUserBean {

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
