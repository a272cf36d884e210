/*
 * Connects ExamRealTopicTestActivity's filter menu field to the layout and sends back-icon clicks
 * to onViewClicked. The clicked view is passed along, so the activity checks its id. No field
 * holds the back icon, so only its listener reference is kept for unbind. unbind clears the field
 * and listener and can run once.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.widget.ExamFilterDropMenu;

public class ExamRealTopicTestActivity_ViewBinding<T extends ExamRealTopicTestActivity> implements Unbinder {
  protected T target;

  private View view2131298615;

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.examFilterMenu = Utils.findRequiredViewAsType(source, R.id.examFilterMenu, "field 'examFilterMenu'", ExamFilterDropMenu.class);
    // Only the back icon's view is kept here, since the activity has a click method for it but no
    // field.
    view2131298615 = Utils.findRequiredView(source, R.id.real_topic_back, "method 'onViewClicked'");
    view2131298615.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the back icon, so the id check in onViewClicked passes.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examFilterMenu = null;

    view2131298615.setOnClickListener(null);
    view2131298615 = null;

    this.target = null;
  }
}
