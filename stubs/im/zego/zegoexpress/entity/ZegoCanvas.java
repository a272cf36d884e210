// Stand-in for the Zego Express live SDK (not available here): lets the module's Zego rooms run; no media.
package im.zego.zegoexpress.entity;

import android.view.View;

import im.zego.zegoexpress.constants.ZegoViewMode;

/** The view a preview or a played stream is drawn into (the stand-in draws nothing). */
public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FILL;

    public ZegoCanvas(View view) {
        this.view = view;
    }
}
