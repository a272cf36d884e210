// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.entity;

/** Only a parameter type of the event handler's callbacks; the stand-in never reports it. */
public class ZegoBarrageMessageInfo {
}
