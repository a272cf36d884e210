/*
 * Holds a response whose entity is a list of records, each with a String id, a name, a topic count
 * and an image holding a small-size link. All of these are stored and returned through plain
 * accessors, with Java defaults until set.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class LiveInteractiveEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * A String here, unlike the int ids in the other entity classes, so compare it with equals
         * rather than ==, and do not assume it parses as a number.
         */
        private String id;
        private String name;
        /**
         * Primitive, so a record without a count reads 0.
         */
        private int topicCount;
        private ImageMapBean imageMap;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public static class ImageMapBean {

            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                this.mobileUrlMap = mobileUrlMap;
            }

            public static class MobileUrlMapBean {

                /**
                 * Only a small link is held, unlike the large link in the other image classes of
                 * this package. Those classes are distinct types despite sharing names, so code
                 * written against them does not apply here.
                 */
                private String small;

                public String getSmall() {
                    return small;
                }

                public void setSmall(String small) {
                    this.small = small;
                }
            }
        }
    }
}
