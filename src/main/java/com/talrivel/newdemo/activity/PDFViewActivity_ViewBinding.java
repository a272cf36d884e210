/*
 * Binds the PDF screen's back arrow, title text and PDFView to the activity's fields by id.
 * Construction fails if any view is missing or has the wrong type. unbind nulls the fields and the
 * target, and throws on a second call.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.newdemo.R;

public class PDFViewActivity_ViewBinding<T extends PDFViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PDFViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.changeUserTitleBack = Utils.findRequiredViewAsType(source, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeUserTitleBack = null;
    target.changeUserTitleTv = null;
    target.pdfView = null;

    this.target = null;
  }
}
