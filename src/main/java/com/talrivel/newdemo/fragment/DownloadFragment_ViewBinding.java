/*
 * Binds DownloadFragment's four views from the inflated layout. It also wires my_downloading,
 * which is both a field and a click target, to the fragment's no-argument onViewClicked. unbind
 * nulls the fields, detaches that one listener and clears target; a second call throws
 * IllegalStateException.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
    protected T target;

    private View view2131298276;

    @UiThread
    public DownloadFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both roles. castView then checks that the same view is a LinearLayout
        // before assigning the field.
        view = Utils.findRequiredView(source, R.id.my_downloading, "field 'myDownloading' and method 'onViewClicked'");
        target.myDownloading = Utils.castView(view, R.id.my_downloading, "field 'myDownloading'", LinearLayout.class);
        view2131298276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
        // No type is given here because downloadView is declared as a plain View.
        target.downloadView = Utils.findRequiredView(source, R.id.download_view, "field 'downloadView'");
        target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myDownloading = null;
        target.downloadingNum = null;
        target.downloadView = null;
        target.downloadedRecyclerView = null;

        // Detaching the listener drops the anonymous class's hold on target.
        view2131298276.setOnClickListener(null);
        view2131298276 = null;

        this.target = null;
    }
}
