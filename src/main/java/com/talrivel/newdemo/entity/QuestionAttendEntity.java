/*
 * Holds a response listing attendees: the EntityBean has attendList, and each entry wraps a
 * UserBean that carries only an avatar string. To reach an avatar, a caller goes through entity,
 * attendList, the entry and its user, and each of these reads null if never set.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class QuestionAttendEntity {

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
         * Stored and returned by reference, so edits made through the getter or through the
         * caller's original list affect the same object.
         */
        private List<AttendListBean> attendList;

        public List<AttendListBean> getAttendList() {
            return attendList;
        }

        public void setAttendList(List<AttendListBean> attendList) {
            this.attendList = attendList;
        }

        public static class AttendListBean {

            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {

                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
