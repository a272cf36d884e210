/*
 * Connects a DiscoverFragment to its inflated layout. The constructor looks up the two toolbar
 * views and writes them straight into the fragment's package-visible fields. It then finds six
 * tile views and gives each a debouncing listener that forwards the tapped view to onViewClicked.
 * Each tile view is kept in its own field so that unbind can detach its listener later. unbind
 * reverses all of this and clears target, so a second call throws IllegalStateException.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

/**
 * T accepts DiscoverFragment subclasses too. target is the fragment being filled in, and it is
 * null once unbind has run.
 */
public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  protected T target;

  private View view2131298041;

  private View view2131298042;

  private View view2131298044;

  private View view2131298045;

  private View view2131298046;

  private View view2131298043;

  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has the wrong class. The
    // quoted string names the field in that error message.
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    // The local view is reused for every clickable id, so each result is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_discover_course, "method 'onViewClicked'");
    view2131298041 = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely on the previous
    // one, so a quick double tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which lets onViewClicked branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_live, "method 'onViewClicked'");
    view2131298042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_more, "method 'onViewClicked'");
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_news, "method 'onViewClicked'");
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_teacher, "method 'onViewClicked'");
    view2131298046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_live_classroom, "method 'onViewClicked'");
    view2131298043 = view;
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
    // This null check makes unbind one-shot, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicTitle = null;
    target.toolbarPublicBack = null;

    // The listeners are removed before their fields are nulled. Each anonymous listener holds
    // target, so leaving one on a view would keep the fragment reachable.
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131298046.setOnClickListener(null);
    view2131298046 = null;
    view2131298043.setOnClickListener(null);
    view2131298043 = null;

    // Cleared last, so the check above can detect a repeated unbind.
    this.target = null;
  }
}
