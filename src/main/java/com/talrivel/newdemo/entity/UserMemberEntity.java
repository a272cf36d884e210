/*
 * Holds a membership reply: a success flag, a message, a sealSwitch string and a payload with
 * begin and end times and a day count. No logic runs here.
 */
package com.talrivel.newdemo.entity;

public class UserMemberEntity {

    private boolean success;
    private String message;
    /**
     * sealSwitch sits beside the payload, not inside it, and is a string rather than a boolean, so
     * it must be compared by its text.
     */
    private String sealSwitch;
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

    public String getSealSwitch() {
        return sealSwitch;
    }

    public void setSealSwitch(String sealSwitch) {
        this.sealSwitch = sealSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private String beginTime;
        private String endTime;
        /**
         * validDay is stored on its own and is not computed from beginTime and endTime, so the
         * three can disagree.
         */
        private int validDay;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getValidDay() {
            return validDay;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }
    }
}
