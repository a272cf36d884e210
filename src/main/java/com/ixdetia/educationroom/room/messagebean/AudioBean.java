/*
 * Holds one user's id together with a flag saying whether that user's microphone is closed. The
 * constructor sets both values, setters change them later, and toString prints them.
 */
package com.ixdetia.educationroom.room.messagebean;

public class AudioBean {

    private String userId;
    private boolean micClosed;

    /**
     * Both values are stored exactly as given, with no checks, so a null userId is kept and
     * toString shows it as null.
     */
    public AudioBean(String userId, boolean micClosed) {
        this.userId = userId;
        this.micClosed = micClosed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isMicClosed() {
        return micClosed;
    }

    public void setMicClosed(boolean micClosed) {
        this.micClosed = micClosed;
    }

    @Override
    public String toString() {
        return "AudioBean{" +
                "userId='" + userId + '\'' +
                ", micClosed=" + micClosed +
                '}';
    }
}
