// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.entity;

/** Capture and encode sizes of the published video. */
public class ZegoVideoConfig {
    public int captureWidth = 360;
    public int captureHeight = 640;
    public int encodeWidth = 360;
    public int encodeHeight = 640;

    public void setCaptureResolution(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
    }

    public void setEncodeResolution(int width, int height) {
        this.encodeWidth = width;
        this.encodeHeight = height;
    }
}
