/*
 * Connects ExamPhotoActivity's annotated fields and click method to the inflated layout. The
 * constructor looks up both required views under source, assigns them to the target's fields and
 * routes back-icon clicks to onViewClicked. unbind reverses every step and may be called only once
 * per binding.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.newdemo.R;

public class ExamPhotoActivity_ViewBinding<T extends ExamPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back view after the target's field is
   * cleared.
   */
  private View view2131298449;

  @UiThread
  public ExamPhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.photoPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'photoPager'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.photo_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.photo_back, "field 'back'", ImageView.class);
    view2131298449 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so finish is not requested twice from a double tap.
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
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoPager = null;
    target.back = null;

    view2131298449.setOnClickListener(null);
    view2131298449 = null;

    this.target = null;
  }
}
