/*
 * ButterKnife binding for the class list fragment. The constructor looks up the list, the swipe
 * refresh layout and the not-logged-in text by id in the source view and stores them in the
 * fragment's fields; a missing or wrongly typed view throws at once. unbind nulls the same three
 * fields and then the target.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class QianYeMyClassFragment_ViewBinding<T extends QianYeMyClassFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QianYeMyClassFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.myClassListView = Utils.findRequiredViewAsType(source, R.id.myClassListView, "field 'myClassListView'", RecyclerView.class);
        target.myClassRefresh = Utils.findRequiredViewAsType(source, R.id.myClassRefresh, "field 'myClassRefresh'", SwipeRefreshLayout.class);
        target.myClassNotLogin = Utils.findRequiredViewAsType(source, R.id.myClassNotLogin, "field 'myClassNotLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind reaches this check because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myClassListView = null;
        target.myClassRefresh = null;
        target.myClassNotLogin = null;

        this.target = null;
    }
}
