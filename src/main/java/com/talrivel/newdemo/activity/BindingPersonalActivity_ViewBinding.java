/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id in the source view, casts it and stores it on the target. On the four
 * clickable views it sets a listener that forwards to onViewClicked and keeps each view so that
 * unbind can detach it. unbind clears every field and listener, and a second unbind throws
 * IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class BindingPersonalActivity_ViewBinding<T extends BindingPersonalActivity>
    implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listeners it set on these views.
   */
  private View clickTitleBack;
  private View clickPhoneCode;
  private View clickEmailCode;
  private View clickConfirm;

  @UiThread
  public BindingPersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in this description if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
    target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    clickTitleBack = view;
    // A DebouncingOnClickListener drops a second click that comes in before the first one has been
    // released on the main thread, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call for views that need no listener.
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
    target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication' and method 'onViewClicked'");
    target.changePhoneNumGetVerfication = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'changePhoneNumGetVerfication'", TextView.class);
    clickPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
    target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
    target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication' and method 'onViewClicked'");
    target.changeEmailGetVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'changeEmailGetVerfication'", TextView.class);
    clickEmailCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
    target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
    clickConfirm = view;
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
    // Guards against a second unbind, when the fields and listeners are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields stops the activity from holding the layout's views after unbinding.
    target.changeUserTitleBack = null;
    target.changeUserTitleTv = null;
    target.changePhoneNumEdt = null;
    target.changePhoneVerificationEdt = null;
    target.changePhoneNumGetVerfication = null;
    target.changePhoneNumLayout = null;
    target.changeEmailEdt = null;
    target.changeEmailVerificationEdt = null;
    target.changeEmailGetVerfication = null;
    target.changeEmailLayout = null;
    target.changeUserInfoBtn = null;

    // Each listener holds the target, so removing it lets the activity be released.
    clickTitleBack.setOnClickListener(null);
    clickTitleBack = null;
    clickPhoneCode.setOnClickListener(null);
    clickPhoneCode = null;
    clickEmailCode.setOnClickListener(null);
    clickEmailCode = null;
    clickConfirm.setOnClickListener(null);
    clickConfirm = null;

    this.target = null;
  }
}
