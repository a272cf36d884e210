/*
 * Binds PaySuccessActivity to its layout. The two text fields and the join-class row are plain
 * lookups. Three buttons are both stored in fields and wired to onViewClicked, while my_order_back
 * is wired for clicks only. unbind clears the six fields, detaches the four listeners and the
 * target, and throws if run twice.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297948;

  private View view2131298417;

  private View view2131297157;

  private View view2131298277;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.finishOrderNum = Utils.findRequiredViewAsType(source, R.id.finish_order_num, "field 'finishOrderNum'", TextView.class);
    target.finishPayType = Utils.findRequiredViewAsType(source, R.id.finish_pay_type, "field 'finishPayType'", TextView.class);
    // One lookup serves both the field and the click binding. findRequiredView fails on a missing
    // id, and castView then fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.join_class_tv, "field 'joinClassTv' and method 'onViewClicked'");
    target.joinClassTv = Utils.castView(view, R.id.join_class_tv, "field 'joinClassTv'", TextView.class);
    view2131297948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_back, "field 'payBack' and method 'onViewClicked'");
    target.payBack = Utils.castView(view, R.id.pay_back, "field 'payBack'", TextView.class);
    view2131298417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_pay_back, "field 'finish_pay_back' and method 'onViewClicked'");
    target.finish_pay_back = Utils.castView(view, R.id.finish_pay_back, "field 'finish_pay_back'", TextView.class);
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.joinClassLin = Utils.findRequiredViewAsType(source, R.id.join_class_lin, "field 'joinClassLin'", LinearLayout.class);
    // my_order_back has no field in the activity, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    view2131298277 = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finishOrderNum = null;
    target.finishPayType = null;
    target.joinClassTv = null;
    target.payBack = null;
    target.finish_pay_back = null;
    target.joinClassLin = null;

    // Listeners are detached before the references are nulled, so the views stop holding anonymous
    // listeners that capture the target.
    view2131297948.setOnClickListener(null);
    view2131297948 = null;
    view2131298417.setOnClickListener(null);
    view2131298417 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131298277.setOnClickListener(null);
    view2131298277 = null;

    this.target = null;
  }
}
