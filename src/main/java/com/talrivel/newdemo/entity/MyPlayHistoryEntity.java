/*
 * Models a list response of progress records: a success flag and message wrap an entity whose list
 * holds records, each with time strings, pass and practice flags, an int finish, a practice id and
 * score text. Each record also carries three nested beans, for a bought course, a catalog entry
 * and a duration map. The course branch runs from BuyCourseBean through ImageMapBean and
 * MobileUrlMapBean down to a large string, and any of those links can be null. The duration map
 * keeps three String fields, so any arithmetic on them needs parsing. Unset ints read 0, booleans
 * false and references null.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class MyPlayHistoryEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * timeAxis and updateTime are kept as text; nothing here parses or compares them.
             */
            private String timeAxis;
            private String updateTime;
            /**
             * Both flags read false when unset, which cannot be told apart from an explicit false.
             */
            private boolean pass;
            private boolean practiceExist;
            /**
             * An int, not a boolean; it reads 0 both when unset and when given as 0, and no range
             * is enforced.
             */
            private int finish;
            /**
             * practiceId is a String although the nested ids are ints, so matching it against an
             * int id needs a conversion; for example, String.valueOf(12) equals "12".
             */
            private String practiceId;
            /**
             * A percent kept as text; parsing it works for numeric text, for example
             * Double.parseDouble("85.5") gives 85.5, but throws on null or non-numeric text.
             */
            private String scorePercent;
            /**
             * Null when the record has no course; the course name, type key and image are all
             * reached through it.
             */
            private BuyCourseBean buyCourse;
            private CourseCatalogBean courseCatalog;
            /**
             * Null when unset, so guard it before reading any of its three fields.
             */
            private DurationMapBean durationMap;

            public String getTimeAxis() {
                return timeAxis;
            }

            public void setTimeAxis(String timeAxis) {
                this.timeAxis = timeAxis;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public boolean isPass() {
                return pass;
            }

            public void setPass(boolean pass) {
                this.pass = pass;
            }

            public boolean isPracticeExist() {
                return practiceExist;
            }

            public void setPracticeExist(boolean practiceExist) {
                this.practiceExist = practiceExist;
            }

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }

            public String getPracticeId() {
                return practiceId;
            }

            public void setPracticeId(String practiceId) {
                this.practiceId = practiceId;
            }

            public String getScorePercent() {
                return scorePercent;
            }

            public void setScorePercent(String scorePercent) {
                this.scorePercent = scorePercent;
            }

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
                private String courseTypeKey;
                /**
                 * Null when unset; large can only be read once both this and mobileUrlMap are
                 * non-null.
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
                         * Stored and returned unchanged.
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

            public static class CourseCatalogBean {

                /**
                 * An int that defaults to 0, held apart from BuyCourseBean's id; the two are never
                 * compared here.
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

            /**
             * Has three String fields only; nothing converts or validates them, so an empty or
             * null value passes through unchanged.
             */
            public static class DurationMapBean {

                /**
                 * h, m and s are each kept as text, so turning one into a number needs parsing;
                 * for example, Integer.parseInt("05") gives 5, while null or non-digit text
                 * throws.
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
}
