/*
 * Wraps a success flag, a message and a list of banner entries. Each entry has a course id, a
 * redirect type, a page URL and an image holder.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ChooseBannerEntity {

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

    /**
     * Both courseId and redirectType are ints that default to 0 when they are absent.
     */
    public static class EntityBean {

        private int courseId;
        private int redirectType;
        private String pageUrl;
        /**
         * The image URL sits one level down, at getImageMap().getUrl(), and that call fails if
         * imageMap is null.
         */
        private ImageMapBean imageMap;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        /**
         * Its single url field has a getter and a setter.
         */
        public static class ImageMapBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
