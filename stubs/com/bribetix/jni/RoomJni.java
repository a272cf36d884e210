// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.jni;

/**
 * The room part of the native engine. There is no native library here: calls only store their values.
 */
public class RoomJni {

    private static final RoomJni INSTANCE = new RoomJni();

    private String mServerHost;
    private int mServerPort;
    private int mPermission;

    public static RoomJni getInstance() {
        return INSTANCE;
    }

    public synchronized void setServerAddress(String host, int port) {
        mServerHost = host;
        mServerPort = port;
    }

    public synchronized void RoomApplyPermission(int permission) {
        mPermission = permission;
    }

    public synchronized void RoomReleasePermission(int permission) {
        if (mPermission == permission) {
            mPermission = 0;
        }
    }
}
