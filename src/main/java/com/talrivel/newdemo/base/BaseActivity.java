/*
 * Base for the app's screens. onCreate runs a fixed sequence: status bar, app-manager registration
 * and portrait lock, layout, user id, login bundles, state view, view binding, presenter, EventBus
 * registration, then the hooks initView, initToolbar and initData, and last a page-view request.
 * Subclasses plug in through abstract and empty hook methods and get navigation, toast, network
 * and state-view helpers. Login state lives in preferences and DemoApplication.userLoginToken.
 * logout clears both and posts a Message with what 27, which the two subscriber methods answer by
 * re-reading localUserId. onDestroy undoes the presenter, EventBus and app-manager work.
 */
package com.talrivel.newdemo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.github.nukc.stateview.StateView;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.FileUtil;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.LoginPop;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter released in onDestroy; V is the data type handed to BaseViewI.
 */
public abstract class BaseActivity<T extends BasePresenterI, V> extends AutoLayoutActivity implements BaseViewI<V> {
    public Context context;
    protected Context mContext;
    public T mPresenter;
    /**
     * Stays null when injectTarget returns null, and every show*View method below dereferences it.
     */
    private StateView mStateView;

    private ConnectivityManager manager;
    /**
     * Extras for LoginActivity: bundleMain carries TO_LOGIN_TYPE 1, bundleHere carries 2 and is
     * what showLogoutDialog passes.
     */
    public Bundle bundleMain;
    public Bundle bundleHere;
    /**
     * User id from preferences, refreshed by updateEvent whenever a what-27 Message arrives.
     */
    public int localUserId;
    LoginPop loginPop;

    /**
     * Called from initStateLayout before ButterKnife.bind runs, so a field filled by binding is
     * still null at that point and the state view is left out.
     */
    protected abstract View injectTarget();

    protected abstract void initData();


    protected void reloadActivity() {}

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusBarNormal();
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registers with AppManager and locks portrait before setContentView inflates the layout.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        // Read before initData so subclasses see the current user id there.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE,2);
        bundleMain = new Bundle();
        bundleMain.putInt(Constant.TO_LOGIN_TYPE,1);
        initStateLayout();
        ButterKnife.bind(this);

