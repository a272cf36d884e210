// Stand-in for RichText's RichTextConfig (com.zzhoujay:richtext 3.0.x), not served here: only what the app calls.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

/** The settings of one rich text, collected by {@link RichTextConfigBuild}. */
public final class RichTextConfig {

    final String source;
    /**
     * autoFix and scaleType are stored but never read by this stub's RichText, so images are not
     * fitted to the TextView's width as the library does with autoFix on.
     */
    final boolean autoFix;
    final ImageHolder.ScaleType scaleType;
    final boolean clickable;
    final DrawableGetter errorImage;
    final ImageFixCallback fixCallback;
    final OnImageClickListener onImageClickListener;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        autoFix = build.autoFix;
        scaleType = build.scaleType;
        clickable = build.clickable;
        errorImage = build.errorImage;
        fixCallback = build.fixCallback;
        onImageClickListener = build.onImageClickListener;
    }

    /** The builder returned by RichText.from/fromHtml. */
    public static final class RichTextConfigBuild {

        private final String source;
        private boolean autoFix = true;
        private ImageHolder.ScaleType scaleType;
        private boolean clickable;
        private DrawableGetter errorImage;
        private ImageFixCallback fixCallback;
        private OnImageClickListener onImageClickListener;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            this.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            this.fixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            this.onImageClickListener = listener;
            return this;
        }

        /** Shows the text as HTML in the given TextView. */
        public void into(TextView textView) {
            new RichText(new RichTextConfig(this), textView).generateAndSet();
        }
    }
}
