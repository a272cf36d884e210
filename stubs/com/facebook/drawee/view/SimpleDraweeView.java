// Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco:fresco), not served here: only what the app calls.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads remote (http/https) images with Glide and shows local
 * (file, content, android.resource and Fresco's res://package/id) images itself.
 */
public class SimpleDraweeView extends ImageView {

    /** True while a Glide request may be bound to this view. */
    private boolean glideTarget;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageURI(String uriString) {
        setImageURI(TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString));
    }

    @Override
    public void setImageURI(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            glideTarget = true;
            Glide.with(getContext()).load(uri).into(this);
            return;
        }
        if (glideTarget) {
            // A pending remote load must not overwrite the new content.
            Glide.with(getContext()).clear(this);
            glideTarget = false;
        }
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            setImageDrawable(null);
        } else if ("res".equalsIgnoreCase(scheme)) {
            // Fresco's resource form: res://<package>/<resource id>
            setImageResource(parseResId(uri));
        } else {
            super.setImageURI(uri);
        }
    }

    private static int parseResId(Uri uri) {
        try {
            return Integer.parseInt(uri.getLastPathSegment());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