        // The default getPresenter returns mPresenter, still null here, so a presenter exists only
        // if a subclass overrides getPresenter to build one.
        if (getPresenter() != null) {
            mPresenter = getPresenter();
        }

        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        context = this;
        initView();
        initToolbar();
        initData();
        // Runs last, so each screen creation sends one page-view request after its own setup.
        puPv();
    }

    /**
     * A normal post reaches both this method and the sticky one below, so updateEvent runs twice;
     * it only re-reads the id, so the repeat is harmless.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message paramEvent) {
        if (paramEvent.what == 27) {
            updateEvent();
        }
    }


    /**
     * Sticky delivery also hands over a what-27 Message posted with postSticky before this
     * activity registered, so a screen opened afterwards still refreshes localUserId.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfoLoginAfater(Message paramEvent) {
        if (paramEvent.what == 27) {
            updateEvent();
        }
    }

    public void updateEvent(){
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
    }


    public void setStatusBarNormal() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * On API 21+ the layout extends under a fully transparent status bar; on API 19–20 it falls
     * back to the translucent status flag.
     */
    public void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Uses the same layout flags as setStatusBarFullTransparent but keeps FLAG_TRANSLUCENT_STATUS,
     * so the bar gets the system's translucent background instead of none.
     */
    public void setHalfTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            //获取View对象
            View decorView = getWindow().getDecorView();
            //调整View的布局
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            //设置状态栏为透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initFontScale() { //解决字体大小随手机系统改变的问题
        Configuration configuration = getResources().getConfiguration(); //获取设置对象

        configuration.fontScale = (float) 1.3; //1为标准正常字
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics); //获取分辨信息
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    //初始化stateview
    private void initStateLayout() {
        // Without a target the state view is skipped and mStateView stays null.
        if (injectTarget() == null) return;
        mStateView = StateView.inject(injectTarget());
        // The retry button calls reloadActivity, which does nothing unless a subclass overrides
        // it.
        mStateView.setOnRetryClickListener(() -> reloadActivity());
    }

    //初始化toolbar
    protected void initToolbar() {
    }

    protected void initView() {
    }

    private void doBeforeSetcontentView() {
        AppManager.getAppManager().addActivity(this);
        // 设置竖屏 //
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showEmptyView(String msg) {
        mStateView.showEmpty(msg);
    }

    @Override
    public void showDiyView(int viewId, String msg) {
        mStateView.showDiyView(viewId, msg);
    }

    @Override
    public void showLoadingView() {
        mStateView.showLoading();
    }

    @Override
    public void showContentView() {
        mStateView.showContent();
    }

    @Override
    public void showNetErrorView() {
        mStateView.showNetError();
    }

    @Override
    public void showRetryView() {
        mStateView.showRetry();
    }

    /**
     * 发送会话为空的状态值
     */
    @Override
    public void showCommentEmptyView() {
        mStateView.showCommentEmpty();
    }

    //activity跳转
    public void startActivity(Class<?> activityClass) {
        startActivity(activityClass, null);
    }

    //activity跳转
    public void startActivityForResult(Class<?> activityClass, final int requestCode) {
        startActivityForResult(activityClass, null, requestCode);
    }


    //activity跳转
    public void startActivityForResult(Class<?> activityClass, Bundle bundle, final int requestCode) {
        // A null bundle starts the activity without extras.
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    //activity跳转
    public void startActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //短时间显示Toast
    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void showShortToast(int res) {
        ToastUtil.showShort(res);
    }

    public void showLongToast(int res) {
        ToastUtil.showLong(res);
    }

    public void showLongToast(String msg) {
        ToastUtil.showLong(msg);
    }
    /*
     * 检查网络状态
     */

    public boolean checkNetworkState() {
        // Stays false when there is no active network; otherwise it takes whether that network
        // reports itself available.
        boolean flag = false;
        // 得到网络连接信息
        manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // childOnResume runs after super.onResume, so subclasses add resume work without
        // overriding onResume.
        childOnResume();
        mContext = this;
    }

    public void childOnResume() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //解除view
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Releases the presenter's work before the EventBus and AppManager cleanup.
            mPresenter.unsubcrible();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // removeAllStickyEvents clears every sticky event on the default bus, not just ones
            // for this activity, so a sticky Message waiting for another screen is dropped as
            // well.
            EventBus.getDefault().removeAllStickyEvents();
        }

        unRegisterSomething();
        // Drops this activity from AppManager, matching addActivity in doBeforeSetcontentView.
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * 销毁子类一些需要销毁的资源或其他业务
     */
    public void unRegisterSomething() {

    }

    public void unRegisterSomething(Activity activity) {

        // Does the same unregister-and-clear-stickies step as onDestroy, but for the activity
        // passed in.
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
            EventBus.getDefault().removeAllStickyEvents();
        }

    }

    //销毁当前页面数据
    public void onBackPressedEvent() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first calls onBackPressedEvent and then finish, so subclass cleanup belongs in
        // onBackPressedEvent; the key event still goes on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedEvent();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public T getPresenter() {
        return mPresenter;
    }

    public void showLogoutDialog(){
        // The popup is created once and reused, and it is shown again only if it is not already
        // showing.
        if (loginPop == null){
            loginPop = new LoginPop(this);
            loginPop.showPopupWindow();
        }else if (!loginPop.isShowing()){
            loginPop.showPopupWindow();
        }
        // MainActivity stays open behind LoginActivity, while any other screen finishes itself
        // after starting it; both pass bundleHere (TO_LOGIN_TYPE 2).
        if (this instanceof MainActivity){
            loginPop.setOnExitClickListener(()-> {
                startActivity(LoginActivity.class, bundleHere);
            });
        }else {
            loginPop.setOnExitClickListener(()-> {
                startActivity(LoginActivity.class, bundleHere);
                BaseActivity.this.finish();
            });
        }
        // logout runs as soon as the dialog appears, before the user taps anything, so the session
        // is already cleared while the popup is up.
        logout();
    }
    protected void logout(){
        // Resets the stored user id to the default id, then clears the saved and in-memory token
        // and empties the external cache folder.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.getInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN,"");
        DemoApplication.userLoginToken = "";
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        // what 27 makes each BaseActivity subscriber re-read localUserId, which now gives the
        // default id; those subscribers check only what, not arg1.
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
    }

    /**
     * Builds the parameter map from userId and requestForm, signs it with ParameterUtils.getSign,
     * and posts the form together with the token to genPvLogs.
     */
    private void puPv() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        ParameterUtils.putParams("requestForm", "ANDROID");
        TreeMap<String, String> treeMap= ParameterUtils.getParamsMap();
        OkHttpClient client = new OkHttpClient();
        // timestamps is read from the same map that was signed, so the value sent matches the one
        // covered by sign.
        FormBody formBody = new FormBody
                .Builder()
                .add("privateKey", Address.AUTHORIZATION_CODE)
                .add("sign", ParameterUtils.getSign(treeMap))
                .add("timestamps", treeMap.get(Constant.TIME_STAMP))
                .add("requestForm", "ANDROID")
                .add("token", DemoApplication.userLoginToken)
                .add("userId", String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)))
                .build();
        Request request = new Request
                .Builder()
                .url(Address.HOST + "api/res/pu/pv/genPvLogs")
                .post(formBody)
                .build();
        // enqueue runs the call off the main thread. The callbacks run on OkHttp's thread, so they
        // must not touch views. They only log, and onResponse closes the response to free the
        // connection.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.i("wtf",BaseActivity.this.getLocalClassName() + "***puPv onFailure");
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Log.i("wtf",BaseActivity.this.getLocalClassName() + "***puPv onResponse");
                response.close();
            }
        });
    }

    /**
     * 获取状态栏的高度
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; if it is missing the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = (int) getResources().getDimension(resourceId);
        }
        return result;
    }
}
