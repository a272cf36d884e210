/*
 * Connects GuideChooseLessonActivity's close image and fragment container to its fields by id
 * under source. It attaches a debounced click listener to the close image that calls the
 * no-argument onViewClicked. unbind nulls both fields, detaches the listener and releases the
 * target, so it works only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class GuideChooseLessonActivity_ViewBinding<T extends GuideChooseLessonActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the close image's listener.
   */
  private View view2131297262;

  @UiThread
  public GuideChooseLessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws naming the field and method if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose' and method 'onViewClicked'");
    target.guideChooseLessonClose = Utils.castView(view, R.id.guide_choose_lesson_close, "field 'guideChooseLessonClose'", ImageView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The container is only assigned; it gets no listener.
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonClose = null;
    target.guideChooseLessonFragment = null;

    view2131297262.setOnClickListener(null);
    view2131297262 = null;

    this.target = null;
  }
}
