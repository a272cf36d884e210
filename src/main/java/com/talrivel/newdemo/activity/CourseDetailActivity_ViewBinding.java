/*
 * Binds CourseDetailActivity's video player, tab layout, view pager and back image under a root
 * view, throwing if any id is missing or its view has the wrong type. No click listeners are set,
 * so unbind only nulls the four fields and the target.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.widget.SampleControlVideo;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The player must be a SampleControlVideo; findRequiredViewAsType rejects any other view type
    // under this id.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.course_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.course_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.course_detail_back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.back = null;

    this.target = null;
  }
}
