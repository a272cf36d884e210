/*
 * Shows the app version with a "v" prefix, closes on the back icon, and opens SplashActivity with
 * the MOVE_TO_SPLASH flag set to true. There is no presenter, so the data and result callbacks are
 * empty, and all behaviour lives in initData.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.VersionUtils;

public class SysAboutActivity extends BaseActivity {

    @BindView(R.id.sys_about_version)
    TextView aboutVersion;
    @BindView(R.id.sys_about_back)
    ImageView sysAboutBack;
    @BindView(R.id.sys_move_splash)
    Button sysMoveSplash;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // For a version name of 2.3.1 the label reads "v2.3.1".
        aboutVersion.setText("v" + VersionUtils.getVersionName(this));
        sysAboutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sysMoveSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // This screen is not finished, so it stays under the splash screen in the back
                // stack.
                bundle.putBoolean(Constant.MOVE_TO_SPLASH, true);
                startActivity(SplashActivity.class, bundle);
            }
        });
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }
}
