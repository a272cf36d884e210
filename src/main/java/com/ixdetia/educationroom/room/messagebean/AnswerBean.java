/*
 * Message body for submitting an answer: a message type plus a data object that holds the chosen
 * reply string.
 */
package com.ixdetia.educationroom.room.messagebean;

/**
 * 答题提交信令 (reply_selector_req)
 */
public class AnswerBean {

    private String messageType;
    private DataBean data;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing AnswerBean.
     */
    public static class DataBean {
        /** 选择的答案, 如 "A,C" */
        private String reply;

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
