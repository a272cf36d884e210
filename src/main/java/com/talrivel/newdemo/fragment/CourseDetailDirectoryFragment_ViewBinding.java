/*
 * Binds a CourseDetailDirectoryFragment to the views under a given root view and sends their
 * clicks to the fragment's single onViewClicked method. The constructor looks up each view by
 * resource id. It assigns the typed views to the target's fields and keeps a private reference to
 * every view that gets a click listener. unbind later uses those references to detach the
 * listeners and clear the fields. unbind is meant to run once after the constructor, and a second
 * call throws IllegalStateException.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

/**
 * T is bounded to the fragment type so the constructor can write the fragment's view fields and
 * call its onViewClicked directly.
 */
public class CourseDetailDirectoryFragment_ViewBinding<T extends CourseDetailDirectoryFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps a view that was given a click listener, so unbind can remove
   * that listener later; the number in each name is used as it stands.
   */
  private View view2131296766;

  private View view2131296767;

  private View view2131296781;

  private View view2131296783;

  private View view2131296876;

  private View view2131296877;

  private View view2131296878;

  private View view2131296879;

  private View view2131296761;

  @UiThread
  public CourseDetailDirectoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    view2131296766 = view;
    // The debouncing listener drops rapid repeat clicks before delegating. Every listener here
    // calls the same onViewClicked, so that method must tell the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "field 'course_detail_directory_question_rbt' and method 'onViewClicked'");
    target.course_detail_directory_question_rbt = Utils.castView(view, R.id.course_detail_directory_question_rbt, "field 'course_detail_directory_question_rbt'", RadioButton.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dirCourseName = Utils.findRequiredViewAsType(source, R.id.dir_courseName, "field 'dirCourseName'", TextView.class);
    target.directoryTitle = Utils.findRequiredViewAsType(source, R.id.directory_title, "field 'directoryTitle'", RelativeLayout.class);
    // These views are bound only for clicks, so no target field is set and only the private
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.dir_title_last, "method 'onViewClicked'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_last_tv, "method 'onViewClicked'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_next, "method 'onViewClicked'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_next_tv, "method 'onViewClicked'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    view2131296761 = view;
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
    // Guards against a second unbind, since this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDetailDirectoryRecyclerView = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.course_detail_directory_question_rbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.dirCourseName = null;
    target.directoryTitle = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // captures the target and would otherwise keep the fragment reachable through the view.
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
