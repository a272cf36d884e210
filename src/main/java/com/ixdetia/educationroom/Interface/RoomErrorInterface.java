/*
 * Room lifecycle callbacks for an int error code, an exit reason and a room-info string on
 * success, plus a factory that builds and returns a share PopupWindow from the activity and class
 * details.
 */
package com.ixdetia.educationroom.Interface;

import android.app.Activity;
import android.widget.PopupWindow;

public interface RoomErrorInterface {

    PopupWindow showShareWindow(Activity activity, String className, String teacherName, String invitInfo, String imageUrl,
                                String shareUrl, String qrCodeUrl);

    void onRoomError(int error);

    void onRoomExit(String reason);

    void onRoomSuccess(String roomInfo);
}
