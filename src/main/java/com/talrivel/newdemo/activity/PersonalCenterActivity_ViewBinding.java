/*
 * Connects a PersonalCenterActivity to its layout. The constructor finds eight display views and
 * stores them in the activity's fields. It then finds thirteen clickable rows or buttons and sends
 * each click to the activity's single onViewClicked handler through a debouncing listener. Each
 * clickable view also goes into a field of its own so that unbind can remove its listener later.
 * unbind undoes both steps and clears target, so it can run only once after the constructor.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
	/**
	 * The activity being bound. It is non-null from construction until unbind, and unbind uses a
	 * null value here to detect a second call.
	 */
	protected T target;

	/**
	 * One reference per click target, kept only so unbind can find each view again and remove its
	 * listener.
	 */
	private View view2131298444;
	private View view2131298432;
	private View view2131298437;
	private View view2131298433;
	private View view2131298431;
	private View view2131298439;
	private View view2131298440;
	private View view2131298430;
	private View view2131298429;
	private View view2131298442;
	private View view2131298436;
	private View view2131298032;
	private View view2131298427;

	/**
	 * Must run on the UI thread. Every id here must exist under source, and the field views must
	 * have the declared types, or the lookup throws an exception that names the description
	 * string. A layout change therefore has to keep all of these ids.
	 */
	@UiThread
	public PersonalCenterActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.personalUserNickname = Utils.findRequiredViewAsType(source, R.id.personal_user_nickname, "field 'personalUserNickname'", TextView.class);
		target.personalUserRealName = Utils.findRequiredViewAsType(source, R.id.personal_user_realName, "field 'personalUserRealName'", TextView.class);
		target.personalUserSex = Utils.findRequiredViewAsType(source, R.id.personal_user_sex, "field 'personalUserSex'", TextView.class);
		target.personalPhoneNum = Utils.findRequiredViewAsType(source, R.id.personal_phoneNum, "field 'personalPhoneNum'", TextView.class);
		target.personalEmail = Utils.findRequiredViewAsType(source, R.id.personal_email, "field 'personalEmail'", TextView.class);
		target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", TextView.class);
		target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
		// Unlike the other seven fields, the avatar is cast to SimpleDraweeView rather than
		// TextView, so the layout must keep that view type for this id.
		target.personalAvatorSimg = Utils.findRequiredViewAsType(source, R.id.personal_avator_simg, "field 'personalAvatorSimg'", SimpleDraweeView.class);
		// One local is reused for every click target, and each lookup is copied into its own field
		// before the next lookup overwrites it.
		View view;
		view = Utils.findRequiredView(source, R.id.personal_title_back, "method 'onViewClicked'");
		view2131298444 = view;
		// All thirteen listeners call the same onViewClicked with the clicked view, so the
		// activity tells them apart by view id. The debouncing base class suppresses rapid
		// repeated clicks before they reach the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_change_avator, "method 'onViewClicked'");
		view2131298432 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_nickNameLayout, "method 'onViewClicked'");
		view2131298437 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_change_pwd_layout, "method 'onViewClicked'");
		view2131298433 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_binding_layout, "method 'onViewClicked'");
		view2131298431 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_realName_layout, "method 'onViewClicked'");
		view2131298439 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_sex_layout, "method 'onViewClicked'");
		view2131298440 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_bindingPhone_layout, "method 'onViewClicked'");
		view2131298430 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_bindingEmail_layout, "method 'onViewClicked'");
		view2131298429 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_sign_layout, "method 'onViewClicked'");
		view2131298442 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_learning_layout, "method 'onViewClicked'");
		view2131298436 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
		view2131298032 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personal_address_layout, "method 'onViewClicked'");
		view2131298427 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Undoes everything the constructor attached. A second call throws IllegalStateException
	 * because target is already null, and CallSuper requires any overriding subclass to call this
	 * version.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The activity's view fields are nulled so that it stops holding views from the unbound
		// layout.
		target.personalUserNickname = null;
		target.personalUserRealName = null;
		target.personalUserSex = null;
		target.personalPhoneNum = null;
		target.personalEmail = null;
		target.personalSign = null;
		target.tvBirthday = null;
		target.personalAvatorSimg = null;

		// Each stored view loses its listener before its reference is dropped. The anonymous
		// listener captures target, so a view that stayed attached would keep the activity
		// reachable.
		view2131298444.setOnClickListener(null);
		view2131298444 = null;
		view2131298432.setOnClickListener(null);
		view2131298432 = null;
		view2131298437.setOnClickListener(null);
		view2131298437 = null;
		view2131298433.setOnClickListener(null);
		view2131298433 = null;
		view2131298431.setOnClickListener(null);
		view2131298431 = null;
		view2131298439.setOnClickListener(null);
		view2131298439 = null;
		view2131298440.setOnClickListener(null);
		view2131298440 = null;
		view2131298430.setOnClickListener(null);
		view2131298430 = null;
		view2131298429.setOnClickListener(null);
		view2131298429 = null;
		view2131298442.setOnClickListener(null);
		view2131298442 = null;
		view2131298436.setOnClickListener(null);
		view2131298436 = null;
		view2131298032.setOnClickListener(null);
		view2131298032 = null;
		view2131298427.setOnClickListener(null);
		view2131298427 = null;

		// Cleared last, so the null check at the top of this method catches any later call.
		this.target = null;
	}
}
