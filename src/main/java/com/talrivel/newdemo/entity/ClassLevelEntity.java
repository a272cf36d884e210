/*
 * Models a paged list of courses: success and message wrap an EntityBean with a hasNextPage flag
 * and ListBean rows, each with an id, name, summary, two purchase counters and an image map. An
 * image URL is reached through ImageMapBean, then MobileUrlMapBean, then getLarge, and each link
 * of that chain starts null, so a caller must check every step.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ClassLevelEntity {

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
         * Defaults to false, so a reply without this flag ends paging after the current list.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String courseName;
            private String summary;
            /**
             * Kept apart from courseBuyNum; nothing here combines the two, so any total shown must
             * be added by the caller, for example 100 plus 25 giving 125.
             */
            private int initBuyNum;
            private int courseBuyNum;
            /**
             * Null when unset; getImageMap().getMobileUrlMap().getLarge() throws
             * NullPointerException if either object is missing.
             */
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public void setInitBuyNum(int initBuyNum) {
                this.initBuyNum = initBuyNum;
            }

            public int getCourseBuyNum() {
                return courseBuyNum;
            }

            public void setCourseBuyNum(int courseBuyNum) {
                this.courseBuyNum = courseBuyNum;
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
                     * Holds only one size variant, unlike the course detail image map, which also
                     * has small.
                     */
                    private String large;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }
                }
            }
        }
    }
}
