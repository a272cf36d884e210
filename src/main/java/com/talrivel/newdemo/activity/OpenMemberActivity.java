/*
 * Lists membership plans and lets the user pick one before buying.
 * MyMemberPresenter.queryUserMemberList loads the plans, and showDataSuccess checks the first plan
 * before handing the list to MemberListAdapter. A tap clears every check flag and then sets the
 * tapped one. The buy button looks for the first checked plan. A signed-out user, where
 * localUserId equals Constant.USERDEFAULTID, goes to LoginActivity; anyone else goes to
 * SubmitOrderActivity with the member order type and the plan id. An EventBus message with what
 * 1104 closes the screen.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MemberListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.MyMemberContract;
import com.talrivel.newdemo.entity.UserMemberBuyRecord;
import com.talrivel.newdemo.entity.UserMemberEntity;
import com.talrivel.newdemo.entity.UserMemberListEntity;
import com.talrivel.newdemo.presenter.MyMemberPresenter;
import com.talrivel.newdemo.util.Constant;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员:会员套餐列表,选中后去下单
 */
public class OpenMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View {

    @BindView(R.id.open_member_back)
    ImageView openMemberBack;
    @BindView(R.id.open_member_list)
    RecyclerView openMemberList;
    @BindView(R.id.open_member_buy)
    TextView openMemberBuy;

    /**
     * Set in getPresenter and used without a null check in initView, initData and reloadActivity,
     * so getPresenter must run before any of them.
     */
    private MyMemberPresenter myMemberPresenter;
    private MemberListAdapter memberListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.open_member_list);
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        openMemberBack.setOnClickListener(view -> finish());
        openMemberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the plans arrive later through setNewData in showDataSuccess.
        memberListAdapter = new MemberListAdapter(R.layout.item_open_member, null);
        memberListAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (UserMemberListEntity.EntityBean member : memberListAdapter.getData()) {
                member.setCheck(false);
            }
            memberListAdapter.getItem(position).setCheck(true);
            // Every row is rebound because any row may have just lost its check.
            memberListAdapter.notifyDataSetChanged();
        });
        openMemberList.setAdapter(memberListAdapter);
        openMemberBuy.setOnClickListener(view -> buyMember());
    }

    @Override
    protected void initData() {
        showLoadingView();
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    protected void reloadActivity() {
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public void showDataSuccess(UserMemberListEntity entity) {
        List<UserMemberListEntity.EntityBean> members = entity.getEntity();
        if (members != null && !members.isEmpty()) {
            // Checking the first plan lets buy work without a tap. A null or empty list leaves
            // nothing checked, and buyMember then does nothing.
            members.get(0).setCheck(true);
        }
        memberListAdapter.setNewData(members);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    private void buyMember() {
        for (UserMemberListEntity.EntityBean member : memberListAdapter.getData()) {
            if (member.isCheck()) {
                // The login check runs only after a checked plan is found, so with nothing checked
                // no screen opens.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
                bundle.putInt(Constant.MEMBER_ID_KEY, member.getId());
                startActivity(SubmitOrderActivity.class, bundle);
                // Returning here means only the first checked plan is ordered, even if more than
                // one is flagged.
                return;
            }
        }
    }

    //支付成功后关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message msg) {
        // Any other message code is ignored and the screen stays open.
        if (msg.what == 1104) {
            finish();
        }
    }

    @Override
    public void showIsMember(UserMemberEntity userMemberEntity) {

    }

    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord userMemberBuyRecord) {

    }
}
