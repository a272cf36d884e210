/*
 * Connects a ClassroomLiveDetailFragment to the views of a source layout and then releases them
 * again. The constructor looks up twenty views by resource id, casts each to the type its target
 * field expects, and stores it in that field. It also gives seven views a click listener that
 * forwards to the fragment's single onViewClicked(View) handler. unbind clears the fragment's
 * fields, removes the seven listeners and drops the target. It must follow the constructor, and it
 * can succeed only once.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ClassroomLiveDetailFragment_ViewBinding<T extends ClassroomLiveDetailFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind; a null value here is how
     * unbind detects that the bindings were already cleared.
     */
    protected T target;

    /**
     * These seven fields keep the click-bound views (ll_apply, ll_consult, rb_feedback, rb_share,
     * rb_consult, take_coupon, class_play, in that order) so that unbind can detach their
     * listeners later.
     */
    private View view2131298028;
    private View view2131298036;
    private View view2131298588;
    private View view2131298589;
    private View view2131298587;
    private View view2131298918;
    private View view2131296681;

    @UiThread
    public ClassroomLiveDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each click-bound view before it is copied into its dedicated
        // field.
        View view;
        // The quoted description names the field in the exception thrown when the id is absent
        // from source or the view has the wrong type, so the constructor fails on the first
        // missing view.
        target.liveDetailActivityListView = Utils.findRequiredViewAsType(source, R.id.live_detail_activity_list_view, "field 'liveDetailActivityListView'", RecyclerView.class);
        target.teacherListView = Utils.findRequiredViewAsType(source, R.id.classroom_teacher_list_view, "field 'teacherListView'", RecyclerView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
        target.llBelow = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'llBelow'", LinearLayout.class);
        target.teacherListLayout = Utils.findRequiredViewAsType(source, R.id.teacher_list_layout, "field 'teacherListLayout'", LinearLayout.class);
        target.tvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price, "field 'tvApplyPrice'", TextView.class);
        target.tvRMBIcon = Utils.findRequiredViewAsType(source, R.id.tv_RMB_icon, "field 'tvRMBIcon'", TextView.class);
        target.tvApplyNow = Utils.findRequiredViewAsType(source, R.id.tv_apply_now, "field 'tvApplyNow'", TextView.class);
        target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.live_detail_name, "field 'liveDetailName'", TextView.class);
        target.liveDetailValidDay = Utils.findRequiredViewAsType(source, R.id.live_detail_validDay, "field 'liveDetailValidDay'", TextView.class);
        target.liveDetailUpdateTo = Utils.findRequiredViewAsType(source, R.id.live_detail_update_to, "field 'liveDetailUpdateTo'", TextView.class);
        target.liveDetailService = Utils.findRequiredViewAsType(source, R.id.live_detail_service, "field 'liveDetailService'", TextView.class);
        target.livePosition = Utils.findRequiredViewAsType(source, R.id.live_position, "field 'livePosition'", TextView.class);
        target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
        target.liveClassNum = Utils.findRequiredViewAsType(source, R.id.live_class_num, "field 'liveClassNum'", TextView.class);
        target.liveStopDay = Utils.findRequiredViewAsType(source, R.id.live_stop_day, "field 'liveStopDay'", TextView.class);
        target.priceNow = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'priceNow'", TextView.class);
        target.priceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'priceOld'", TextView.class);
        target.priceFree = Utils.findRequiredViewAsType(source, R.id.price_free, "field 'priceFree'", TextView.class);
        target.liveDetailContent = Utils.findRequiredViewAsType(source, R.id.live_detail_content, "field 'liveDetailContent'", TextView.class);
        // Every click binding follows the same three steps: find the required view, remember it in
        // its field, and attach a debouncing listener that filters rapid repeat clicks before
        // doClick runs.
        view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
        view2131298028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view itself is passed on, so onViewClicked must switch on
                // view.getId() to tell the seven sources apart.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClicked'");
        view2131298036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
        view2131298588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
        view2131298589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
        view2131298587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_coupon, "method 'onViewClicked'");
        view2131298918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // class_play is the last of the seven views routed to the same handler.
        view = Utils.findRequiredView(source, R.id.class_play, "method 'onViewClicked'");
        view2131296681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here, because the first call set this.target to null at
        // its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting the twenty view fields to null stops the fragment from holding on to the
        // layout's views after unbinding.
        target.liveDetailActivityListView = null;
        target.teacherListView = null;
        target.llTop = null;
        target.llBelow = null;
        target.teacherListLayout = null;
        target.tvApplyPrice = null;
        target.tvRMBIcon = null;
        target.tvApplyNow = null;
        target.liveDetailName = null;
        target.liveDetailValidDay = null;
        target.liveDetailUpdateTo = null;
        target.liveDetailService = null;
        target.livePosition = null;
        target.liveTime = null;
        target.liveClassNum = null;
        target.liveStopDay = null;
        target.priceNow = null;
        target.priceOld = null;
        target.priceFree = null;
        target.liveDetailContent = null;

        // The listener is removed before the field is nulled; in the reverse order the call would
        // run on null and throw.
        view2131298028.setOnClickListener(null);
        view2131298028 = null;
        view2131298036.setOnClickListener(null);
        view2131298036 = null;
        view2131298588.setOnClickListener(null);
        view2131298588 = null;
        view2131298589.setOnClickListener(null);
        view2131298589 = null;
        view2131298587.setOnClickListener(null);
        view2131298587 = null;
        view2131298918.setOnClickListener(null);
        view2131298918 = null;
        view2131296681.setOnClickListener(null);
        view2131296681 = null;

        // Cleared only after all the other cleanup, so that the guard above rejects any later
        // call.
        this.target = null;
    }
}
