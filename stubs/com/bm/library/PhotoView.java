// Stand-in for bm PhotoView (com.bm.photoview:library), not served here: only what the app calls.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A plain ImageView (no pinch zoom); enable() only records that zoom was asked for. */
public class PhotoView extends ImageView {

    private boolean zoomEnabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enable() {
        zoomEnabled = true;
    }
}
