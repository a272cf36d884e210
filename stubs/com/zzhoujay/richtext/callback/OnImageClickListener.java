// Stand-in for RichText's OnImageClickListener (com.zzhoujay:richtext 3.0.x), not served here: only what the app calls.
package com.zzhoujay.richtext.callback;

import java.util.List;

/** Called when an image of the rich text is clicked. */
public interface OnImageClickListener {

    /**
     * @param imageUrls the sources of all images of the text, in order
     * @param position  the index of the clicked image in {@code imageUrls}
     */
    void imageClicked(List<String> imageUrls, int position);
}
