/*
 * Shows either the privacy policy or the user agreement, chosen by the boolean "isPrivacy" intent
 * extra. The text the presenter returns is rendered with RichText into a TextView. initData
 * attaches the view, records the choice, sets the title and makes the matching request.
 * reloadActivity repeats that same request using the stored flag.
 */
package com.talrivel.newdemo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ProtocolContract;
import com.talrivel.newdemo.entity.ProtocolEntity;
import com.talrivel.newdemo.presenter.ProtocolPresenter;
import com.zzhoujay.richtext.RichText;

public class ProtocolActivity extends BaseActivity<ProtocolPresenter, ProtocolEntity> implements ProtocolContract.View {

    @BindView(R.id.protrocol_content)
    TextView protrocolContent;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Set in initData; reloadActivity relies on it to repeat the same request.
     */
    private boolean isPrivacy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public ProtocolPresenter getPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.protocol_status);
    }

    @Override
    protected void reloadActivity() {
        if (isPrivacy) {
            mPresenter.getPrivacy();
        } else {
            mPresenter.getProtocol();
        }
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        // A missing extra counts as false, so the user agreement is shown by default.
        isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        if (isPrivacy) {
            titleTv.setText("隐私政策");
            mPresenter.getPrivacy();
        } else {
            titleTv.setText("用户协议");
            mPresenter.getProtocol();
        }
    }

    @Override
    public void showDataSuccess(ProtocolEntity protocolEntity) {
        // Empty or null content returns early, leaving the text view unchanged.
        if (TextUtils.isEmpty(protocolEntity.getEntity())) {
            return;
        }
        RichText.from(protocolEntity.getEntity()).into(protrocolContent);
    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {

    }

    /**
     * The back control closes the screen.
     */
    @OnClick(R.id.protocol_back)
    public void onViewClicked() {
        finish();
    }
}
