// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD(0),
    DELETE(1);

    private final int value;

    ZegoUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
