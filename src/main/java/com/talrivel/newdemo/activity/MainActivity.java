/*
 * Runs the app's main screen: five bottom tabs, each backed by a fragment kept in a map, with one
 * shown at a time inside a single container. On startup, initData asks for storage permission,
 * starts the download manager, attaches the version-check presenter, builds the tabs, registers on
 * EventBus and starts a version check. A newer version opens UpdateDialog; its listener checks
 * permission again with request code 1 and then starts UpdateService with updateUrl. Sticky
 * EventBus Message events switch tabs from elsewhere. Two back presses within two seconds save
 * downloads, stop the download service and exit the app.
 */
package com.talrivel.newdemo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvelia.sdk.DownloadManager;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.binder.DownloadBinder;
import com.talrivel.newdemo.contract.VersionCheckContract;
import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.newdemo.course96k.download.greendao.GreenDaoManager;
import com.talrivel.newdemo.course96k.video.Const96k;
import com.talrivel.newdemo.entity.VersionCheckEntity;
import com.talrivel.newdemo.fragment.ClassFragment;
import com.talrivel.newdemo.fragment.DiscoverFragment;
import com.talrivel.newdemo.fragment.MeFragment;
import com.talrivel.newdemo.main.ExamMainNewFragment;
import com.talrivel.newdemo.main.StudyNewFragment;
import com.talrivel.newdemo.presenter.VersionCheckPresenter;
import com.talrivel.newdemo.service.UpdateService;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.VersionUtils;
import com.talrivel.newdemo.widget.UpdateDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks,
        DownloadManager.OnDownloaderInitCompleteListener, VersionCheckContract.View {
    /**
     * Tab indices 0 to 4. They are the keys of fragments and the values that changeFrgTab and
     * SelectColor accept.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    public static final int PAGE_FIVE = 4;
    /**
     * Filled once by initFragment. changeFrgTab reads the current and target entries, so every tab
     * index passed to it must have an entry here.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.main_one_img)
    ImageView mainOneImg;
    @BindView(R.id.main_one_tv)
    TextView mainOneTv;
    @BindView(R.id.main_one_lin)
    LinearLayout mainOneLin;
    @BindView(R.id.main_two_img)
    ImageView mainTwoImg;
    @BindView(R.id.main_two_tv)
    TextView mainTwoTv;
    @BindView(R.id.main_two_lin)
    LinearLayout mainTwoLin;
    @BindView(R.id.main_three_img)
    ImageView mainThreeImg;
    @BindView(R.id.main_three_tv)
    TextView mainThreeTv;
    @BindView(R.id.main_three_lin)
    LinearLayout mainThreeLin;
    @BindView(R.id.main_four_img)
    ImageView mainFourImg;
    @BindView(R.id.main_four_tv)
    TextView mainFourTv;
    @BindView(R.id.main_four_lin)
    LinearLayout mainFourLin;
    @BindView(R.id.main_five_img)
    ImageView mainFiveImg;
    @BindView(R.id.main_five_tv)
    TextView mainFiveTv;
    @BindView(R.id.main_five_lin)
    LinearLayout mainFiveLin;
    /**
     * Created at the end of initData and set to null on either exit path.
     */
    private Handler handler;
    private int userId;
    /**
     * Time of the back press that showed the exit toast. It starts at 0, so the first back press
     * always shows the toast rather than exiting.
     */
    private long mExitTime;
    /**
     * Stays null until showDataSuccess finds a newer version. Both paths that start UpdateService
     * pass it as the "downloadUrl" extra.
     */
    private String updateUrl;
    /**
     * Assigned only inside getPresenter. initData dereferences it, so getPresenter must have run
     * before initData.
     */
    private VersionCheckPresenter versionCheckPresenter;
    private int fragmentContentId = R.id.main_fragment;
    /**
     * Index of the fragment now visible. changeFrgTab hides the fragment stored under this key
     * before it overwrites the value.
     */
    private int currentTab = 0;
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar starts half transparent. onViewClicked and getShowPageEvent switch it per
        // tab afterwards.
        setHalfTransparent();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_main);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public VersionCheckPresenter getPresenter() {
        // Builds a new presenter on every call and keeps the latest one in versionCheckPresenter.
        return versionCheckPresenter = new VersionCheckPresenter(this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {
    }


    @Override
    protected void initData() {
        // The view is attached before checkVersion, so the result callbacks (showDataSuccess or
        // showDataError) have a view to reach.
        downloadPermissions();
        versionCheckPresenter.attachView(this, this);
        // 初始化底部标签
        initBottomTab();
        // Registration comes after initBottomTab. A pending sticky Message is then delivered only
        // once the fragment map is filled. The isRegistered guard stops a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //版本检测
        versionCheckPresenter.checkVersion();
        DownloadBinder.getInstance(this);
        handler = new Handler();
    }

    /**
     * 初始化所有的fragment
     */
    private void initFragment() {
        fragments.put(PAGE_ONE, new StudyNewFragment());
        fragments.put(PAGE_TWO, new DiscoverFragment());
        fragments.put(PAGE_THREE, new ExamMainNewFragment());
        fragments.put(PAGE_FOUR, new ClassFragment());
        fragments.put(PAGE_FIVE, new MeFragment());
    }

    /**
     * Adds the fifth fragment as the first visible page and marks it current. The
     * changeFrgTab(currentTab) call in initBottomTab then returns at once, because the target
     * equals currentTab.
     */
    private void defaultFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(fragmentContentId, fragments.get(PAGE_FIVE));
        currentTab = PAGE_FIVE;
        fragmentTransaction.commit();
        SelectColor(PAGE_FIVE);
    }

    /**
     * 切换fragment
     *
     * @param tabId
     */
    private void changeFrgTab(int tabId) {
        // Choosing the tab already shown does nothing, so the same fragment is never hidden and
        // shown in one transaction.
        if (currentTab == tabId) {
            return;
        }
        Fragment targetFragment = fragments.get(tabId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment is added on its first visit only. Later visits just show it again, so each
        // tab keeps its view state between switches.
        if (!targetFragment.isAdded()) {
            transaction.add(fragmentContentId, targetFragment);
        }
        // Hides the old fragment before currentTab is reassigned. Swapping these lines would hide
        // the target instead.
        transaction.hide(fragments.get(currentTab));
        transaction.show(fragments.get(tabId));
        currentTab = tabId;
        SelectColor(currentTab);
        // commitAllowingStateLoss lets a switch, for example one from a sticky event, go through
        // after state has been saved. Nothing is committed while the activity is finishing.
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();//提交Fragment事务操作
        }
    }

    /**
     * 你选择了那一个就那个高亮
     */
    private void SelectColor(int i) {
        // Every tab is first reset to its normal icon and colour, then only the chosen one is
        // highlighted. An index outside 0 to 4 leaves every tab in the normal style.
        SelectColorDef();
        if (i == PAGE_ONE) {
            mainOneImg.setBackgroundResource(R.drawable.studytab_select);
            mainOneTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (i == PAGE_TWO) {
            mainTwoImg.setBackgroundResource(R.drawable.communitytab_select);
            mainTwoTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (i == PAGE_THREE) {
            mainThreeImg.setBackgroundResource(R.drawable.examtab_select);
            mainThreeTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (i == PAGE_FOUR) {
            mainFourImg.setBackgroundResource(R.drawable.coursetab_select);
            mainFourTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        } else if (i == PAGE_FIVE) {
            mainFiveImg.setBackgroundResource(R.drawable.metab_select);
            mainFiveTv.setTextColor(getResources().getColor(R.color.col_4587F8));
        }

    }

    /**
     * 你选择了那一个就那个高亮其他的都默认
     */
    private void SelectColorDef() {
        mainOneImg.setBackgroundResource(R.drawable.studytab_null);
        mainOneTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainTwoImg.setBackgroundResource(R.drawable.communitytab_null);
        mainTwoTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainThreeImg.setBackgroundResource(R.drawable.examtab_null);
        mainThreeTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainFourImg.setBackgroundResource(R.drawable.coursetab_null);
        mainFourTv.setTextColor(getResources().getColor(R.color.col_2A323A));
        mainFiveImg.setBackgroundResource(R.drawable.metab_null);
        mainFiveTv.setTextColor(getResources().getColor(R.color.col_2A323A));
    }

    @OnClick({R.id.main_one_lin, R.id.main_two_lin, R.id.main_three_lin, R.id.main_four_lin, R.id.main_five_lin})
    public void onViewClicked(View view) {
        // The first tab uses the half-transparent status bar; the other four use the normal one.
        switch (view.getId()) {
            case R.id.main_one_lin:
                setHalfTransparent();
                changeFrgTab(PAGE_ONE);
                break;
            case R.id.main_two_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_TWO);
                break;
            case R.id.main_three_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_THREE);
                break;
            case R.id.main_four_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_FOUR);
                break;
            case R.id.main_five_lin:
                setStatusBarNormal();
                changeFrgTab(PAGE_FIVE);
                break;
        }
    }

    /**
     * 初始化底部标签选项
     */
    private void initBottomTab() {
        // Order matters: the map must be filled before defaultFragment reads the fifth entry and
        // before changeFrgTab looks anything up.
        initFragment();
        defaultFragment();
        changeFrgTab(currentTab);
    }

    @Override
    public void showDataSuccess(VersionCheckEntity data) {
        // Both sides are turned into numbers with VersionUtils. Only a server version strictly
        // greater than the installed one opens the dialog; an equal or older version does nothing.
        if (VersionUtils.getVersionNum(data.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(MainActivity.this))) {
            String anDepict = data.getEntity().getAnDepict();
            updateUrl = data.getEntity().getAnUrl();
            //检测到有新版本,提示更新
            showDiaLog(anDepict, data.getEntity().getIsMust());
        }
    }

    /**
     * 文件缓存失败  需要重新检测缓存
     */
    private void checkDownload() {
        // Loads every stored download record. If the SERVICE_STOP_SELF flag is not set and the
        // list is non-empty, each record whose status is 8 or 6 is handed back to the download
        // service with its id, URL and video flag.
        List<OwnDownloadInfo> downloadInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        if (!PreferencesUtils.getBoolean(this, Constant.SERVICE_STOP_SELF, false) && downloadInfoList != null && downloadInfoList.size() != 0) {
            for (OwnDownloadInfo ownDownloadInfo : downloadInfoList) {
                //下载异常的重新下载
                if (ownDownloadInfo.getStatus() == 8 || ownDownloadInfo.getStatus() == 6) {
                    DownloadBinder.getInstance(this).getDownloadService().callGoOnDownload(ownDownloadInfo.getDownloadId(), ownDownloadInfo.getUrl(), ownDownloadInfo.getIsVideo());
                }
            }
        }
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }


    /**
     * 接收事件总线传来的数据
     *
     * @param message
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message message) {
        // The status bar is set to normal for every event, even when what matches none of the
        // three codes. In that case the tab stays the same.
        setStatusBarNormal();
        if (message.what == 112) {
            changeFrgTab(PAGE_THREE);
        } else if (message.what == 111) {
            changeFrgTab(PAGE_ONE);
        } else if (message.what == 119) {
            changeFrgTab(PAGE_TWO);
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Sticky events are cleared before unregistering. A later registration therefore does
            // not replay an old tab-switch request.
            EventBus.getDefault().removeAllStickyEvents();//清除所有的粘性事件
            EventBus.getDefault().unregister(this);
        }
    }

    private void exit() {
        // Example: with mExitTime 0, a press at 10000 ms shows the toast and stores 10000. A press
        // at 11500 ms (difference 1500) exits. A press at 12500 ms instead (difference 2500) shows
        // the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showShortToast("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            handler = null;
            // Failures while saving downloads or stopping the service are only logged, so the flag
            // reset and AppExit still run.
            try {
                DownloadBinder.getInstance(MainActivity.this).getDownloadService().callSaveDownload();
                DownloadBinder.getInstance(MainActivity.this).stopService();
            } catch (Exception e) {
                Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                e.printStackTrace();
            }
            PreferencesUtils.putBoolean(this, Constant.REALMSGKEY, false);
            //退出
            AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Log.d("onKeyDown", keyCode + "");
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Code 1 comes from againApplyPermissions after the user accepts an update, so
        // UpdateService is started as well. Code 2 comes from the startup request and only starts
        // the download manager.
        switch (requestCode) {
            case 1:
                Intent updateIntent = new Intent(MainActivity.this, UpdateService.class);
                updateIntent.putExtra("downloadUrl", updateUrl);
                startService(updateIntent);
                DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
                Log.i("zqdown", "1已经通过的权限:" + perms.toString());
                break;
            case 2:
                DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
                Log.i("zqdown", "2已经通过的权限:" + perms.toString());
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Runs for both request codes. The settings button of AppSettingsDialog leads to the app's
        // system settings; the exit button runs the same shutdown as a confirmed back press.
        Log.i("zqdown", "拒绝了的权限:" + perms.toString());
        String message = "您拒绝了必要的权限，可能会导致应用无法正常运行，请打开设置重新授权";
        new AppSettingsDialog.Builder(MainActivity.this, message).setTitle("权限提示").setPositiveButton("设置").setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler = null;
                try {
                    DownloadBinder.getInstance(MainActivity.this).getDownloadService().callSaveDownload();
                    DownloadBinder.getInstance(MainActivity.this).stopService();
                } catch (Exception e) {
                    Log.e("zqdown", "exit: 解绑下载服务异常" + e.getMessage());
                    e.printStackTrace();
                }
                PreferencesUtils.putBoolean(MainActivity.this, Constant.REALMSGKEY, false);
                //退出
                AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
            }
        }).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Success callback for DownloadManager.init, which is passed this activity as its listener.
     */
    @Override
    public void onComplete() {
        //下载管理器初始化成功
        Log.i("zqdown", "下载onComplete");
    }

    /**
     * Failure callback for DownloadManager.init. The error is only logged and the screen carries
     * on.
     */
    @Override
    public void onError(Exception e) {
        Log.i("zqdown", "MainAc中初始化下载异常:" + e.getMessage());
    }


    /**
     * 申请存储权限并初始化下载器
     */
    private void downloadPermissions() {
        // Both storage permissions are checked together. If they are already granted, the download
        // manager starts at once and no result callback follows.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //初始化下载器
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        } else {
            EasyPermissions.requestPermissions(this, "需要存储权限", 2, perms);
        }
    }

    /**
     * 再次申请权限方法
     */
    private void againApplyPermissions() {
        // Same permission check as at startup, but request code 1 makes onPermissionsGranted also
        // start UpdateService once the user grants access.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent updateIntent = new Intent(MainActivity.this, UpdateService.class);
            updateIntent.putExtra("downloadUrl", updateUrl);
            startService(updateIntent);
            //初始化下载器
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        } else {
            EasyPermissions.requestPermissions(this, "需要存储权限", 1, perms);
        }
    }

    /**
     * 版本更新弹框
     */
    public void showDiaLog(String info, String isMust) {
        // The description and the isMust value travel to the dialog as arguments. The update
        // listener is set after show, and the dialog invokes it later.
        UpdateDialog updateDialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        bundle.putString("isMust", isMust);
        updateDialog.setArguments(bundle);
        updateDialog.show(getSupportFragmentManager(), "UpdateDialog");
        updateDialog.setOnUpdateListener(() -> againApplyPermissions());
    }
}
