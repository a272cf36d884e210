// Stand-in for StateView (com.github.nukc.stateview:library, customised API), not served here: only what the app calls.
package com.github.nukc.stateview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A full-size cover laid over a content view, showing a loading spinner or a message (empty, error,
 * retry). It is hidden while the content is shown. In the error and retry states a tap on it calls
 * the OnRetryClickListener.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;
    private OnRetryClickListener onRetryClickListener;
    private boolean retryable;

    public StateView(Context context) {
        super(context);
        setClickable(true);
        setVisibility(GONE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(imageView);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryable && onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
            }
        });
    }

    /**
     * Puts a new StateView over the given view: inside it if it is a layout that can hold an overlay,
     * else next to it in its parent (wrapping the view in a FrameLayout if the parent cannot overlay).
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (view instanceof ViewGroup && canOverlay((ViewGroup) view)) {
            ((ViewGroup) view).addView(stateView, fill);
        } else if (parent == null || parent instanceof ViewPager) {
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(stateView, fill);
            }
        } else if (canOverlay(parent)) {
            parent.addView(stateView, fill);
        } else {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout wrapper = new FrameLayout(view.getContext());
            wrapper.addView(view, fill);
            wrapper.addView(stateView, fill);
            parent.addView(wrapper, index, params);
        }
        return stateView;
    }

    private static boolean canOverlay(ViewGroup group) {
        return !(group instanceof LinearLayout || group instanceof ScrollView || group instanceof NestedScrollView
                || group instanceof AdapterView || group instanceof RecyclerView || group instanceof ViewPager);
    }

    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        show(true, 0, null, false);
    }

    public void showEmpty(String message) {
        show(false, 0, message, false);
    }

    /** Shows the given drawable with a message. */
    public void showDiyView(int drawableRes, String message) {
        show(false, drawableRes, message, false);
    }

    public void showNetError() {
        show(false, 0, "网络连接失败，点击重试", true);
    }

    public void showRetry() {
        show(false, 0, "加载失败，点击重试", true);
    }

    public void showCommentEmpty() {
        show(false, 0, "暂无评论", false);
    }

    public void showContent() {
        retryable = false;
        setVisibility(GONE);
    }

    private void show(boolean loading, int drawableRes, String message, boolean retry) {
        retryable = retry;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        if (drawableRes != 0) {
            imageView.setImageResource(drawableRes);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        messageView.setText(message);
        messageView.setVisibility(message != null ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        bringToFront();
    }
}
