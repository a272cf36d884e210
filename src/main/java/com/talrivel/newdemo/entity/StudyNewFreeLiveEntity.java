/*
 * Holds a success flag, a message and, unlike the other response holders, a list of EntityBean
 * entries rather than a single one. Each entry keeps a course name, open and end times as text, a
 * play status, an image holder and a TliveParamsBean of five text values. All classes are plain
 * getters and setters, so every field stays at its default of false, 0 or null until set.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class StudyNewFreeLiveEntity {

    private boolean success;
    private String message;
    /**
     * entity is a List, so an absent list and an empty one differ: iterating null throws, while an
     * empty list simply yields zero entries.
     */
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

        private String courseName;
        private String openTime;
        private String endTime;
        /**
         * playStatus is a bare int with no constants or checks here; an unset value reads 0, the
         * same as one explicitly set to 0.
         */
        private int playStatus;
        private ImageMapBean imageMap;
        private TliveParamsBean tliveParams;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public TliveParamsBean getTliveParams() {
            return tliveParams;
        }

        public void setTliveParams(TliveParamsBean tliveParams) {
            this.tliveParams = tliveParams;
        }

        /**
         * Image holder for an entry, separate from the same-named classes in the other response
         * holders; the large image is reached through getImageMap().getMobileUrlMap().getLarge(),
         * with null possible at each step.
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

        /**
         * All five values are kept as Strings, including expiresIn and timeStamp, so no numeric
         * parsing or range check happens here and any text the setter receives is stored as is.
         */
        public static class TliveParamsBean {

            private String roomId;
            private String userId;
            private String expiresIn;
            private String safeKey;
            private String timeStamp;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getExpiresIn() {
                return expiresIn;
            }

            public void setExpiresIn(String expiresIn) {
                this.expiresIn = expiresIn;
            }

            public String getSafeKey() {
                return safeKey;
            }

            public void setSafeKey(String safeKey) {
                this.safeKey = safeKey;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }
        }
    }
}
