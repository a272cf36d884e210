/*
 * Binds the views of a MyMsgActivity layout into the activity's fields and routes clicks on four
 * of them to its onViewClicked(View). The constructor looks up each view in the source tree by id
 * and casts it to the field's type. For each clickable view it also keeps a private reference so
 * unbind() can detach the listener later. unbind() reverses every step and clears target, so a
 * second call throws IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class MyMsgActivity_ViewBinding<T extends MyMsgActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind(); a null value is what marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * Each of the four private view fields holds a clickable view only so unbind() can remove its
     * listener and drop the reference.
     */
    private View view2131298654;

    private View view2131298250;

    private View view2131298245;

    private View view2131298249;

    @UiThread
    public MyMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and its message uses this
        // description string, so a layout without any one of these ids stops binding at that view.
        view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
        target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
        view2131298654 = view;
        // DebouncingOnClickListener filters rapid repeated clicks. All four clickable views call
        // the same onViewClicked, which receives the clicked view so it can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_edit_btn, "field 'msgEditBtn' and method 'onViewClicked'");
        target.msgEditBtn = Utils.castView(view, R.id.msg_edit_btn, "field 'msgEditBtn'", TextView.class);
        view2131298250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need a field but no click handler are found and cast in one call and are not
        // kept in a private field.
        target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerView, "field 'msgRecyclerView'", RecyclerView.class);
        target.msgRefresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'msgRefresh'", BGARefreshLayout.class);
        target.msgCkb = Utils.findRequiredViewAsType(source, R.id.msg_ckb, "field 'msgCkb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.msg_all_btn, "field 'msgAllBtn' and method 'onViewClicked'");
        target.msgAllBtn = Utils.castView(view, R.id.msg_all_btn, "field 'msgAllBtn'", RelativeLayout.class);
        view2131298245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_del, "field 'msgDel' and method 'onViewClicked'");
        target.msgDel = Utils.castView(view, R.id.msg_del, "field 'msgDel'", RelativeLayout.class);
        view2131298249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msgBotoom = Utils.findRequiredViewAsType(source, R.id.msg_botoom, "field 'msgBotoom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.registerTitleBack = null;
        target.msgEditBtn = null;
        target.msgRecyclerView = null;
        target.msgRefresh = null;
        target.msgCkb = null;
        target.msgAllBtn = null;
        target.msgDel = null;
        target.msgBotoom = null;

        // The private view references are used here rather than the target's fields, which were
        // just nulled, so the listeners can still be reached and removed.
        view2131298654.setOnClickListener(null);
        view2131298654 = null;
        view2131298250.setOnClickListener(null);
        view2131298250 = null;
        view2131298245.setOnClickListener(null);
        view2131298245 = null;
        view2131298249.setOnClickListener(null);
        view2131298249 = null;

        this.target = null;
    }
}
