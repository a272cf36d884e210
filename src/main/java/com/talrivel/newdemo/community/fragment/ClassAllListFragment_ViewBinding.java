/*
 * Copies the class list and its refresh layout out of the root view into the fragment's fields,
 * throwing if either id is missing. unbind clears both fields and the target. A second unbind call
 * throws IllegalStateException.
 */
package com.talrivel.newdemo.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class ClassAllListFragment_ViewBinding<T extends ClassAllListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClassAllListFragment_ViewBinding(T target, View source) {
        this.target=  target;
        target.classAllListView = Utils.findRequiredViewAsType(source, R.id.class_all_list, "field 'classAllListView'", RecyclerView.class);
        target.classAllRefresh = Utils.findRequiredViewAsType(source, R.id.class_all_refresh, "field 'classAllRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means the bindings were already cleared.
        if (t!=null) {
            t.classAllListView = null;
            t.classAllRefresh = null;
            this.target =  null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
