// Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout), not served here: only what the app calls.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A vertical layout holding one content view (a RecyclerView or an AbsListView).
 * Pulling the content down while it is at its top starts a refresh; reaching the bottom of the
 * content starts loading more (if the view holder allows it). Both are reported to the delegate.
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true if it started loading; then it is not called again until {@link #endLoadingMore()}. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final ProgressBar header;
    private final int touchSlop;
    private final int pullDistance;
    private BGARefreshLayoutDelegate delegate;
    private BGARefreshViewHolder refreshViewHolder;
    private View content;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The header is a plain ProgressBar whatever view holder is set, and no load-more footer
        // is ever shown. In the library the header and footer views come from the
        // BGARefreshViewHolder, so the normal and MeiTuan holders look different.
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        addView(header, lp);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        this.pullDownRefreshEnable = pullDownRefreshEnable;
    }

    public void endRefreshing() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == header || content != null) {
            return;
        }
        content = child;
        // Only RecyclerView and AbsListView content is watched for reaching the bottom. The
        // library also handles other content, such as a ScrollView or a WebView.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        maybeLoadMore();
                    }
                }
            });
        } else if (child instanceof AbsListView) {
            child.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (content != null && content.canScrollVertically(-1)) {
                        maybeLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop) {
            // a drag upwards that ended at the bottom of the content
            maybeLoadMore();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling
                && ev.getY() - downY > touchSlop && canPullDown()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && canPullDown()) {
                    pulling = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && ev.getY() - downY > pullDistance && canPullDown()) {
                    startRefreshing();
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                return true;
            default:
                return true;
        }
    }

    private boolean canPullDown() {
        return pullDownRefreshEnable && !refreshing && delegate != null
                && (content == null || !content.canScrollVertically(-1));
    }

    private void startRefreshing() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    private void maybeLoadMore() {
        if (delegate == null || refreshViewHolder == null || !refreshViewHolder.loadingMoreEnabled
                || loadingMore || refreshing || content == null || !contentHasItems()
                || content.canScrollVertically(1)) {
            return;
        }
        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    private boolean contentHasItems() {
        if (content instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) content).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (content instanceof AbsListView) {
            return ((AbsListView) content).getCount() > 0;
        }
        return false;
    }
}
