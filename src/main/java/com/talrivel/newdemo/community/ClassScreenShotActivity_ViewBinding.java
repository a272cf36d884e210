/*
 * Binds ClassScreenShotActivity's ten view fields to views found in the source by id, and nulls
 * them on unbind. Every lookup is required and typed, so a missing id or a view of another class
 * throws at construction and names the field. No click listeners are attached here. The activity
 * sets its own listeners in initData, and unbind leaves them on the views.
 */
package com.talrivel.newdemo.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class ClassScreenShotActivity_ViewBinding<T extends ClassScreenShotActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassScreenShotActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.classDetailBack = Utils.findRequiredViewAsType(source, R.id.screen_back, "field 'classDetailBack'", ImageView.class);
    target.screenQR = Utils.findRequiredViewAsType(source, R.id.screen_QR, "field 'screenQR'", ImageView.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screen_layout, "field 'screenLayout'", ScrollView.class);
    target.screenTopicTitle = Utils.findRequiredViewAsType(source, R.id.screen_topic_title, "field 'screenTopicTitle'", TextView.class);
    target.saveScreenShot = Utils.findRequiredViewAsType(source, R.id.save_screen_shot, "field 'saveScreenShot'", TextView.class);
    target.saveScreenShare = Utils.findRequiredViewAsType(source, R.id.save_screen_share, "field 'saveScreenShare'", TextView.class);
    target.screenTopicUserName = Utils.findRequiredViewAsType(source, R.id.screen_topic_user_name, "field 'screenTopicUserName'", TextView.class);
    target.screenTopicInfo = Utils.findRequiredViewAsType(source, R.id.screen_topic_info, "field 'screenTopicInfo'", TextView.class);
    // The layout id has a doubled underscore, which matches the @BindView on screenTopicContent.
    target.screenTopicContent = Utils.findRequiredViewAsType(source, R.id.screen_topic__content, "field 'screenTopicContent'", TextView.class);
    target.screenTopicIcon = Utils.findRequiredViewAsType(source, R.id.screen_topic_icon, "field 'screenTopicIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classDetailBack = null;
    target.screenQR = null;
    target.screenLayout = null;
    target.screenTopicTitle = null;
    target.saveScreenShot = null;
    target.saveScreenShare = null;
    target.screenTopicUserName = null;
    target.screenTopicInfo = null;
    target.screenTopicContent = null;
    target.screenTopicIcon = null;

    // Dropping this reference marks the binding as spent and stops it from holding the activity.
    this.target = null;
  }
}
