/*
 * Binds a LiveDetailNewAct's view fields and click handlers to views found under a source view,
 * and undoes the binding in unbind. The constructor looks up each required view by ID, casts it to
 * the field's type and stores it on the target. The join button and the back view also get
 * debounced click listeners, and both forward to the target's onViewClicked. Those two views are
 * kept in fields so unbind can remove their listeners; unbind is meant to run once after the
 * constructor, and a second call throws.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.newdemo.R;

public class LiveDetailNewAct_ViewBinding<T extends LiveDetailNewAct> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Back view, kept only so unbind can detach its click listener.
   */
  private View view2131296469;

  /**
   * Join button, kept for the same reason; the same view is also stored in the target's tvJoinBtn
   * field.
   */
  private View view2131299088;

  @UiThread
  public LiveDetailNewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleHead'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    // The join button is fetched as a plain View because it serves both a field and a click
    // method; the message names both and appears in the error raised if the ID is absent.
    view = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
    target.tvJoinBtn = Utils.castView(view, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
    view2131299088 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    // The back view has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296469 = view;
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
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleHead = null;
    target.titleName = null;
    target.tvTeacher = null;
    target.tvBuyCount = null;
    target.tvLiveTime = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.ivHead = null;
    target.tvJoinBtn = null;
    target.liveDetailImage = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners no
    // longer hold the target.
    view2131299088.setOnClickListener(null);
    view2131299088 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;

    this.target = null;
  }
}
