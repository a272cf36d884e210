/*
 * Connects MyMemberActivity's annotated fields and its click handler to the views found under a
 * given source view, and undoes that in unbind. The constructor looks up each id, casts it to the
 * field's type and stores the three clickable views so their listeners can be removed later.
 * unbind clears every field the constructor set, detaches the listeners and forgets the target; a
 * second call throws IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

/**
 * The type parameter lets a subclass of MyMemberActivity be bound with the same field assignments.
 */
public class MyMemberActivity_ViewBinding<T extends MyMemberActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * These three fields hold the back, open_now and goon_pay_member views, as assigned in the
     * constructor, so unbind can detach each listener.
     */
    private View view2131298211;

    private View view2131298352;

    private View view2131297249;

    @UiThread
    public MyMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type, so a layout lacking one of these views fails at bind time.
        target.noOpenLayout = Utils.findRequiredViewAsType(source, R.id.no_open_layout, "field 'noOpenLayout'", RelativeLayout.class);
        target.meAvatorSimg = Utils.findRequiredViewAsType(source, R.id.me_avator_simg, "field 'meAvatorSimg'", ImageView.class);
        target.memberUserName = Utils.findRequiredViewAsType(source, R.id.member_userName, "field 'memberUserName'", TextView.class);
        target.memberLastTime = Utils.findRequiredViewAsType(source, R.id.member_last_time, "field 'memberLastTime'", TextView.class);
        target.yesOpenLayout = Utils.findRequiredViewAsType(source, R.id.yes_open_layout, "field 'yesOpenLayout'", LinearLayout.class);
        target.openMemberRecord = Utils.findRequiredViewAsType(source, R.id.open_member_record, "field 'openMemberRecord'", RecyclerView.class);
        target.stateMemberRefresh = Utils.findRequiredViewAsType(source, R.id.state_member_view, "field 'stateMemberRefresh'", BGARefreshLayout.class);
        // goon_pay_member is both a field and a click target: it is found once as a View, cast for
        // the field, then given its listener.
        view = Utils.findRequiredView(source, R.id.goon_pay_member, "field 'goonPayMember' and method 'onViewClicked'");
        target.goonPayMember = Utils.castView(view, R.id.goon_pay_member, "field 'goonPayMember'", TextView.class);
        view2131297249 = view;
        // The debouncing listener filters out rapid repeat clicks and passes the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.memberEnd = Utils.findRequiredViewAsType(source, R.id.member_end, "field 'memberEnd'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.noRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecord'", RelativeLayout.class);
        // member_list_back and open_now have no field, only a handler, so only the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_now, "method 'onViewClicked'");
        view2131298352 = view;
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
        // After the first unbind target is null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding on to the views.
        target.noOpenLayout = null;
        target.meAvatorSimg = null;
        target.memberUserName = null;
        target.memberLastTime = null;
        target.yesOpenLayout = null;
        target.openMemberRecord = null;
        target.stateMemberRefresh = null;
        target.goonPayMember = null;
        target.memberEnd = null;
        target.tv1 = null;
        target.tv2 = null;
        target.noRecord = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the activity.
        view2131297249.setOnClickListener(null);
        view2131297249 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131298352.setOnClickListener(null);
        view2131298352 = null;

        this.target = null;
    }
}
