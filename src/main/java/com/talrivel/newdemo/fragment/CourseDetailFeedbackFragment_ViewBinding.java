/*
 * Binds the feedback fragment's views by id. It looks each required view up in source, assigns the
 * typed ones to the fragment's fields, and sends clicks from eight views to the fragment's single
 * onViewClicked handler through debouncing listeners. The clickable views are also kept in private
 * fields so that unbind can detach their listeners later. Construct it on the UI thread with the
 * inflated root view. Call unbind exactly once; afterwards the fragment's bound fields are null.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class CourseDetailFeedbackFragment_ViewBinding<T extends CourseDetailFeedbackFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind clears it and uses null to detect a second call.
   */
  protected T target;
  /**
   * Kept only so unbind can detach this view's click listener; each of the other View fields below
   * serves the same purpose.
   */
  private View courseDetailDirectoryAdvisoryView;
  private View courseDetailDirectoryDownloadRbtView;
  private View courseDetailDirectoryFeedbackRbtView;
  private View courseDetailDirectoryQuestionRbtView;
  private View courseDetailDirectoryShareRbtView;
  private View rbShareView;
  private View rbFeedbackView;
  private View rbConsultView;

  @UiThread
  public CourseDetailFeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.allFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_feedback_recyclerView, "field 'allFeedbackRecyclerView'", RecyclerView.class);
    target.courseDeailFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.course_deail_feedback_refresh, "field 'courseDeailFeedbackRefresh'", BGARefreshLayout.class);
    target.llBelow = Utils.findRequiredViewAsType(source, R.id.include_ll_below, "field 'llBelow'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast to its type, stored
    // for unbinding, and then given a listener.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    courseDetailDirectoryDownloadRbtView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this handler, which receives the clicked view and so can
        // tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    courseDetailDirectoryFeedbackRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    courseDetailDirectoryShareRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RadioGroup is found under the id ll_top, although the field is named radioGroup.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'radioGroup'", RadioGroup.class);
    // These views get only a click listener and have no field on the fragment, so the lookup's
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    courseDetailDirectoryAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    courseDetailDirectoryQuestionRbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    rbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    rbFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    rbConsultView = view;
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
    // Copied to a local so the null check and the clearing below act on the same reference.
    T target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so the fragment keeps no views after they are gone.
    target.allFeedbackRecyclerView = null;
    target.courseDeailFeedbackRefresh = null;
    target.llBelow = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.radioGroup = null;

    // Detaching each listener drops the anonymous listener objects, which hold the fragment
    // through target.
    courseDetailDirectoryAdvisoryView.setOnClickListener(null);
    courseDetailDirectoryAdvisoryView = null;
    courseDetailDirectoryDownloadRbtView.setOnClickListener(null);
    courseDetailDirectoryDownloadRbtView = null;
    courseDetailDirectoryFeedbackRbtView.setOnClickListener(null);
    courseDetailDirectoryFeedbackRbtView = null;
    courseDetailDirectoryQuestionRbtView.setOnClickListener(null);
    courseDetailDirectoryQuestionRbtView = null;
    courseDetailDirectoryShareRbtView.setOnClickListener(null);
    courseDetailDirectoryShareRbtView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbFeedbackView.setOnClickListener(null);
    rbFeedbackView = null;
    rbConsultView.setOnClickListener(null);
    rbConsultView = null;

    // Cleared last, because the check at the top of unbind relies on it to mark the binding as
    // used.
    this.target = null;
  }
}
