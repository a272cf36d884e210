/*
 * Binds the recycler view, the refresh layout and the activation button from the inflated layout.
 * Clicks on the button go to onViewClicked, which opens the activation popup. findRequiredView
 * throws when an id is missing, so binding fails at once for a layout without these views. unbind
 * clears the three fields, removes the click listener from the stored view and drops the target.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class GiftCardFragment_ViewBinding<T extends GiftCardFragment> implements Unbinder {
  protected T target;

  /**
   * This is the same view as giftActivation, kept so unbind can remove the listener from it.
   */
  private View view2131297238;

  @UiThread
  public GiftCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mygiftRecycler = Utils.findRequiredViewAsType(source, R.id.mygift_recycler, "field 'mygiftRecycler'", RecyclerView.class);
    target.mygiftRefresh = Utils.findRequiredViewAsType(source, R.id.mygift_refresh, "field 'mygiftRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_activation, "field 'giftActivation' and method 'onViewClicked'");
    target.giftActivation = Utils.castView(view, R.id.gift_activation, "field 'giftActivation'", RelativeLayout.class);
    view2131297238 = view;
    // Debouncing drops repeat clicks that arrive before the first has been handled, so a double
    // tap opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws at this check instead of failing later on a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mygiftRecycler = null;
    target.mygiftRefresh = null;
    target.giftActivation = null;

    view2131297238.setOnClickListener(null);
    view2131297238 = null;

    this.target = null;
  }
}
