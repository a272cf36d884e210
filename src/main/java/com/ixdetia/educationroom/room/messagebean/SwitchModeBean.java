/*
 * Data holder for the switch_mode_req message: a message type plus a nested DataBean with the mode
 * and the screen-share aspect ratio, kept as strings through plain getters and setters.
 */
package com.ixdetia.educationroom.room.messagebean;

/**
 * 模式切换信令 (switch_mode_req)
 */
public class SwitchModeBean {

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
     * screenRatio is kept as text, so readers must parse it themselves and handle null or
     * malformed values.
     */
    public static class DataBean {
        /** normal, video, screen */
        private String mode;
        /** 屏幕共享宽高比, 如 "1.7778" */
        private String screenRatio;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getScreenRatio() {
            return screenRatio;
        }

        public void setScreenRatio(String screenRatio) {
            this.screenRatio = screenRatio;
        }
    }
}
