// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FILL
}
