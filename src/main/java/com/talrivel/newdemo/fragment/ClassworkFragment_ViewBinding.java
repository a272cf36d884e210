/*
 * Binds ClassworkFragment's list and refresh views: the constructor finds each by id in the given
 * root view and assigns it to the fragment, and unbind clears both fields and the target.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ClassworkFragment_ViewBinding<T extends ClassworkFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClassworkFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view has another type, naming the field in
        // the message.
        target.classworkListView = Utils.findRequiredViewAsType(source, R.id.classworkListView, "field 'classworkListView'", RecyclerView.class);
        target.classworkRefresh = Utils.findRequiredViewAsType(source, R.id.classworkRefresh, "field 'classworkRefresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.classworkListView = null;
        target.classworkRefresh = null;

        this.target = null;
    }
}
