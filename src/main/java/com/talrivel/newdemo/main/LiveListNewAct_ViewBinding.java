/*
 * Binds the live list activity's eleven view fields from the given root view and routes taps on
 * the back button, subject selector and sort selector to the activity's onViewClicked through
 * debounced listeners. unbind nulls those fields, detaches the three listeners and releases the
 * activity, and it throws if called a second time.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class LiveListNewAct_ViewBinding<T extends LiveListNewAct> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove the listeners from these three views.
	 */
	private View toolbarPublicBackView;
	private View classificationLayoutView;
	private View sortLayoutView;

	@UiThread
	public LiveListNewAct_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// For views that are both fields and click targets, one required lookup serves both:
		// castView checks the type for the field, and the untyped view gets the listener. The
		// message names both uses for the error thrown when the id is missing.
		view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
		target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
		toolbarPublicBackView = view;
		// Debounced: a click is ignored while any debounced listener is disabled, until a post on
		// the main thread re-enables them. The three views share onViewClicked, which switches on
		// view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
		target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
		target.classificationText = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classificationText'", TextView.class);
		target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.classification_layout, "field 'classificationLayout' and method 'onViewClicked'");
		target.classificationLayout = Utils.castView(view, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
		classificationLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
		target.sortImage = Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'sortImage'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onViewClicked'");
		target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
		sortLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.courseListTitleBottomLine = Utils.findRequiredViewAsType(source, R.id.courseList_title_bottom_line, "field 'courseListTitleBottomLine'", TextView.class);
		target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a repeat call throws instead of reaching the
		// nulled view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.toolbarPublicBack = null;
		target.toolbarPublicTitle = null;
		target.recLive = null;
		target.classificationText = null;
		target.classificationImage = null;
		target.classificationLayout = null;
		target.sortText = null;
		target.sortImage = null;
		target.sortLayout = null;
		target.courseListTitleBottomLine = null;
		target.courseListRefresh = null;

		// Each listener captures the activity; detaching it stops the view from keeping the
		// activity reachable.
		toolbarPublicBackView.setOnClickListener(null);
		toolbarPublicBackView = null;
		classificationLayoutView.setOnClickListener(null);
		classificationLayoutView = null;
		sortLayoutView.setOnClickListener(null);
		sortLayoutView = null;
		// Cleared last, which arms the guard above for any later call.
		this.target = null;
	}
}
