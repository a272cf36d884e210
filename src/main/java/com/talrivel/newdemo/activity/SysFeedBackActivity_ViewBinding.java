/*
 * Looks up the two edit fields of SysFeedBackActivity, stores them in its fields, and routes
 * clicks on the back and send views to onViewClicked through debouncing listeners that drop a
 * click right after another. unbind clears the fields, removes both listeners and drops the
 * target, and a repeat call throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class SysFeedBackActivity_ViewBinding<T extends SysFeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * The back and send views are kept so unbind can remove their listeners.
   */
  private View view2131298900;

  private View view2131298901;

  @UiThread
  public SysFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the layout lacks the id or the view type does not match.
    target.sysFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.sys_feedback_edit, "field 'sysFeedbackEdit'", EditText.class);
    target.sysFeedbackUserNum = Utils.findRequiredViewAsType(source, R.id.sys_feedback_userNum, "field 'sysFeedbackUserNum'", EditText.class);
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.sys_feed_back, "method 'onViewClicked'");
    view2131298900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_feed_back_btn, "method 'onViewClicked'");
    view2131298901 = view;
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
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sysFeedbackEdit = null;
    target.sysFeedbackUserNum = null;

    // Removing the listeners stops the views from keeping a reference to the destroyed activity.
    view2131298900.setOnClickListener(null);
    view2131298900 = null;
    view2131298901.setOnClickListener(null);
    view2131298901 = null;

    this.target = null;
  }
}
