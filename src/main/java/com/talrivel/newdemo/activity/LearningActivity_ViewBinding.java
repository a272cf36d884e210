/*
 * Connects a LearningActivity to its inflated layout. The constructor looks up each required view
 * by id, writes it into the activity's fields, and gives four clickable views debounced click
 * listeners. Each of those listeners forwards the clicked view to the activity's
 * onViewClicked(View). The clickable views are also kept in private fields so that unbind can
 * detach their listeners later. unbind is valid once after construction: it nulls the activity's
 * view fields, removes the listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.talrivel.newdemo.activity;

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

public class LearningActivity_ViewBinding<T extends LearningActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views. It is set to null at the end of unbind, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the next three hold the back-title, add-subject, close-title and
   * add-child-subject views, kept only so unbind can clear their listeners.
   */
  private View view2131297972;

  private View view2131296381;

  private View view2131298985;

  private View view2131296376;

  @UiThread
  public LearningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class. The quoted text names the field in that error.
    target.titleMsgLayout = Utils.findRequiredViewAsType(source, R.id.title_msg_layout, "field 'titleMsgLayout'", RelativeLayout.class);
    target.subjectMsg = Utils.findRequiredViewAsType(source, R.id.subject_msg, "field 'subjectMsg'", TextView.class);
    // This view is both a field and a click target, so it is fetched once, cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.add_subject, "field 'addSubject' and method 'onViewClicked'");
    target.addSubject = Utils.castView(view, R.id.add_subject, "field 'addSubject'", LinearLayout.class);
    view2131296381 = view;
    // The debouncing listener suppresses rapid repeat clicks. The shared handler tells the buttons
    // apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.learningRecyclerView = Utils.findRequiredViewAsType(source, R.id.learning_recyclerView, "field 'learningRecyclerView'", RecyclerView.class);
    target.subjectChildMsg = Utils.findRequiredViewAsType(source, R.id.subject_child_msg, "field 'subjectChildMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_childsubject, "field 'addChildsubject' and method 'onViewClicked'");
    target.addChildsubject = Utils.castView(view, R.id.add_childsubject, "field 'addChildsubject'", TextView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.learningChildRecyclerView = Utils.findRequiredViewAsType(source, R.id.learning_child_recyclerView, "field 'learningChildRecyclerView'", RecyclerView.class);
    target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
    target.empty_message = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty_message'", TextView.class);
    // The back and close views are bound only for clicks, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.learning_title_back, "method 'onViewClicked'");
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_close, "method 'onViewClicked'");
    view2131298985 = view;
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
    // Guards against a double unbind: target is cleared at the end, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleMsgLayout = null;
    target.subjectMsg = null;
    target.addSubject = null;
    target.learningRecyclerView = null;
    target.subjectChildMsg = null;
    target.addChildsubject = null;
    target.learningChildRecyclerView = null;
    target.nodata_lin = null;
    target.empty_message = null;

    // Removing the listeners means the views no longer hold the anonymous classes that capture the
    // activity.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131298985.setOnClickListener(null);
    view2131298985 = null;

    this.target = null;
  }
}
