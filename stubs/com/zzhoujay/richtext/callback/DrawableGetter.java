// Stand-in for RichText's DrawableGetter (com.zzhoujay:richtext 3.0.x), not served here: only what the app calls.
package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

/** Supplies a drawable for an image (used for the error/placeholder image). */
public interface DrawableGetter {

    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
}
