/*
 * Connects a PrePromotionCenterActivity to its layout. It stores the count TextView in the
 * activity and sends clicks on the back view and the apply view to the activity's onViewClicked
 * through debouncing listeners. The two click views are kept in fields so unbind can remove their
 * listeners and then clear target; after that, a second unbind throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class PrePromotionCenterActivity_ViewBinding<T extends PrePromotionCenterActivity> implements Unbinder {
	protected T target;

	private View view2131298274;
	private View view2131298647;

	@UiThread
	public PrePromotionCenterActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Throws if regesit_count is missing from source or is not a TextView.
		target.regesitCount = Utils.findRequiredViewAsType(source, R.id.regesit_count, "field 'regesitCount'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
		view2131298274 = view;
		// Both listeners forward the clicked view itself, so onViewClicked switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.regesit_imeadtly, "method 'onViewClicked'");
		view2131298647 = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.regesitCount = null;

		// Each listener is removed before its reference is dropped, because the listener holds the
		// activity through the captured target.
		view2131298274.setOnClickListener(null);
		view2131298274 = null;
		view2131298647.setOnClickListener(null);
		view2131298647 = null;

		this.target = null;
	}
}
