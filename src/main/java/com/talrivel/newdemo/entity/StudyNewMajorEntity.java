/*
 * Carries a study-and-major reply: a success flag, a message and a payload holding a subject list
 * and an article list. Each level is a plain getter/setter bean with no logic, so reads go entity,
 * then list, then item, then nested map bean. Any level left unset is null, and ints default to 0.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class StudyNewMajorEntity {

    private boolean success;
    private String message;
    /**
     * Null until setEntity is called, so callers reaching subjectList or articleList must check
     * this first.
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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * Each setter stores the caller's list reference without copying it, and the getter
         * returns that same reference.
         */
        private List<SubjectListBean> subjectList;
        private List<ArticleListBean> articleList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListBean> subjectList) {
            this.subjectList = subjectList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        public static class SubjectListBean {

            /**
             * A primitive id reads 0 when never set, which cannot be told apart from a real id of
             * 0.
             */
            private int id;
            private String subjectName;
            /**
             * The image URL sits one level deeper, so getImageMap().getUrl() throws
             * NullPointerException if the map was never set.
             */
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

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

        public static class ArticleListBean {

            /**
             * The article's id and title live inside this nested bean, not on ArticleListBean
             * itself.
             */
            private DataTypeMapBean dataTypeMap;

            public DataTypeMapBean getDataTypeMap() {
                return dataTypeMap;
            }

            public void setDataTypeMap(DataTypeMapBean dataTypeMap) {
                this.dataTypeMap = dataTypeMap;
            }

            public static class DataTypeMapBean {

                private int id;
                private String title;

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
            }
        }
    }
}
