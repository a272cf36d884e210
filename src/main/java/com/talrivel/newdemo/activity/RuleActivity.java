/*
 * Shows a promotion-rules page. Its text arrives as the "explain" intent extra and RichText
 * renders it into a TextView; the back icon closes the page.
 */
package com.talrivel.newdemo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.zzhoujay.richtext.RichText;

/**
 * 推广规则说明
 */
public class RuleActivity extends BaseActivity {

    @BindView(R.id.rule_back)
    ImageView ruleBack;
    @BindView(R.id.rule_content)
    TextView ruleContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        ruleBack.setOnClickListener(view -> finish());
        String explain = getIntent().getStringExtra("explain");
        // A null or empty extra leaves the content view as the layout declares it, so RichText is
        // never given nothing to render.
        if (!TextUtils.isEmpty(explain)) {
            RichText.from(explain).into(ruleContent);
        }
    }

    @Override
    protected void reloadActivity() {

    }
}
