/*
 * ButterKnife view binding for ErrorCorrectionActivity. The constructor looks up the three
 * annotated views and assigns them to the activity's fields, then gives the back and submit
 * buttons debouncing listeners that forward to onViewClicked. unbind clears those fields and
 * listeners.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.newdemo.R;

public class ErrorCorrectionActivity_ViewBinding<T extends ErrorCorrectionActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach their listeners later.
   */
  private View view2131298499;

  private View view2131298498;

  @UiThread
  public ErrorCorrectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws at once, and the quoted description names the field in
    // the error.
    target.errorCorrectionDescribe = Utils.findRequiredViewAsType(source, R.id.error_correction_describe, "field 'errorCorrectionDescribe'", EditText.class);
    target.errorCorrectionImgSet = Utils.findRequiredViewAsType(source, R.id.error_correction_imgSet, "field 'errorCorrectionImgSet'", BGASortableNinePhotoLayout.class);
    target.errorCorrectionUserNum = Utils.findRequiredViewAsType(source, R.id.error_correction_userNum, "field 'errorCorrectionUserNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.put_question_back, "method 'onViewClicked'");
    view2131298499 = view;
    // DebouncingOnClickListener drops rapid repeat taps, which keeps repeated submit clicks from
    // firing together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_error_question_btn, "method 'onViewClicked'");
    view2131298498 = view;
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
    // A second call to unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorCorrectionDescribe = null;
    target.errorCorrectionImgSet = null;
    target.errorCorrectionUserNum = null;

    view2131298499.setOnClickListener(null);
    view2131298499 = null;
    view2131298498.setOnClickListener(null);
    view2131298498 = null;

    this.target = null;
  }
}
