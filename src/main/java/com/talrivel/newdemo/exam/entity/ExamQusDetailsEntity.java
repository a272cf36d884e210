/*
 * Read-only view of a single exam record inside a success/message envelope. Apart from the
 * envelope's two setters, no field has a setter, so entity and every EntityBean value can't be set
 * through any method in this file.
 */
package com.talrivel.newdemo.exam.entity;

public class ExamQusDetailsEntity {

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

    //考试记录: 已用时间和限时(秒, 0为不限时), marking 1老师批阅 2自评
    public static class EntityBean {

        private int id;
        private String name;
        private int type;
        private int marking;
        /**
         * examTime and limitTime are plain ints; nothing here compares them, so an elapsed time
         * past the limit is stored as it is.
         */
        private int examTime;
        private int limitTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getMarking() {
            return marking;
        }

        public int getExamTime() {
            return examTime;
        }

        public int getLimitTime() {
            return limitTime;
        }
    }
}
