/*
 * Connects ForgetPwdActivity's back image and fragment container to its fields by id under source.
 * It attaches a debounced click listener to the back image that calls the no-argument
 * onViewClicked. unbind clears both fields, detaches that listener and releases the target, and a
 * second call throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back image's listener.
   */
  private View view2131297192;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws naming the field and method if source lacks this id.
    view = Utils.findRequiredView(source, R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack' and method 'onViewClicked'");
    target.forgetPwdTitleBack = Utils.castView(view, R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack'", ImageView.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The container gets no listener; it is only assigned.
    target.forgetPwdFragment = Utils.findRequiredViewAsType(source, R.id.forget_pwd_fragment, "field 'forgetPwdFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetPwdTitleBack = null;
    target.forgetPwdFragment = null;

    view2131297192.setOnClickListener(null);
    view2131297192 = null;

    this.target = null;
  }
}
