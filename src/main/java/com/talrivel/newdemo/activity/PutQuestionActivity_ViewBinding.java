/*
 * Binds PutQuestionActivity's annotated fields to the views in its layout and routes taps on the
 * back button, the submit button, the privacy row and the photo icon to its onViewClicked. The
 * constructor looks up each view by id in source, casts it and stores it on the target, keeping
 * the four clickable views in fields of its own. unbind reverses this: it clears the target's
 * fields, detaches the listeners and drops the target, and it can run only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.newdemo.R;

public class PutQuestionActivity_ViewBinding<T extends PutQuestionActivity> implements Unbinder {
  /**
   * Non-null until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View putQuestionBackView;

  private View putQuestionBtnView;

  private View putQuestionIsPrivteView;

  private View putQuestionOpenPhotoView;

  /**
   * Each required lookup fails with a message naming the field, and the method where there is one,
   * if its id is missing from source. The layout must therefore contain all ten ids.
   */
  @UiThread
  public PutQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.put_question_back, "field 'putQuestionBack' and method 'onViewClicked'");
    target.putQuestionBack = Utils.castView(view, R.id.put_question_back, "field 'putQuestionBack'", ImageView.class);
    putQuestionBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing the view to
    // onViewClicked, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.describeCount = Utils.findRequiredViewAsType(source, R.id.describe_count, "field 'describeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.put_question_btn, "field 'putQuestionBtn' and method 'onViewClicked'");
    target.putQuestionBtn = Utils.castView(view, R.id.put_question_btn, "field 'putQuestionBtn'", TextView.class);
    putQuestionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putQuestionClassification = Utils.findRequiredViewAsType(source, R.id.put_question_classification, "field 'putQuestionClassification'", TextView.class);
    target.putQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.put_question_describe, "field 'putQuestionDescribe'", EditText.class);
    target.putQuestionDescribeAddtional = Utils.findRequiredViewAsType(source, R.id.put_question_describe_addtional, "field 'putQuestionDescribeAddtional'", EditText.class);
    view = Utils.findRequiredView(source, R.id.put_question_is_privte, "field 'putQuestionIsPrivte' and method 'onViewClicked'");
    target.putQuestionIsPrivte = Utils.castView(view, R.id.put_question_is_privte, "field 'putQuestionIsPrivte'", RelativeLayout.class);
    putQuestionIsPrivteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto' and method 'onViewClicked'");
    target.putQuestionOpenPhoto = Utils.castView(view, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto'", ImageView.class);
    putQuestionOpenPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putQuestionImgSet = Utils.findRequiredViewAsType(source, R.id.put_question_imgSet, "field 'putQuestionImgSet'", BGASortableNinePhotoLayout.class);
    target.putQuestionIsPrivteCkb = Utils.findRequiredViewAsType(source, R.id.put_question_is_privte_ckb, "field 'putQuestionIsPrivteCkb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.putQuestionBack = null;
    target.describeCount = null;
    target.putQuestionBtn = null;
    target.putQuestionClassification = null;
    target.putQuestionDescribe = null;
    target.putQuestionDescribeAddtional = null;
    target.putQuestionIsPrivte = null;
    target.putQuestionOpenPhoto = null;
    target.putQuestionImgSet = null;
    target.putQuestionIsPrivteCkb = null;

    // The listeners are removed so the views no longer call into the activity after unbinding.
    putQuestionBackView.setOnClickListener(null);
    putQuestionBackView = null;
    putQuestionBtnView.setOnClickListener(null);
    putQuestionBtnView = null;
    putQuestionIsPrivteView.setOnClickListener(null);
    putQuestionIsPrivteView = null;
    putQuestionOpenPhotoView.setOnClickListener(null);
    putQuestionOpenPhotoView = null;

    this.target = null;
  }
}
