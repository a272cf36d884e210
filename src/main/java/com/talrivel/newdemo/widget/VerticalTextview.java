/*
 * Text switcher that cycles through a list of strings on the main thread. startAutoScroll posts a
 * runnable that shows the next string and reposts itself every textStillTime milliseconds, until
 * stopAutoScroll removes it. The switcher's TextViews come from makeView, and each reports a click
 * as the index of the string being shown. setAnimTime sets the slide-up transition, and setText
 * styles the TextViews that exist.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的文字: 每隔一段时间从下往上换成列表中的下一条, 点击时回调当前条目的位置
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final List<String> textList = new ArrayList<>();
    /**
     * Counts the strings shown since the list was last set. It starts at -1 so the first tick
     * shows index 0, and the shown index is currentId modulo the list size.
     */
    private int currentId = -1;
    private long textStillTime = 3000;
    private OnItemClickListener onItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!textList.isEmpty()) {
                // Example: with 3 strings, ticks give currentId 0, 1, 2, 3 and show items 0, 1, 2,
                // 0.
                currentId++;
                setText(textList.get(currentId % textList.size()));
            }
            // Reposts even while the list is empty, so a list set later starts showing without
            // another startAutoScroll.
            handler.postDelayed(this, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    /**
     * 文字大小(sp)、上下内边距(px)和颜色
     */
    public void setText(float textSize, int padding, int textColor) {
        // setFactory in the constructor has already made the switcher's two TextViews, so this
        // styles both.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setPadding(0, padding, 0, padding);
            textView.setTextColor(textColor);
        }
    }

    public void setTextList(List<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // Reset so the next tick starts at the first string of the new list.
        currentId = -1;
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The incoming text slides up from one parent height below into place, and the outgoing
        // text from place to one height above, both over animDuration.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        in.setDuration(animDuration);
        setInAnimation(in);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        out.setDuration(animDuration);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        // Removing first keeps a repeated start from running two loops at once.
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(v -> {
            // currentId >= 0 ignores clicks made before the first string has been shown.
            if (onItemClickListener != null && !textList.isEmpty() && currentId >= 0) {
                onItemClickListener.onItemClick(currentId % textList.size());
            }
        });
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
