/*
 * Operations of a floating video window: report its geometry, take a listener, switch the teacher
 * and local video, show a logo, return to the room.
 */
package com.ixdetia.educationroom.room.viewtool.floatwin.view;

public interface IFloatView {
    FloatViewParams getParams();

    void setFloatViewListener(FloatViewListener listener);

    void showTeacherVideo();

    void hiddenTeacherVideo();

    void showLocalVideo(boolean mute);

    void hiddenLocalVideo();

    void showLogo();

    void gotoRoom();
}
