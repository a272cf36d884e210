/*
 * Binds the single video player view from the local play layout into LocalVideoPlayActivity and
 * clears it on unbind. The lookup is required, so a missing view fails construction. A second
 * unbind throws because target is already null.
 */
package com.talrivel.newdemo.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.widget.SampleControlVideo;

public class LocalVideoPlayActivity_ViewBinding<T extends LocalVideoPlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocalVideoPlayActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.videoView = Utils.findRequiredViewAsType(view, R.id.local_video_player, "field 'videoView'", SampleControlVideo.class);
    }

    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.videoView = null;
        this.target = null;
    }
}
