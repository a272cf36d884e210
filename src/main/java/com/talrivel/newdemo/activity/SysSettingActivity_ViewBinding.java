/*
 * Binds SysSettingActivity's annotated views and routes nine clickable views to its onViewClicked.
 * The constructor looks up each id in the source view, stores six of the views in the activity's
 * fields and keeps its own reference to every clickable view. unbind uses those references to
 * detach the listeners and clear the fields, and may be called only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

/**
 * 系统设置页面
 **/

public class SysSettingActivity_ViewBinding<T extends SysSettingActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the other View fields
   * below.
   */
  private View sysOnlyWifiSwitchView;

  private View outLoginView;

  private View sysSettingBackView;

  private View sysClearCacheBtnView;

  private View sysAboutBtnView;

  private View sysApkUpdateView;

  private View userPolicyBtnView;

  private View userPrivacyBtnView;

  private View loginoutAccountView;

  @UiThread
  public SysSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout that drops a bound id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch' and method 'onViewClicked'");
    // castView checks the found view against CheckBox and names the field in the error on a
    // mismatch.
    target.sysOnlyWifiSwitch = Utils.castView(view, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch'", CheckBox.class);
    sysOnlyWifiSwitchView = view;
    // ButterKnife's debouncing listener drops a second click posted before the first is handled,
    // and it passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by type and get no listener.
    target.sysSdcardSpace = Utils.findRequiredViewAsType(source, R.id.sys_sdcard_space, "field 'sysSdcardSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sys_out_login_btn, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = Utils.castView(view, R.id.sys_out_login_btn, "field 'outLogin'", TextView.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionDis = Utils.findRequiredViewAsType(source, R.id.version_dis, "field 'versionDis'", TextView.class);
    target.localVersionNum = Utils.findRequiredViewAsType(source, R.id.local_versionNum, "field 'localVersionNum'", TextView.class);
    target.hasNewApk = Utils.findRequiredViewAsType(source, R.id.has_new_apk, "field 'hasNewApk'", ImageView.class);
    // Views bound only for clicks are not stored on the activity; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
    sysSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_clear_cache_btn, "method 'onViewClicked'");
    sysClearCacheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_about_btn, "method 'onViewClicked'");
    sysAboutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_apk_update, "method 'onViewClicked'");
    sysApkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_policy_btn, "method 'onViewClicked'");
    userPolicyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_btn, "method 'onViewClicked'");
    userPrivacyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_account, "method 'onViewClicked'");
    loginoutAccountView = view;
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
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's bound fields are null, so any later access to them
    // from the activity fails.
    target.sysOnlyWifiSwitch = null;
    target.sysSdcardSpace = null;
    target.outLogin = null;
    target.versionDis = null;
    target.localVersionNum = null;
    target.hasNewApk = null;
    sysOnlyWifiSwitchView.setOnClickListener(null);
    sysOnlyWifiSwitchView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    sysSettingBackView.setOnClickListener(null);
    sysSettingBackView = null;
    sysClearCacheBtnView.setOnClickListener(null);
    sysClearCacheBtnView = null;
    sysAboutBtnView.setOnClickListener(null);
    sysAboutBtnView = null;
    sysApkUpdateView.setOnClickListener(null);
    sysApkUpdateView = null;
    userPolicyBtnView.setOnClickListener(null);
    userPolicyBtnView = null;
    userPrivacyBtnView.setOnClickListener(null);
    userPrivacyBtnView = null;
    loginoutAccountView.setOnClickListener(null);
    loginoutAccountView = null;

    this.target = null;
  }
}
