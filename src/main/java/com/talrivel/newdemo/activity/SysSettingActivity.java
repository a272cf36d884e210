/*
 * Settings screen: shows the app cache size, the Wi-Fi-only preference and the installed or newer
 * app version, and offers cache clearing, logout, legal pages and an app update. initView wires
 * the two popups, restores the Wi-Fi checkbox and asks the presenter for the latest version.
 * showDataSuccess then either records the download URL and description and sets isUpdate, or falls
 * back to the local version. Tapping the update row opens UpdateDialog only while isUpdate is
 * true, and its confirm path starts UpdateService once storage and phone-state permissions are
 * held. Logout and cache clearing run from the popup callbacks onExitClick and onClearClick.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.VersionCheckContract;
import com.talrivel.newdemo.entity.LoginEvent;
import com.talrivel.newdemo.entity.RefreshClassList;
import com.talrivel.newdemo.entity.VersionCheckEntity;
import com.talrivel.newdemo.presenter.VersionCheckPresenter;
import com.talrivel.newdemo.service.UpdateService;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.FileUtil;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.VersionUtils;
import com.talrivel.newdemo.widget.ClearCachePop;
import com.talrivel.newdemo.widget.ExitLoginPop;
import com.talrivel.newdemo.widget.UpdateDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 系统设置页面
 **/

