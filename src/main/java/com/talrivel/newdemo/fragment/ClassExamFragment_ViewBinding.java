/*
 * Binds ClassExamFragment's list and refresh views: the constructor looks each one up by id in the
 * given root view and assigns it to the fragment, and unbind clears both fields and the target.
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

public class ClassExamFragment_ViewBinding<T extends ClassExamFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClassExamFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted name appears in that message.
        target.classExamListView = Utils.findRequiredViewAsType(source, R.id.classExamListView, "field 'classExamListView'", RecyclerView.class);
        target.classExamRefresh = Utils.findRequiredViewAsType(source, R.id.classExamRefresh, "field 'classExamRefresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.classExamListView = null;
        target.classExamRefresh = null;

        this.target = null;
    }
}
