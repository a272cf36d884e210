/*
 * Models a response with a success flag, a message and an entity whose list holds one ListBean per
 * row. Each row has a course name, a bespeak count, open and end times as text, a playStatus code,
 * reservation and replay flags, roomId, studentCode and liveAccount strings, a large image URL and
 * one teacher. The types only store what their setters receive and add no checks, parsing or
 * defaults beyond Java's zero, false and null.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class FreeLiveEntity {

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
             * Int id; nothing here checks that ids are unique across the list.
             */
            private int id;
            private String courseName;
            private int bespeakNum;
            /**
             * Both times are plain Strings; nothing here parses them or checks that endTime
             * follows openTime, so any time logic has to parse them first.
             */
            private String openTime;
            private String endTime;
            /**
             * A bare int code; this class gives its values no meaning and checks no range.
             */
            private int playStatus;
            /**
             * A real boolean, while replay below is an int, so the two flags are tested
             * differently: reservation directly, and replay by comparing its value.
             */
            private boolean reservation;
            private int replay;
            /**
             * roomId, studentCode and liveAccount are all Strings, and each stays null until its
             * setter runs, so code reading them must handle null for any one of them.
             */
            private String roomId;
            private String studentCode;
            private String liveAccount;
            private ImageMapBean imageMap;
            private TeacherBean teacher;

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

            public int getBespeakNum() {
                return bespeakNum;
            }

            public void setBespeakNum(int bespeakNum) {
                this.bespeakNum = bespeakNum;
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

            public boolean isReservation() {
                return reservation;
            }

            public void setReservation(boolean reservation) {
                this.reservation = reservation;
            }

            public int getReplay() {
                return replay;
            }

            public void setReplay(int replay) {
                this.replay = replay;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public void setStudentCode(String studentCode) {
                this.studentCode = studentCode;
            }

            public String getLiveAccount() {
                return liveAccount;
            }

            public void setLiveAccount(String liveAccount) {
                this.liveAccount = liveAccount;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            /**
             * Only the large URL is held; reaching it means calling
             * getImageMap().getMobileUrlMap().getLarge(), and each step is null until set.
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
             * One teacher per row, unlike the teacherList of ExtensionEntity, so the name is read
             * as getTeacher().getTeacherName() after a null check on getTeacher().
             */
            public static class TeacherBean {

                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }
            }
        }
    }
}