public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks, VersionCheckContract.View, ClearCachePop.OnClearCacheListener, ExitLoginPop.OnExitClickListener {
    @BindView(R.id.sys_only_wifi_switch)
    CheckBox sysOnlyWifiSwitch;
    @BindView(R.id.sys_sdcard_space)
    TextView sysSdcardSpace;
    /**
     * Cache directory measured in initData and emptied again by onClearClick, so clearing acts on
     * the same folder whose size was shown.
     */
    private File files;
    private long cacheSize;
    private String formetFileSize;
    private VersionCheckPresenter versionCheckPresenter;

    @BindView(R.id.sys_out_login_btn)
    TextView outLogin;
    private ClearCachePop clearCachePop;
    private ExitLoginPop exitLoginPop;

    /**
     * True only after the server reported a higher version than the installed one; onViewClicked
     * opens the update dialog only while it is set.
     */
    private boolean isUpdate;
    private String anDepict;
    /**
     * Download address passed to UpdateService under the "downloadUrl" extra; it stays null until
     * showDataSuccess finds a newer version.
     */
    private String updateUrl;

    @BindView(R.id.version_dis)
    TextView versionDis;
    @BindView(R.id.local_versionNum)
    TextView localVersionNum;
    @BindView(R.id.has_new_apk)
    ImageView hasNewApk;

    @Override
    protected View injectTarget() {
        return this.findViewById(R.id.activity_sys_setting);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }


    @Override
    public void applyResult() {
    }

    @Override
    public VersionCheckPresenter getPresenter() {
        // The created presenter is kept so initView can attach this view to it and start the
        // version check.
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the logout button matches the stored login state; the default
        // id means no user is logged in.
        localUserId = PreferencesUtils.getInt(SysSettingActivity.this, Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
        } else {
            outLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        try {
            // If any step throws, the size text keeps its layout value.
            files = getCacheDir();
            cacheSize = FileUtil.getFolderSize(files);
             formetFileSize = FileUtil.FormetFileSize(cacheSize);
            sysSdcardSpace.setText(formetFileSize);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        versionCheckPresenter.attachView(this, this);
        clearCachePop = new ClearCachePop(SysSettingActivity.this);//弹窗设置
        clearCachePop.setOnClearCacheListener(this);
        exitLoginPop = new ExitLoginPop(SysSettingActivity.this);//弹窗设置
        exitLoginPop.setOnExitClickListener(this);
        // The checkbox shows the inverse of the stored ONLY_WIFI flag: a stored true leaves it
        // unchecked, a stored false leaves it checked.
        if (PreferencesUtils.getBoolean(SysSettingActivity.this, Constant.ONLY_WIFI)) {
            sysOnlyWifiSwitch.setChecked(false);
        } else {
            sysOnlyWifiSwitch.setChecked(true);
        }
        // The installed version is shown first so the row is filled before the version check
        // answers.
        showLocalVersion();
        //进入该页面时，判断apk是否需要更新
        versionCheckPresenter.checkVersion();
    }

    @Override
    protected void reloadActivity() {

    }


    @Override
    public void showDataSuccess(VersionCheckEntity entity) {
        // Compares the numbers VersionUtils.getVersionNum derives from the server's anVersion and
        // from the installed version name; only a strictly greater server value counts as an
        // update, so an equal version goes to showLocalVersion.
        if (VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) {// 版本更新
            anDepict = entity.getEntity().getAnDepict();
            updateUrl = entity.getEntity().getAnUrl();
            versionDis.setText("有新版本");
            localVersionNum.setText(entity.getEntity().getAnVersion());
            hasNewApk.setVisibility(View.VISIBLE);
            isUpdate = true;
        } else {
            showLocalVersion();
        }

    }

    /**
     * Resets the version row to the installed version and clears isUpdate, so a later tap on the
     * update row does nothing.
     */
    private void showLocalVersion() {
        versionDis.setText("当前版本");
        localVersionNum.setText(VersionUtils.getVersionName(SysSettingActivity.this));
        hasNewApk.setVisibility(View.GONE);
        isUpdate = false;
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @OnClick({R.id.sys_out_login_btn, R.id.sys_about_btn, R.id.sys_clear_cache_btn, R.id.sys_only_wifi_switch,
            R.id.sys_setting_back, R.id.sys_apk_update, R.id.user_privacy_btn, R.id.user_policy_btn
            , R.id.loginout_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginout_account:
                LoginOutActivity.start(this);
                break;
            case R.id.user_privacy_btn:
                Intent ten = new Intent(SysSettingActivity.this, ProtocolActivity.class);
                ten.putExtra("isPrivacy", true);
                startActivity(ten);
                break;
            case R.id.user_policy_btn:
                startActivity(new Intent(SysSettingActivity.this, ProtocolActivity.class));
                break;
            case R.id.sys_only_wifi_switch:
                // By the time this runs the click has already toggled the box; a checked box
                // stores ONLY_WIFI false and an unchecked one stores true, matching the inverse
                // mapping read in initView.
                if (sysOnlyWifiSwitch.isChecked()) {
                    Log.i("zq", "6666");//当wifi时请求
                    PreferencesUtils.putBoolean(SysSettingActivity.this, Constant.ONLY_WIFI, false);
                    sysOnlyWifiSwitch.setChecked(true);
                } else {
                    Log.i("zq", "9999");//当wifi时请求
                    PreferencesUtils.putBoolean(SysSettingActivity.this, Constant.ONLY_WIFI, true);
                    sysOnlyWifiSwitch.setChecked(false);
                }
                break;
            case R.id.sys_out_login_btn:
                exitLoginPop.showPopupWindow();
                break;
            case R.id.sys_about_btn:
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_clear_cache_btn:
                clearCachePop.showPopupWindow();
                break;
            case R.id.sys_setting_back:
                finish();
                break;
            case R.id.sys_apk_update:
                // Without a newer version the tap is ignored; the dialog receives the description
                // and "off" for isMust, and its update action goes through againApplyPermissions.
                if (isUpdate) {
                    UpdateDialog updateDialog = new UpdateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("info", anDepict);
                    bundle.putString("isMust", "off");
                    updateDialog.setArguments(bundle);
                    updateDialog.show(getSupportFragmentManager(), "UpdateDialog");
                    updateDialog.setOnUpdateListener(() -> againApplyPermissions());
                }
                break;
            default:
                break;

        }
    }

    /**
     * 清除缓存回调
     */
    @Override
    public void onClearClick() {
        // Empties the cache directory captured in initData and blanks the size text instead of
        // measuring it again.
        FileUtil.deleteFolderFile(files.getAbsolutePath(), true);
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    /**
     * 退出登录回调
     */
    @Override
    public void onExitClick() {
        // Stores the default id and an empty token and clears the in-memory token in
        // DemoApplication, so onResume treats the user as logged out.
        PreferencesUtils.putInt(SysSettingActivity.this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(SysSettingActivity.this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        //清除个人中心存的个人数据
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        exitLoginPop.dismiss();
        // Three EventBus posts follow: a Message with what 27 and arg1 28, a LoginEvent and
        // RefreshClassList(false); the screen then closes.
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new RefreshClassList(false));
        finish();
    }

    /**
     * 更新apk 申请权限
     */
    private void againApplyPermissions() {
        // Request code 1 goes to requestPermissions; onPermissionsGranted ignores the code and
        // starts the same download as the already-granted branch.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE"};
        if (EasyPermissions.hasPermissions(SysSettingActivity.this, perms)) {
            // already have permission
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
        } else {
            // No permissions
            EasyPermissions.requestPermissions(this,
                    "需要开启您的下载功能,请打开权限", 1, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Uses updateUrl from the last successful version check, exactly as the granted branch of
        // againApplyPermissions does.
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("downloadUrl", updateUrl);
        startService(intent);
    }

    /**
     * On refusal nothing is started and no message is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
