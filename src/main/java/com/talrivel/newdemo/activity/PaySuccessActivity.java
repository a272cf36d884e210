/*
 * Shows the result screen after a payment. initData reads the order type, class id, payment type
 * and order number from the intent. It then shows either the join-class row or a back button, and
 * names the payment method. The back buttons post a Message on EventBus before closing. The
 * join-class button also finishes the course detail screen.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.finish_order_num)
    TextView finishOrderNum;
    @BindView(R.id.finish_pay_type)
    TextView finishPayType;
    @BindView(R.id.join_class_tv)
    TextView joinClassTv;
    @BindView(R.id.pay_back)
    TextView payBack;
    @BindView(R.id.finish_pay_back)
    TextView finish_pay_back;
    @BindView(R.id.join_class_lin)
    LinearLayout joinClassLin;


    /**
     * Read only for common orders. courseNum and useNum fall back to -1 when their extras are
     * missing.
     */
    private String courseType;
    private int courseNum;
    private int useNum;
    private String orderNum;
    private String orderType;
    private String classId;
    /**
     * True only for account orders; any other order type leaves it false.
     */
    private boolean isAccountOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        // TextUtils.isEmpty treats a missing id and an empty id alike. Only a non-empty classId
        // shows the join-class row, and exactly one of the row and the back button is visible.
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        //有班级时显示加入班级，否则显示返回按钮
        if (TextUtils.isEmpty(classId)) {
            joinClassLin.setVisibility(View.GONE);
            finish_pay_back.setVisibility(View.VISIBLE);
        } else {
            joinClassLin.setVisibility(View.VISIBLE);
            finish_pay_back.setVisibility(View.GONE);
        }
        // The constant is the receiver of equals, so a null orderType matches neither branch
        // instead of throwing.
        if (Constant.ORDER_COMMON_TYPE.equals(orderType)) {
            courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
            courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
            useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
            isAccountOrder = false;
        } else if (Constant.ORDER_ACCOUNT_TYPE.equals(orderType)) {
            isAccountOrder = true;
        }
        String type = getIntent().getStringExtra(Constant.PAY_TYPE);
        orderNum = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        finishOrderNum.setText(orderNum);
        // The PAY_TYPE extra must be present. If it matches none of the three constants, no branch
        // sets the pay type text.
        if (type.equals(Constant.WEIXIN_TYPE)) {
            finishPayType.setText(getString(R.string.pay_wechat));
        } else if (type.equals(Constant.ALIPAY_TYPE)) {
            finishPayType.setText(getString(R.string.pay_alipay));
        } else if (type.equals(Constant.ACCOUNT_TYPE)) {
            finishPayType.setText(getString(R.string.pay_account_way));
        }
    }

    @Override
    public void applyResult() {

    }


    @OnClick({R.id.join_class_tv, R.id.my_order_back, R.id.pay_back, R.id.finish_pay_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join_class_tv:
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, classId);
                // Finishes the course detail screen through its static instance field, which must
                // be set at this point, and then finishes this one.
                CourseDetailActivity.instance.finish();
                finish();
                break;
            case R.id.pay_back:
            // The three back ids fall through to one branch. A Message with what set to 1104 goes
            // to any EventBus subscriber for Message, and then this screen finishes.
            case R.id.finish_pay_back:
            case R.id.my_order_back:
                Message message = new Message();
                message.what = 1104;
                EventBus.getDefault().post(message);
                if (isAccountOrder) {
                    finish();
                    break;
                } else {
                    finish();
                    break;
                }
        }
    }

}
