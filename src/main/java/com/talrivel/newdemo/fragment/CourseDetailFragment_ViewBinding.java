/*
 * Looks up the course detail screen's views by id inside the inflated root and stores them in the
 * target fragment's fields. It also sends clicks on five views to the fragment's one onViewClicked
 * method. The constructor must run once the root view exists. unbind then reverses both steps: it
 * clears the fields, removes the listeners and drops the target. Each clickable view is also kept
 * in a private field, because unbind needs it to remove that view's listener. A second unbind
 * throws rather than doing nothing.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

/**
 * The type parameter lets a subclass of the fragment reuse this binding, since only fields and the
 * handler declared on CourseDetailFragment are touched.
 */
public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. Null means the bindings were already cleared, and the guard
   * in unbind checks for that.
   */
  protected T target;

  /**
   * The five view fields below exist only so unbind can reach the clickable views again to clear
   * their listeners. The target's own fields are nulled separately.
   */
  private View view2131296784;

  private View view2131297246;

  private View view2131298205;

  private View view2131298349;

  private View view2131298918;

  @UiThread
  public CourseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from source or the view is not the requested class, so a layout change surfaces here rather
    // than as a later null.
    target.courseDetailCourseName = Utils.findRequiredViewAsType(source, R.id.course_detail_course_name, "field 'courseDetailCourseName'", TextView.class);
    target.courseTeachers = Utils.findRequiredViewAsType(source, R.id.course_detail_teachers, "field 'courseTeachers'", TextView.class);
    target.courseDetailValidDay = Utils.findRequiredViewAsType(source, R.id.course_detail_validDay, "field 'courseDetailValidDay'", TextView.class);
    target.courseDetailUpdateTo = Utils.findRequiredViewAsType(source, R.id.course_detail_update_to, "field 'courseDetailUpdateTo'", TextView.class);
    target.allStudyNum = Utils.findRequiredViewAsType(source, R.id.all_study_num, "field 'allStudyNum'", TextView.class);
    target.courseTeacherListView = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_list_view, "field 'courseTeacherListView'", RecyclerView.class);
    target.courseActivityListView = Utils.findRequiredViewAsType(source, R.id.course_detail_activity_list_view, "field 'courseActivityListView'", RecyclerView.class);
    // Lookup and cast are split for clickable views because the same untyped view is also stored
    // below and given a listener.
    view = Utils.findRequiredView(source, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl' and method 'onViewClicked'");
    target.courseDetailFreeAuditionRl = Utils.castView(view, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl'", RelativeLayout.class);
    view2131296784 = view;
    // The debouncing listener stops a rapid repeat tap from calling onViewClicked a second time
    // before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the fragment must tell the sources apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.course_detail_brief_content, "field 'courseContent'", TextView.class);
    target.courseService = Utils.findRequiredViewAsType(source, R.id.course_detail_service, "field 'courseService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_play, "field 'goPlay' and method 'onViewClicked'");
    target.goPlay = Utils.castView(view, R.id.go_play, "field 'goPlay'", TextView.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDetailIsFree = Utils.findRequiredViewAsType(source, R.id.course_detail_is_free, "field 'courseDetailIsFree'", TextView.class);
    target.memberMsg = Utils.findRequiredViewAsType(source, R.id.member_msg, "field 'memberMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_btn, "field 'memberBtn' and method 'onViewClicked'");
    target.memberBtn = Utils.castView(view, R.id.member_btn, "field 'memberBtn'", LinearLayout.class);
    view2131298205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_advisory, "field 'open_advisory' and method 'onViewClicked'");
    target.open_advisory = Utils.castView(view, R.id.open_advisory, "field 'open_advisory'", LinearLayout.class);
    view2131298349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon view is bound only for its click, with no target field. It is kept here purely so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.take_coupon, "method 'onViewClicked'");
    view2131298918 = view;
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
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views of a hierarchy that is being
    // destroyed.
    target.courseDetailCourseName = null;
    target.courseTeachers = null;
    target.courseDetailValidDay = null;
    target.courseDetailUpdateTo = null;
    target.allStudyNum = null;
    target.courseTeacherListView = null;
    target.courseActivityListView = null;
    target.courseDetailFreeAuditionRl = null;
    target.courseContent = null;
    target.courseService = null;
    target.goPlay = null;
    target.courseDetailIsFree = null;
    target.memberMsg = null;
    target.memberBtn = null;
    target.open_advisory = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views'
    // references back to the fragment.
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131298205.setOnClickListener(null);
    view2131298205 = null;
    view2131298349.setOnClickListener(null);
    view2131298349 = null;
    view2131298918.setOnClickListener(null);
    view2131298918 = null;

    // Cleared last, so any later unbind call hits the guard above.
    this.target = null;
  }
}
