/*
 * Holds a response whose single record groups three parts: a course with its image, a catalog
 * entry, and a duration split into hours, minutes and seconds. The nested types only store and
 * return values. Nothing ties the catalog entry's id to the course's id, so keeping them
 * consistent is up to whoever fills them in. Every field starts at its Java default, null for
 * objects and 0 for ints.
 */
package com.talrivel.newdemo.entity;

public class LastPlayHistoryEntity {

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
         * Null until set. Each of the three parts may be absent independently, so check each one
         * before reading into it.
         */
        private BuyCourseBean buyCourse;
        private CourseCatalogBean courseCatalog;
        private DurationMapBean durationMap;

        public BuyCourseBean getBuyCourse() {
            return buyCourse;
        }

        public void setBuyCourse(BuyCourseBean buyCourse) {
            this.buyCourse = buyCourse;
        }

        public CourseCatalogBean getCourseCatalog() {
            return courseCatalog;
        }

        public void setCourseCatalog(CourseCatalogBean courseCatalog) {
            this.courseCatalog = courseCatalog;
        }

        public DurationMapBean getDurationMap() {
            return durationMap;
        }

        public void setDurationMap(DurationMapBean durationMap) {
            this.durationMap = durationMap;
        }

        public static class BuyCourseBean {

            private int id;
            private String courseName;
            /**
             * A key string rather than an enum, so any text is accepted and interpreting it is
             * left to callers.
             */
            private String courseTypeKey;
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

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public void setCourseTypeKey(String courseTypeKey) {
                this.courseTypeKey = courseTypeKey;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            /**
             * Nested in BuyCourseBean, this is its own type, separate from the identically shaped
             * image classes in the other entity classes, so instances cannot be passed between
             * them.
             */
            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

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
        }

        public static class CourseCatalogBean {

            /**
             * Independent of BuyCourseBean.id; both are primitive ints that read 0 when never set.
             */
            private int id;
            private String catalogName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }
        }

        public static class DurationMapBean {

            /**
             * Hours, minutes and seconds are separate Strings, so a total needs parsing. For
             * example, h "1", m "2", s "3" gives 1*3600 + 2*60 + 3 = 3723 seconds, while a null or
             * non-numeric part makes Integer.parseInt throw NumberFormatException.
             */
            private String h;
            private String m;
            private String s;

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getM() {
                return m;
            }

            public void setM(String m) {
                this.m = m;
            }

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }
        }
    }
}
