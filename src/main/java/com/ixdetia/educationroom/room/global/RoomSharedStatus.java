/*
 * Holds the room's current display mode and class-on flag in one process-wide instance, and
 * exposes the mode and connection-state string values through static getters. Other classes
 * compare against these getters; for example, RoomAuxiliary compares getModeNormal with
 * getRoomVideoMode to decide whether the whiteboard controls are shown.
 */
package com.ixdetia.educationroom.room.global;

/**
 * 教室的共享状态: 当前模式与上课状态, 以及模式、连麦状态的取值.
 */
public class RoomSharedStatus {

    /** 普通模式 (板书) */
    private static final String MODE_NORMAL = "normal";
    /** 视频模式 */
    private static final String MODE_VIDEO = "video";
    /** 屏幕共享模式 */
    private static final String MODE_SCREEN = "screen";
    /** 用户状态: 连麦中 */
    private static final String STATE_CONNECTED = "connected";

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile RoomSharedStatus singleton;

    /**
     * Starts in normal mode, so the mode is defined before any setter call.
     */
    private String roomVideoMode = MODE_NORMAL;
    private boolean mClassOn;

    private RoomSharedStatus() {
    }

    public static RoomSharedStatus getInstance() {
        if (singleton == null) {
            synchronized (RoomSharedStatus.class) {
                if (singleton == null) {
                    singleton = new RoomSharedStatus();
                }
            }
        }
        return singleton;
    }

    public static String getModeNormal() {
        return MODE_NORMAL;
    }

    public static String getModeVideo() {
        return MODE_VIDEO;
    }

    public static String getModeScreen() {
        return MODE_SCREEN;
    }

    public static String getStateConnected() {
        return STATE_CONNECTED;
    }

    public String getRoomVideoMode() {
        return roomVideoMode;
    }

    public void setRoomVideoMode(String roomVideoMode) {
        // A null mode falls back to normal, so getRoomVideoMode never returns null.
        this.roomVideoMode = roomVideoMode == null ? MODE_NORMAL : roomVideoMode;
    }

    public boolean ismClassOn() {
        return mClassOn;
    }

    public void setmClassOn(boolean classOn) {
        this.mClassOn = classOn;
    }
}
