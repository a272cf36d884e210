/*
 * Holds a response made of a success flag, a message, a share link and one nested article record,
 * each reached through plain getters and setters with no logic or validation. The article record
 * carries its text, its image links and a list of recommended items. The recommended items reuse
 * the article's own image type, so the same call chain,
 * getImageMap().getMobileUrlMap().getLarge(), reads a picture for either. No constructor sets
 * anything, so every field keeps its Java default until it is populated.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class InformationListEntity {

    /**
     * Defaults to false, so a record that was never populated reads as a failure rather than a
     * success.
     */
    private boolean success;
    private String message;
    private String shareUrl;
    /**
     * Null until set, so a chain such as getEntity().getTitle() on an unpopulated response throws
     * NullPointerException; each level needs a null check before it is walked.
     */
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private String title;
        private String createTime;
        /**
         * A primitive int, so a missing count reads as 0 and cannot be told apart from a real
         * zero.
         */
        private int clickNum;
        private String briefIntroduction;
        /**
         * Wraps the body text one level deep, read as getArticleContext().getContext(); both
         * levels must be non-null for that chain to work.
         */
        private ArticleContextBean articleContext;
        private ImageMapBean imageMap;
        /**
         * Null and empty are different states here. The getter returns the stored list itself, so
         * changes made through it show up in this record.
         */
        private List<RecommendListBean> recommendList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getClickNum() {
            return clickNum;
        }

        public void setClickNum(int clickNum) {
            this.clickNum = clickNum;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public ArticleContextBean getArticleContext() {
            return articleContext;
        }

        public void setArticleContext(ArticleContextBean articleContext) {
            this.articleContext = articleContext;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<RecommendListBean> recommendList) {
            this.recommendList = recommendList;
        }

        public static class ArticleContextBean {

            private String context;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }

        public static class ImageMapBean {

            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                this.mobileUrlMap = mobileUrlMap;
            }

            /**
             * Only a large link is held; there is no field for any other size.
             */
            public static class MobileUrlMapBean {

                private String large;

                public String getLarge() {
                    return large;
                }

                public void setLarge(String large) {
                    this.large = large;
                }
            }
        }

        public static class RecommendListBean {

            private int id;
            private String title;
            private String createTime;
            private int clickNum;
            /**
             * Resolves to EntityBean.ImageMapBean, the sibling class above, so any change to that
             * class also changes the image shape of every recommended item.
             */
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getClickNum() {
                return clickNum;
            }

            public void setClickNum(int clickNum) {
                this.clickNum = clickNum;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }
        }
    }
}
