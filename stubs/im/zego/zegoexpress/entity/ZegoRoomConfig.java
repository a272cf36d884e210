// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.entity;

/** Options of loginRoom. */
public class ZegoRoomConfig {
    /** Whether onRoomUserUpdate is reported (the stand-in reports the users either way). */
    public boolean isUserStatusNotify;
}
