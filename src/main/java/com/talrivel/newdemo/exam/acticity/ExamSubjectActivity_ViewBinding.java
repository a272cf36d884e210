/*
 * Binds the subject list RecyclerView and the title TextView of an ExamSubjectActivity into the
 * activity's fields. Clicks on the back view are routed, debounced, to onViewClicked(). unbind()
 * nulls the fields, removes the listener and clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamSubjectActivity_ViewBinding<T extends ExamSubjectActivity> implements Unbinder {
  protected T target;

  private View examSitesBackView;

  @UiThread
  public ExamSubjectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
    // The back view has no matching field on the activity, so this binding keeps its own reference
    // in order to detach the listener during unbind().
    examSitesBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.examSitesRecyclerView = null;
    target.tvTitle = null;

    // Detaching the listener drops the anonymous class's hold on target, so the back view no
    // longer reaches the activity.
    examSitesBackView.setOnClickListener(null);
    examSitesBackView = null;

    this.target = null;
  }
}
