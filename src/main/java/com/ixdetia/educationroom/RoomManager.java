/*
 * Lazily created singleton that carries the settings and callbacks a host supplies for the
 * classroom. The base URL goes into Constant, and a loading icon is kept for the loading screen.
 * Error, exit, success and share events are forwarded to a RoomErrorInterface that the host
 * registers, and each forwarding method does nothing while no interface is set.
 */
package com.ixdetia.educationroom;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.constant.Constant;

public class RoomManager {
    /**
     * Codes passed to RoomErrorInterface.onRoomError through setError; JoinEducationActivity
     * reports 1001, 1003 and 1004 for failed loading requests and 2201 when a class has ended.
     */
    public static final int ERROR_CODE_COURSE_INFO_FAILED = 1001;
    public static final int ERROR_CODE_UPDATE_SAFE_KEY_FAILED = 1002;
    public static final int ERROR_CODE_GET_USER_INFO_FAILED = 1003;
    public static final int ERROR_CODE_GET_SERVER_INFO_FAILED = 1004;
    public static final int ERROR_CODE_ENTER_ROOM_FAILED = 2005;
    public static final int ERROR_CODE_ENTER_ROOM_UNKNOW = 2004;
    public static final int ERROR_CODE_ENTER_ROOM_TIMEOUT = 2001;
    public static final int ERROR_CODE_ENTER_ROOM_VERIFY_FAILED = 2002;
    public static final int ERROR_CODE_SOCKET_DISCONNECTED = 2007;
    public static final int ERROR_CODE_ENTER_ROOM_DISCONNECTED = 2006;
    public static final int ERROR_CODE_COURSE_END = 2201;
    public static final int ERROR_CODE_ENTER_ROOM_NUMBER_FULL = 2104;
    public static final int ERROR_CODE_ENTER_ROOM_SOCKET_DISCONNECTED = 2105;
    /**
     * Popup built by the host in setShareWindow and shown by showShareWindow.
     */
    private PopupWindow mShareWindowName;


    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * check inside the lock stops two threads from each creating one.
     */
    public static RoomManager getInstance() {
        if (null == instance) {
            synchronized (RoomManager.class) {
                if (null == instance) {
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        // Writes a static field in Constant, not a field of this instance.
        Constant.BaseUrl = baseUrl;
    }

    private Drawable loadIngIcon;

    public Drawable getLoadIngIcon() {
        return loadIngIcon;
    }

    public void setLoadIngIcon(Drawable loadIngIcon) {
        this.loadIngIcon = loadIngIcon;
    }

    private RoomErrorInterface mRoomErrorInterface;

    public void setRoomErrorInterface(RoomErrorInterface roomErrorInterface) {
        this.mRoomErrorInterface = roomErrorInterface;
    }

    /**
     * Errors are dropped when no interface is registered.
     */
    public void setError(int errorCode) {
        if (mRoomErrorInterface != null) {
            mRoomErrorInterface.onRoomError(errorCode);
        }
    }

    public void setRoomExit(String msg) {
        if (mRoomErrorInterface != null) {
            mRoomErrorInterface.onRoomExit(msg);
        }
    }

    public void setRoomEnterSuccess(String msg) {
        if (mRoomErrorInterface != null) {
            mRoomErrorInterface.onRoomSuccess(msg);
        }
    }

    public void setShareWindow(Activity context, String str_share_title,
                               String str_share_content, String str_share_url,
                               String imageUrl, String desc, String share_id) {
        // The host interface builds the popup, which is only stored here and replaces any earlier
        // one.
        if (mRoomErrorInterface != null) {
            mShareWindowName = mRoomErrorInterface.showShareWindow(context, str_share_title,
                    str_share_content, str_share_url, imageUrl, desc, share_id);

        }

    }

    public void showShareWindow(View v) {
        // Shows nothing until setShareWindow has stored a popup; the popup is anchored at the
        // bottom of v's window with no offset.
        if (mRoomErrorInterface != null && mShareWindowName != null) {
            mShareWindowName.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }

    }


    private RoomManager() {

    }

    private static RoomManager instance = null;

}
