/*
 * Looks up the description fragment's views in the given root view and assigns each to its field
 * on the target, then wires six clickable views to the target's single onViewClicked handler
 * through debounced listeners. The constructor does all binding at once on the UI thread. unbind
 * reverses it by nulling the target's fields, detaching the six listeners and dropping the target,
 * and may be called only once.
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

/**
 * 直播详情介绍
 */
public class LiveDetailNewDescFrg_ViewBinding<T extends LiveDetailNewDescFrg> implements Unbinder {
	/**
	 * Set by the constructor and nulled at the end of unbind; a null here is what makes a second
	 * unbind call throw.
	 */
	protected T target;

	/**
	 * Each of the six click-bound views is kept here only so unbind can detach its listener; the
	 * fragment itself gets no field for them.
	 */
	private View llApplyView;
	private View llConsultView;
	private View rbFeedbackView;
	private View rbShareView;
	private View rbConsultView;
	private View takeCouponView;

	@UiThread
	public LiveDetailNewDescFrg_ViewBinding(final T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view is not of the
		// requested class, and the quoted text names the field in that error message. Note that
		// llTop is bound as a RadioGroup, not a layout.
		target.liveDetailTeacherListView = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher_list_view, "field 'liveDetailTeacherListView'", RecyclerView.class);
		target.liveDetailActivityListView = Utils.findRequiredViewAsType(source, R.id.live_detail_activity_list_view, "field 'liveDetailActivityListView'", RecyclerView.class);
		target.llTop=Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
		target.llBelow=Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'llBelow'", LinearLayout.class);
		target.classLevelLayout=Utils.findRequiredViewAsType(source, R.id.classLevelLayout, "field 'classLevelLayout'", LinearLayout.class);
		target.tvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price, "field 'tvApplyPrice'", TextView.class);
		target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.live_detail_name, "field 'liveDetailName'", TextView.class);
		target.liveDetailTeachers = Utils.findRequiredViewAsType(source, R.id.live_detail_teachers, "field 'liveDetailTeachers'", TextView.class);
		target.liveDetailValidDay = Utils.findRequiredViewAsType(source, R.id.live_detail_validDay, "field 'liveDetailValidDay'", TextView.class);
		target.liveDetailUpdateTo = Utils.findRequiredViewAsType(source, R.id.live_detail_update_to, "field 'liveDetailUpdateTo'", TextView.class);
		target.liveAllStudyNum = Utils.findRequiredViewAsType(source, R.id.live_all_study_num, "field 'liveAllStudyNum'", TextView.class);
		target.liveDetailService = Utils.findRequiredViewAsType(source, R.id.live_detail_service, "field 'liveDetailService'", TextView.class);
		target.liveDetailContent = Utils.findRequiredViewAsType(source, R.id.live_detail_content, "field 'liveDetailContent'", TextView.class);

		target.classLevel = Utils.findRequiredViewAsType(source, R.id.classLevel, "field 'classLevel'", TextView.class);
		target.classTimes = Utils.findRequiredViewAsType(source, R.id.classTimes, "field 'classTimes'", TextView.class);
		target.classmate = Utils.findRequiredViewAsType(source, R.id.classmate, "field 'classmate'", TextView.class);
		target.courseNum = Utils.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);

		View view;
		// The same local is reused for every click target; the field copy is what unbind later
		// uses.
		view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
		llApplyView = view;
		// DebouncingOnClickListener drops a click while any debounced listener is disabled and
		// re-enables them through a post to the main thread, so two quick taps on different views
		// here run only the first. All six views share onViewClicked, so it must tell them apart
		// by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});


		view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClicked'");
		llConsultView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
		rbFeedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
		rbShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
		rbConsultView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.take_coupon, "method 'onViewClicked'");
		takeCouponView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		// Reads the field into a local so the check and the clearing below work on one reference
		// even though the field is nulled at the end.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.liveDetailTeacherListView = null;
		target.liveDetailActivityListView = null;
		target.llTop=null;
		target.llBelow=null;
		target.classLevelLayout=null;
		target.tvApplyPrice = null;
		target.liveDetailName = null;
		target.liveDetailTeachers = null;
		target.liveDetailValidDay = null;
		target.liveDetailUpdateTo = null;
		target.liveAllStudyNum = null;
		target.liveDetailService = null;
		target.liveDetailContent = null;

		target.classLevel = null;
		target.classTimes = null;
		target.classmate = null;
		target.courseNum=null;

		// Removing each listener matters because every anonymous listener captures target; left
		// attached, the view would keep the fragment reachable.
		llApplyView.setOnClickListener(null);
		llApplyView = null;

		llConsultView.setOnClickListener(null);
		llConsultView = null;

		rbFeedbackView.setOnClickListener(null);
		rbFeedbackView = null;

		rbShareView.setOnClickListener(null);
		rbShareView = null;

		rbConsultView.setOnClickListener(null);
		rbConsultView = null;

		takeCouponView.setOnClickListener(null);
		takeCouponView = null;
		// Cleared last, after every field and listener, so the guard above rejects any later call.
		this.target = null;
	}
}
