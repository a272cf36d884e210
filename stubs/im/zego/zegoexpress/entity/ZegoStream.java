// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.entity;

/** A stream published in a room, and the user publishing it. */
public class ZegoStream {
    public ZegoUser user;
    public String streamID;

    public ZegoStream(ZegoUser user, String streamID) {
        this.user = user;
        this.streamID = streamID;
    }
}
