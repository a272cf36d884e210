/*
 * Binds the views of a user-info editing screen to fields of a ChangeUserInfoActivity and sends
 * clicks on four of them to its single onViewClicked(View) method. The constructor looks up each
 * view by id in the source tree and casts it to the field's type. It also keeps the four clickable
 * views in private fields so that unbind can detach their listeners later. unbind nulls every
 * field it set on the target, removes the listeners and then drops the target, so a second call
 * throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ChangeUserInfoActivity_ViewBinding<T extends ChangeUserInfoActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null at its end, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the back view so unbind can remove its click listener; the next three view fields do the
   * same for the submit button and the two verification buttons.
   */
  private View view2131690002;

  private View view2131690024;

  private View view2131689789;

  private View view2131689795;

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View, cast to the field type,
    // stored and given a listener.
    View view;
    // findRequiredView throws when source has no view with this id; the description names both the
    // field and the method, so the failure message says which binding could not be made.
    view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
    target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    view2131690002 = view;
    // A DebouncingOnClickListener drops clicks that arrive before the main thread has run a
    // runnable it posts, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, so the activity has to tell them apart from
        // the View passed in.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which looks up and casts in one step
    // and throws if the view is missing or has another type.
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    target.changeNickName = Utils.findRequiredViewAsType(source, R.id.change_nickName, "field 'changeNickName'", EditText.class);
    target.changeRealName = Utils.findRequiredViewAsType(source, R.id.change_realName, "field 'changeRealName'", EditText.class);
    target.changePersonalSign = Utils.findRequiredViewAsType(source, R.id.change_personal_sign, "field 'changePersonalSign'", EditText.class);
    target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
    target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
    target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
    target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
    target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
    target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
    target.changeOldPwd = Utils.findRequiredViewAsType(source, R.id.change_old_pwd, "field 'changeOldPwd'", EditText.class);
    target.changeInputNewpwd = Utils.findRequiredViewAsType(source, R.id.change_input_newpwd, "field 'changeInputNewpwd'", EditText.class);
    target.changeInputNewpwdAgain = Utils.findRequiredViewAsType(source, R.id.change_input_newpwd_again, "field 'changeInputNewpwdAgain'", EditText.class);
    target.changePwdLayout = Utils.findRequiredViewAsType(source, R.id.change_pwd_layout, "field 'changePwdLayout'", LinearLayout.class);
    target.changePerSignLayout = Utils.findRequiredViewAsType(source, R.id.change_personal_sign_layout, "field 'changePerSignLayout'", RelativeLayout.class);
    target.changePerSignPrompt = Utils.findRequiredViewAsType(source, R.id.change_personal_sign_prompt, "field 'changePerSignPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
    // The submit button is cast to TextView, so the layout view with this id must be a TextView or
    // a subclass of it.
    target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
    view2131690024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'getPhoneVerficationBtn' and method 'onViewClicked'");
    target.getPhoneVerficationBtn = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'getPhoneVerficationBtn'", TextView.class);
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'getEmailVerfication' and method 'onViewClicked'");
    target.getEmailVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'getEmailVerfication'", TextView.class);
    view2131689795 = view;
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
    // Guards against a second unbind; by then target is null and the view fields below are null as
    // well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeUserTitleBack = null;
    target.changeUserTitleTv = null;
    target.changeNickName = null;
    target.changeRealName = null;
    target.changePersonalSign = null;
    target.changePhoneNumEdt = null;
    target.changePhoneVerificationEdt = null;
    target.changePhoneNumLayout = null;
    target.changeEmailEdt = null;
    target.changeEmailVerificationEdt = null;
    target.changeEmailLayout = null;
    target.changeOldPwd = null;
    target.changeInputNewpwd = null;
    target.changeInputNewpwdAgain = null;
    target.changePwdLayout = null;
    target.changePerSignLayout = null;
    target.changePerSignPrompt = null;
    target.changeUserInfoBtn = null;
    target.getPhoneVerficationBtn = null;
    target.getEmailVerfication = null;

    // Each anonymous listener captures target, so removing it from the view is what lets the view
    // stop referencing the activity; nulling the field alone would not do that.
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
    view2131690024.setOnClickListener(null);
    view2131690024 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;

    // Cleared last, so any later unbind fails at the check above instead of dereferencing view
    // fields that are already null.
    this.target = null;
  }
}
