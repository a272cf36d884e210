/*
 * Launch screen with two outcomes: show a welcome image and then open MainActivity, or show a
 * three-page intro pager. initView builds the three pages, and initData picks the path from the
 * MOVE_TO_SPLASH extra and a first-install preference. When the extra is true, the pager appears
 * at once and its button only finishes. Otherwise, on first install a policy dialog must be
 * accepted (the answer is saved in preferences) before the pager appears, and on later launches
 * the welcome image shows for 3 s. Declining the dialog, or pressing back when the extra is false,
 * exits the app through AppManager.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.SplashViewPagerAdapter;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.UserPolicyAndPrivacyDialog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_viewPager)
    ViewPager splashViewPager;
    @BindView(R.id.splash_welcome_simg)
    SimpleDraweeView splashWelcomeSimg;

    /**
     * Holds the three intro pages in order, handed to SplashViewPagerAdapter when the pager is
     * shown.
     */
    private List<View> viewsList;

    /**
     * True when the screen is opened with MOVE_TO_SPLASH; it decides what the pager button and the
     * back key do.
     */
    private boolean once_show;
    private SimpleDraweeView splash_img_center, splash_img_start;
    private View splash_pager_end;

    @Override
    protected void initToolbar() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void initView() {
        // When the app already has a task and this is a launcher MAIN intent, the activity
        // finishes at once so a second splash is not stacked on the running task, and the rest of
        // initView is skipped.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        Log.i("zqlife", "SplashActivity创建");
        // On API 21+ the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //隐藏虚拟按键
        hideBottomUIMenu();
        //首次需要显示三个启动页

        once_show = getIntent().getBooleanExtra(Constant.MOVE_TO_SPLASH, false);

        Uri uri = UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewone);
        Uri uri1 = UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewtwo);
        Uri uri2 = UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewthree);
        Uri uri3 = UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.splash_img);
        viewsList = new ArrayList<>();
        splash_img_start = new SimpleDraweeView(this);
        splash_img_start.setImageURI(uri);
        splash_img_center = new SimpleDraweeView(this);
        splash_img_center.setImageURI(uri1);

        // The last page is inflated with no parent; it holds the final image and the button that
        // leaves the intro.
        splash_pager_end = LayoutInflater.from(this).inflate(R.layout.splash_pager_end, null);
        SimpleDraweeView splash_img_end = splash_pager_end.findViewById(R.id.splash_img_end);
        LinearLayout splash_btn_go = splash_pager_end.findViewById(R.id.splash_btn_go);
        splash_btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When reopened through MOVE_TO_SPLASH, finishing returns to the caller; otherwise
                // the button opens MainActivity.
                if (once_show) {
                    finish();
                } else {
                    toNextActivity();
                }
            }
        });
        splashWelcomeSimg.setImageURI(uri3);
        splash_img_end.setImageURI(uri2);
        viewsList.add(splash_img_start);
        viewsList.add(splash_img_center);
        viewsList.add(splash_pager_end);

    }

    @Override
    protected void initData() {

        if (!once_show) {
            // The default is true, so a missing key counts as a first install and shows the
            // dialog.
            if (PreferencesUtils.getBoolean(this, Constant.FIRSTINSTALL, true)) {
                UserPolicyAndPrivacyDialog realNameVerifyDialog = new UserPolicyAndPrivacyDialog();
                realNameVerifyDialog.show(getSupportFragmentManager(), "UserPolicyAndPrivacyDialog");
                realNameVerifyDialog.setOnAgreeListener(result -> {
                    if (result) {
                        // Saving false stops the dialog from appearing on later launches.
                        PreferencesUtils.putBoolean(SplashActivity.this, Constant.FIRSTINSTALL, false);
                        // The welcome image is hidden and the pager filled after a 1000 ms delay.
                        new Handler().postDelayed(() -> {
                            splashWelcomeSimg.setVisibility(View.GONE);
                            splashViewPager.setAdapter(new SplashViewPagerAdapter(viewsList));
                        }, 1000);
                    } else {
                        AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                    }
                });

            } else {
                splashViewPager.setVisibility(View.GONE);
                splashWelcomeSimg.setVisibility(View.VISIBLE);
                // Returning users see only the welcome image and are sent to MainActivity after
                // 3000 ms.
                new Handler().postDelayed(() -> toNextActivity(), 3000);

            }
        } else {
            splashWelcomeSimg.setVisibility(View.GONE);
            splashViewPager.setVisibility(View.VISIBLE);
            splashViewPager.setAdapter(new SplashViewPagerAdapter(viewsList));

        }

    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void applyResult() {

    }

    /**
     * Finishing after starting MainActivity keeps the splash out of the back stack.
     */
    private void toNextActivity() {
        startActivity(MainActivity.class);
        finish();
    }


    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String s) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 means only the initial press acts, not auto-repeats while the key is
        // held down.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!once_show) {//第一次不让按返回键
                AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void unRegisterSomething() {
        Log.i("zqlife", "SplashActivity销毁");
    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {

        // The immersive flags exist only from API 19, so older versions take this branch.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode hides both the navigation and status bars, and they reappear
            // only briefly after an edge swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
