/*
 * Binds SearchCourseActivity's annotated view fields and click handler: the constructor looks up
 * each view in source, stores it on the target and routes clicks on search_cancel and
 * clear_search_history to onViewClicked. unbind reverses this by clearing the fields, detaching
 * both listeners and dropping the target, and it may be called only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCourseActivity_ViewBinding<T extends SearchCourseActivity> implements Unbinder {
    protected T target;

    private View searchCancelView;
    private View clearHistoryView;

    /**
     * Utils throws if a required view is missing or has the wrong type, so the layout must contain
     * all five bound ids and clear_search_history.
     */
    @UiThread
    public SearchCourseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        target.searchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'searchFlowlayout'", TagFlowLayout.class);
        target.searchHistoryRl = Utils.findRequiredViewAsType(source, R.id.search_history_rl, "field 'searchHistoryRl'", RelativeLayout.class);
        // The cancel view is fetched once and serves both as the searchCancel field and as a click
        // source; keeping it here lets unbind detach its listener.
        View view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
        target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
        searchCancelView = view;
        // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap leads to
        // a single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // The clear-history view has no field on the target; it is kept only so its listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.clear_search_history, "method 'onViewClicked'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchRecyclerView = null;
        target.searchFlowlayout = null;
        target.searchHistoryRl = null;
        target.searchCancel = null;
        target.searchEdit = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listeners.
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;

        this.target = null;
    }
}
