/*
 * Binds the catalog fragment's RecyclerView field and connects the feedback, share and consult
 * views to its onViewClicked, each through a debounced listener. The three clickable views are
 * kept in fields so unbind can remove their listeners before clearing the fragment's field and the
 * target. unbind throws if it is called a second time.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class LiveDetailNewCatalogFrg_ViewBinding<T extends LiveDetailNewCatalogFrg> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Feedback view, held so unbind can detach its listener.
   */
  private View view2131298588;

  /**
   * Share view, held for the same reason.
   */
  private View view2131298589;

  /**
   * Consult view, held for the same reason.
   */
  private View view2131298587;

  @UiThread
  public LiveDetailNewCatalogFrg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this ID, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view2131298588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view2131298589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    view2131298587 = view;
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

    target.recyclerView = null;

    // Removing the listeners stops the views from holding the fragment through them.
    view2131298588.setOnClickListener(null);
    view2131298588 = null;
    view2131298589.setOnClickListener(null);
    view2131298589 = null;
    view2131298587.setOnClickListener(null);
    view2131298587 = null;

    this.target = null;
  }
}
