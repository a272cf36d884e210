/*
 * Connects a PreSettlementAccountActivity to its layout. Four views are both stored in the
 * activity's TextView fields and made clickable, while the back view and the two use buttons are
 * only made clickable. Every click goes through a debouncing listener to the activity's
 * onViewClicked. The seven clickable views are held in fields so unbind can remove their listeners
 * and drop them, then clear target, after which a second unbind throws.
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

public class PreSettlementAccountActivity_ViewBinding<T extends PreSettlementAccountActivity> implements Unbinder {
	/**
	 * Non-null from the constructor until unbind; the null check in unbind relies on this.
	 */
	protected T target;

	/**
	 * One field per clickable view. The field each id is stored in here is the field unbind
	 * clears, so the two places must stay paired or a listener would stay attached.
	 */
	private View view2131298771;
	private View view2131299178;
	private View view2131298769;
	private View view2131298773;
	private View view2131299177;
	private View view2131298770;
	private View view2131298774;

	@UiThread
	public PreSettlementAccountActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A view that is both a field and a click target is looked up only once. findRequiredView
		// throws if it is missing and castView throws if it is not a TextView; each exception
		// names the description string.
		view = Utils.findRequiredView(source, R.id.settlement_binding_wechat, "field 'settlementBindingWechat' and method 'onViewClicked'");
		target.settlementBindingWechat = Utils.castView(view, R.id.settlement_binding_wechat, "field 'settlementBindingWechat'", TextView.class);
		view2131298771 = view;
		// Each listener captures the final target and forwards the clicked view, so onViewClicked
		// tells the seven views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat' and method 'onViewClicked'");
		target.settlementChangeBindingWechat = Utils.castView(view, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat'", TextView.class);
		view2131298774 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay' and method 'onViewClicked'");
		target.settlementBindingAlipay = Utils.castView(view, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay'", TextView.class);
		view2131298770 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay' and method 'onViewClicked'");
		target.settlementChangeBindingAlipay = Utils.castView(view, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay'", TextView.class);
		view2131298773 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// From here on the views are click targets only, so there is no cast and no activity
		// field.
		view = Utils.findRequiredView(source, R.id.settlement_account_back, "method 'onViewClicked'");
		view2131298769 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.use_wechat_btn, "method 'onViewClicked'");
		view2131299178 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.use_alipay_btn, "method 'onViewClicked'");
		view2131299177 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Detaches in the same groups the constructor attached: first the four activity fields, then
	 * each stored click view, then target. A second call finds target null and throws, and
	 * CallSuper requires any overriding subclass to call this version.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.settlementBindingWechat = null;
		target.settlementChangeBindingWechat = null;
		target.settlementBindingAlipay = null;
		target.settlementChangeBindingAlipay = null;

		// The listener must be removed because it holds the activity; dropping only the field
		// would leave the view still referring to it.
		view2131298771.setOnClickListener(null);
		view2131298771 = null;
		view2131298774.setOnClickListener(null);
		view2131298774 = null;
		view2131298770.setOnClickListener(null);
		view2131298770 = null;
		view2131298773.setOnClickListener(null);
		view2131298773 = null;
		view2131298769.setOnClickListener(null);
		view2131298769 = null;
		view2131299178.setOnClickListener(null);
		view2131299178 = null;
		view2131299177.setOnClickListener(null);
		view2131299177 = null;

		// Cleared last, so all the steps above still run against the bound activity.
		this.target = null;
	}
}
