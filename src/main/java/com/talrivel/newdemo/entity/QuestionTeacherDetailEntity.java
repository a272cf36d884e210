/*
 * Holds the detail of one question: its text, time, thumb count, thumb flag, reply count and a
 * list of added question and answer pairs. Only qaAddList has a setter, so the other detail fields
 * cannot be changed through this class. thumbNum and replyNum are stored counts, not derived from
 * the list, so replyNum need not equal the size of qaAddList.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class QuestionTeacherDetailEntity {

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

        private String context;
        private String createTime;
        private int thumbNum;
        private boolean thumb;
        private int replyNum;
        private List<QaAddListBean> qaAddList;

        public String getContext() {
            return context;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getThumbNum() {
            return thumbNum;
        }

        public boolean isThumb() {
            return thumb;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public List<QaAddListBean> getQaAddList() {
            return qaAddList;
        }

        public void setQaAddList(List<QaAddListBean> qaAddList) {
            this.qaAddList = qaAddList;
        }

        /**
         * Holds one addContext and addAnswer pair as Strings; either reads null if never set.
         */
        public static class QaAddListBean {

            private String addContext;
            private String addAnswer;

            public String getAddContext() {
                return addContext;
            }

            public void setAddContext(String addContext) {
                this.addContext = addContext;
            }

            public String getAddAnswer() {
                return addAnswer;
            }

            public void setAddAnswer(String addAnswer) {
                this.addAnswer = addAnswer;
            }
        }
    }
}
