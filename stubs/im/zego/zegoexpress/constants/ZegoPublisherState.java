// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH(0),
    PUBLISHING(2);

    private final int value;

    ZegoPublisherState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
