/*
 * Holds a teacher-info reply: a success flag, a message and a payload with one int field,
 * isQuestion, and no logic.
 */
package com.talrivel.newdemo.entity;

public class TeacherInfoEntity {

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
         * This is an int, not a boolean, so values beyond the codes a caller checks are possible;
         * it reads 0 when unset.
         */
        private int isQuestion;

        public int getIsQuestion() {
            return isQuestion;
        }

        public void setIsQuestion(int isQuestion) {
            this.isQuestion = isQuestion;
        }
    }
}
