/*
 * Binds ClassroomLiveCatalogFragment's RecyclerView field and routes the feedback, share and
 * consult buttons to its onViewClicked through debouncing listeners. The constructor throws if any
 * required view is missing or has the wrong type. The three button views are kept in fields so
 * unbind can clear their listeners before it nulls the fragment's field and the target.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ClassroomLiveCatalogFragment_ViewBinding<T extends ClassroomLiveCatalogFragment> implements Unbinder {
    protected T target;
    private View rbFeedbackView;
    private View rbShareView;
    private View rbConsultView;

    @UiThread
    public ClassroomLiveCatalogFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
        // The buttons have no fields on the fragment; they are looked up only so their clicks can
        // be wired.
        rbFeedbackView = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
        rbFeedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rbShareView = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
        rbShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rbConsultView = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
        rbConsultView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind, which would otherwise dereference the already-cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        // Removing each listener breaks the view-to-fragment reference held by the anonymous
        // listener.
        rbFeedbackView.setOnClickListener(null);
        rbFeedbackView = null;
        rbShareView.setOnClickListener(null);
        rbShareView = null;
        rbConsultView.setOnClickListener(null);
        rbConsultView = null;

        this.target = null;
    }
}
