/*
 * Connects ExamAnalysisActivity's annotated fields and its onViewClicked handler to the views
 * under a given root. The constructor looks up each required view and stores it in the activity.
 * For the five clickable views it also keeps a reference in a private field so that unbind can
 * later detach the listener. Every click goes to the single onViewClicked, which tells the buttons
 * apart by view id, and unbind reverses all of this once.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamAnalysisActivity_ViewBinding<T extends ExamAnalysisActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the numeric names are used as
   * they stand.
   */
  private View view2131296422;

  private View view2131296424;

  private View view2131296428;

  private View view2131296987;

  private View view2131296419;

  @UiThread
  public ExamAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted field description if the id is missing or the view is not
    // of the stated type.
    target.analysisViewpager = Utils.findRequiredViewAsType(source, R.id.analysis_viewpager, "field 'analysisViewpager'", ViewPager.class);
    target.analysisToReportTv = Utils.findRequiredViewAsType(source, R.id.analysis_to_report_tv, "field 'analysisToReportTv'", TextView.class);
    // analysis_to_report is both stored in a field and wired to onViewClicked, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.analysis_to_report, "field 'analysisToReport' and method 'onViewClicked'");
    target.analysisToReport = Utils.castView(view, R.id.analysis_to_report, "field 'analysisToReport'", LinearLayout.class);
    view2131296428 = view;
    // The debouncing listener drops rapid repeat clicks before delegating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_bottom_eval, "field 'examBottomEval' and method 'onViewClicked'");
    target.examBottomEval = Utils.castView(view, R.id.exam_bottom_eval, "field 'examBottomEval'", Button.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examBottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'examBottomBtn'", LinearLayout.class);
    // Back, correction and card views get only a click listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.analysis_back, "method 'onViewClicked'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_correction, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_card, "method 'onViewClicked'");
    view2131296422 = view;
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
    // Throws on a second call, since the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing fields and listeners stops the views and the activity from holding on to each other
    // after unbinding.
    target.analysisViewpager = null;
    target.analysisToReportTv = null;
    target.analysisToReport = null;
    target.examTitleName = null;
    target.examBottomEval = null;
    target.examBottomBtn = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;

    this.target = null;
  }
}
