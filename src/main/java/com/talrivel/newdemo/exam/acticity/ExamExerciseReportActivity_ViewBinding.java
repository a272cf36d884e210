/*
 * Connects ExamExerciseReportActivity to its layout. The constructor looks up each bound view
 * under source, stores it in the activity's fields, and attaches click listeners that all forward
 * to onViewClicked. The four clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears every field it set and then the target, so it may run only once; a
 * second call throws IllegalStateException.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.view.CompletedView;

public class ExamExerciseReportActivity_ViewBinding<T extends ExamExerciseReportActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This click target is kept only so unbind can remove its listener; the other three view fields
   * below serve the same role.
   */
  private View view2131297041;

  private View view2131297037;

  private View view2131297035;

  private View view2131297039;

  @UiThread
  public ExamExerciseReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.tasksView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'tasksView'", CompletedView.class);
    target.examReportPercent = Utils.findRequiredViewAsType(source, R.id.exam_report_percent, "field 'examReportPercent'", TextView.class);
    target.examReportTime = Utils.findRequiredViewAsType(source, R.id.exam_report_time, "field 'examReportTime'", TextView.class);
    target.examReportRightCount = Utils.findRequiredViewAsType(source, R.id.exam_report_right_count, "field 'examReportRightCount'", TextView.class);
    target.examReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'examReportRecyclerView'", RecyclerView.class);
    target.examReportSites = Utils.findRequiredViewAsType(source, R.id.exam_report_sites, "field 'examReportSites'", TextView.class);
    target.examReportAgainTv = Utils.findRequiredViewAsType(source, R.id.exam_report_again_tv, "field 'examReportAgainTv'", TextView.class);
    // exam_report_record is both a bound field and a click target, so one lookup serves both:
    // findRequiredView gets it, and castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.exam_report_record, "field 'exam_report_record' and method 'onViewClicked'");
    target.exam_report_record = Utils.castView(view, R.id.exam_report_record, "field 'exam_report_record'", LinearLayout.class);
    view2131297041 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examReportTitleName = Utils.findRequiredViewAsType(source, R.id.exam_report_titleName, "field 'examReportTitleName'", TextView.class);
    target.examExamFlag = Utils.findRequiredViewAsType(source, R.id.exam_exam_flag, "field 'examExamFlag'", TextView.class);
    target.examPercentFlag = Utils.findRequiredViewAsType(source, R.id.exam_percent_flag, "field 'examPercentFlag'", TextView.class);
    target.examReportUserScore = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score, "field 'examReportUserScore'", TextView.class);
    target.examReportUserScoreLayout = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score_layout, "field 'examReportUserScoreLayout'", LinearLayout.class);
    // Back, again and fifteen are click-only: they are looked up but not stored in the activity.
    view = Utils.findRequiredView(source, R.id.exam_report_back, "method 'onViewClicked'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_again, "method 'onViewClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_fifteen, "method 'onViewClicked'");
    view2131297039 = view;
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
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references; any use of them after unbind
    // meets null.
    target.tasksView = null;
    target.examReportPercent = null;
    target.examReportTime = null;
    target.examReportRightCount = null;
    target.examReportRecyclerView = null;
    target.examReportSites = null;
    target.examReportAgainTv = null;
    target.exam_report_record = null;
    target.examReportTitleName = null;
    target.examExamFlag = null;
    target.examPercentFlag = null;
    target.examReportUserScore = null;
    target.examReportUserScoreLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the target.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;

    this.target = null;
  }
}
