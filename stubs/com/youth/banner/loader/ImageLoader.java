// Stand-in for Youth Banner 1.4.x (com.youth.banner:banner), not served here: only what the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes and fills the image views of a banner.
 */
public abstract class ImageLoader {

    /** Loads {@code path} (the image from Banner.setImages) into the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
