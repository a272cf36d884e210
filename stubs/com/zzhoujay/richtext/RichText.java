// Stand-in for RichText (com.zzhoujay:richtext 3.0.x), not served here: only what the app calls.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows HTML in a TextView with android.text.Html. Images are not downloaded: each {@code <img>}
 * shows the error image (if one is set) as a placeholder, and can be clicked when clickable.
 */
public class RichText {

    private static File cacheDir;

    private final RichTextConfig config;
    private final TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static void initCacheDir(Context context) {
        // The directory is only stored and never written to in this stub, unlike the library,
        // which keeps its downloaded images in it.
        cacheDir = new File(context.getCacheDir(), "richText");
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Nothing is kept per tag (bind is not offered), so there is nothing to clear. */
    public static void clear(Object tag) {
    }

    /** Nothing is cached in memory, so there is nothing to release. */
    public static void recycle() {
    }

    void generateAndSet() {
        final List<String> imageUrls = new ArrayList<>();
        Html.ImageGetter imageGetter = source -> {
            ImageHolder holder = new ImageHolder();
            imageUrls.add(source);
            if (config.fixCallback != null) {
                config.fixCallback.onInit(holder);
            }
            return placeholder(holder);
        };
        Spanned spanned = Html.fromHtml(config.source, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);

        if (config.clickable) {
            if (config.onImageClickListener != null) {
                makeImagesClickable(text, Collections.unmodifiableList(imageUrls));
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    /**
     * The error image is used as the placeholder and is never replaced. The library shows a
     * separate placeholder while an image loads, and the error image only when loading fails.
     */
    private Drawable placeholder(ImageHolder holder) {
        Drawable drawable = null;
        if (config.errorImage != null) {
            drawable = config.errorImage.getDrawable(holder, config, textView);
        }
        if (drawable == null) {
            drawable = new ColorDrawable(0);
        }
        int width = holder.getWidth() > 0 ? holder.getWidth() : Math.max(drawable.getIntrinsicWidth(), 0);
        int height = holder.getHeight() > 0 ? holder.getHeight() : Math.max(drawable.getIntrinsicHeight(), 0);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private void makeImagesClickable(final SpannableStringBuilder text, final List<String> imageUrls) {
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (int i = 0; i < spans.length; i++) {
            final int position = i;
            final OnImageClickListener listener = config.onImageClickListener;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.imageClicked(imageUrls, position);
                }
            }, text.getSpanStart(spans[i]), text.getSpanEnd(spans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
