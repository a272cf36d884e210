/*
 * Finds the fragment's three annotated views by id in the inflated layout and stores them in its
 * fields, then wires clicks on the next button to onViewClicked. unbind undoes each of these
 * steps. findRequiredView throws when an id is missing, so a layout without one of these views
 * fails at bind time and not on first use.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ForgetPwdFragmentTwo_ViewBinding<T extends ForgetPwdFragmentTwo> implements Unbinder {
  protected T target;

  /**
   * This keeps a reference to the clicked view so unbind can remove the listener from that same
   * view.
   */
  private View view2131297154;

  @UiThread
  public ForgetPwdFragmentTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_next, "field 'findNext' and method 'onViewClicked'");
    target.findNext = Utils.castView(view, R.id.find_next, "field 'findNext'", TextView.class);
    view2131297154 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first has been handled,
    // so a quick double tap sends one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.findAccountOnceEdt = Utils.findRequiredViewAsType(source, R.id.find_account_once_edt, "field 'findAccountOnceEdt'", EditText.class);
    target.findAccountAgainEdt = Utils.findRequiredViewAsType(source, R.id.find_account_again_edt, "field 'findAccountAgainEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findNext = null;
    target.findAccountOnceEdt = null;
    target.findAccountAgainEdt = null;

    view2131297154.setOnClickListener(null);
    view2131297154 = null;

    this.target = null;
  }
}
