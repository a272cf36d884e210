/*
 * Holds one user's id together with a flag saying whether that user's camera is closed. The
 * constructor sets both values, setters change them later, and toString prints them.
 */
package com.ixdetia.educationroom.room.messagebean;

public class VideoBean {

    private String userId;
    private boolean camClosed;

    /**
     * Both values are stored exactly as given, with no checks, so a null userId is kept and
     * toString shows it as null.
     */
    public VideoBean(String userId, boolean camClosed) {
        this.userId = userId;
        this.camClosed = camClosed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCamClosed() {
        return camClosed;
    }

    public void setCamClosed(boolean camClosed) {
        this.camClosed = camClosed;
    }

    @Override
    public String toString() {
        return "VideoBean{" +
                "userId='" + userId + '\'' +
                ", camClosed=" + camClosed +
                '}';
    }
}
