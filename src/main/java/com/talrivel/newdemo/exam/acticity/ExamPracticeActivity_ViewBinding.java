/*
 * Connects ExamPracticeActivity's recycler view and back icon to the inflated layout. The back
 * icon's clicks go through a debouncing listener to onViewClicked. unbind clears both fields and
 * the listener, then marks the binding as used up.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamPracticeActivity_ViewBinding<T extends ExamPracticeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener after the target field is nulled.
   */
  private View view2131297060;

  @UiThread
  public ExamPracticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, naming
    // the field in the message.
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "field 'examSitesBack' and method 'onViewClicked'");
    target.examSitesBack = Utils.castView(view, R.id.exam_sites_back, "field 'examSitesBack'", ImageView.class);
    view2131297060 = view;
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
    // A second unbind throws, because the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSitesRecyclerView = null;
    target.examSitesBack = null;

    view2131297060.setOnClickListener(null);
    view2131297060 = null;

    this.target = null;
  }
}
