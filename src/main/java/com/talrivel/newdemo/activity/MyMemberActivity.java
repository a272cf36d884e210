/*
 * Shows the user's membership status and a paged list of membership purchase records. The list
 * reloads on pull-down, load-more, an error reload and an event-bus message. getPresenter creates
 * the presenter and initView attaches it. initData then sends two separate requests:
 * queryMyMember, whose result lands in showIsMember, and userMemberBuyRecord for the page in
 * currentPage, whose result lands in userMemberBuyRecordResult. Every request path shares
 * currentPage and isLoadMore: each reset puts the page back to 1, and isLoadMore set to true makes
 * the layout refuse further load-more gestures.
 */
package com.talrivel.newdemo.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MyMemberAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.MyMemberContract;
import com.talrivel.newdemo.entity.UserMemberBuyRecord;
import com.talrivel.newdemo.entity.UserMemberEntity;
import com.talrivel.newdemo.entity.UserMemberListEntity;
import com.talrivel.newdemo.presenter.MyMemberPresenter;
import com.talrivel.newdemo.util.AppUtils;
import com.talrivel.newdemo.util.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the refresh layout's delegate, so both data callbacks and
 * gesture callbacks come back to this class.
 */
public class MyMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.state_member_view)
    BGARefreshLayout stateMemberRefresh;
    @BindView(R.id.me_avator_simg)
    ImageView meAvatorSimg;
    @BindView(R.id.member_userName)
    TextView memberUserName;
    @BindView(R.id.member_last_time)
    TextView memberLastTime;
    @BindView(R.id.yes_open_layout)
    LinearLayout yesOpenLayout;
    @BindView(R.id.goon_pay_member)
    TextView goonPayMember;
    @BindView(R.id.no_open_layout)
    RelativeLayout noOpenLayout;
    @BindView(R.id.open_member_record)
    RecyclerView openMemberRecord;
    @BindView(R.id.member_end)
    TextView memberEnd;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.no_record)
    RelativeLayout noRecord;
    /**
     * Set only in getPresenter; initView, initData, reloadActivity and the refresh callbacks all
     * go through this field, so getPresenter must have run before any of them.
     */
    private MyMemberPresenter myMemberPresenter;
    /**
     * Read from the launching Intent in initView and shown in the member panel; it is null if the
     * extra was not supplied.
     */
    private String userName;
    private String userAvatarUrl;
    /**
     * When true, onBGARefreshLayoutBeginLoadingMore refuses to fetch another page. It is set after
     * an empty first page and in applyResult, and cleared by every reset to page 1 and by every
     * record result that is not an empty first page.
     */
    private boolean isLoadMore;
    /**
     * 1-based page of purchase records last requested; page 1 replaces the adapter's data, any
     * higher page appends to it.
     */
    private int currentPage = 1;
    private MyMemberAdapter myMemberAdapter;

    @Override
    protected View injectTarget() {
        // Hands the refresh layout to the base class as this screen's target view.
        return findViewById(R.id.state_member_view);
    }

    @Override
    protected void reloadActivity() {
        // Same reset as initData without the loading view: both requests are sent again and paging
        // restarts at page 1.
        currentPage = 1;
        myMemberPresenter.queryMyMember();
        myMemberPresenter.userMemberBuyRecord(String.valueOf(currentPage));
        isLoadMore = false;
    }

    /**
     * Runs on the main thread for any Message posted to the event bus; only what == 1104 reloads
     * membership and page 1 of the records, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message msg) {
        switch (msg.what) {
            case 1104:
                currentPage = 1;
                myMemberPresenter.queryMyMember();
                myMemberPresenter.userMemberBuyRecord(String.valueOf(currentPage));
                isLoadMore = false;
                break;
        }
    }


    @Override
    public MyMemberPresenter getPresenter() {
        // Stores the presenter in the field as well as returning it, because every later request
        // goes through the field.
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    public void showDataSuccess(UserMemberListEntity blockList) {

    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        userName = getIntent().getStringExtra(Constant.USER_NAME_KEY);
        userAvatarUrl = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        // The second constructor argument enables the load-more footer, which
        // onBGARefreshLayoutBeginLoadingMore depends on.
        stateMemberRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        stateMemberRefresh.setDelegate(this);
        // Fixed size lets RecyclerView skip relaying out its parent when only the adapter's
        // contents change.
        openMemberRecord.setHasFixedSize(true);
        openMemberRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myMemberAdapter = new MyMemberAdapter(R.layout.item_my_member_layout);
        openMemberRecord.setAdapter(myMemberAdapter);
    }

    @Override
    public void setAdapter() {


    }

    /**
     * Picks one of four panel states: no entity, switch value "1", current time outside the
     * begin–end range, or inside it. Only the last state shows the member panel with the user name
     * and end time.
     */
    @Override
    public void showIsMember(UserMemberEntity isMember) {
        if (isMember.getEntity() != null) {
            UserMemberEntity.EntityBean memberEntity = isMember.getEntity();
            // Any switch value other than "1" goes on to the date check; "1" shows the
            // feature-closed text.
            if (!isMember.getSealSwitch().equals("1")) {
                // Formats the current time in the same yyyy-MM-dd HH:mm:ss pattern, so
                // AppUtils.isInDate compares three strings of the same shape.
                String currentLongTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                boolean isNormalDate = AppUtils.isInDate(currentLongTime, memberEntity.getBeginTime(), memberEntity.getEndTime());
                if (isNormalDate) {
                    yesOpenLayout.setVisibility(View.VISIBLE);
                    noOpenLayout.setVisibility(View.GONE);
                    memberUserName.setText(userName);
                    memberLastTime.setText(isMember.getEntity().getEndTime());
                    // Even inside the date range, a validDay of 0 or less adds the expiry notice
                    // under the panel; a positive count hides it.
                    if (isMember.getEntity().getValidDay() <= 0) {
                        memberEnd.setText("【会员已到期，续费可继续使用哦！】");
                        memberEnd.setVisibility(View.VISIBLE);
                    } else {
                        memberEnd.setVisibility(View.GONE);
                    }
                } else {
                    // Outside the date range the user gets the same not-a-member prompt as when no
                    // entity came back.
                    yesOpenLayout.setVisibility(View.GONE);
                    noOpenLayout.setVisibility(View.VISIBLE);
                    tv1.setText("您还未开通会员");
                    tv2.setText("开通会员可以免费观看会员权限的课程");
                }
            } else {
                yesOpenLayout.setVisibility(View.GONE);
                noOpenLayout.setVisibility(View.VISIBLE);
                tv1.setText("会员功能已关闭");
                tv2.setText("你好，会员功能已关闭，感谢关注，后续请期待");
            }
        } else {
            yesOpenLayout.setVisibility(View.GONE);
            noOpenLayout.setVisibility(View.VISIBLE);
            tv1.setText("您还未开通会员");
            tv2.setText("开通会员可以免费观看会员权限的课程");
        }
    }


    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord recordResult) {
        // Both indicators are stopped first, whichever gesture started this request.
        stateMemberRefresh.endRefreshing();
        stateMemberRefresh.endLoadingMore();
        // Only an empty first page counts as "no records". An empty page 2 goes to the else
        // branch, where addData appends nothing.
        if (recordResult.getEntity().getList().isEmpty() && currentPage == 1) {
            // Disables pull-down, blocks load-more and swaps the refresh layout for the no-record
            // view.
            stateMemberRefresh.setPullDownRefreshEnable(false);
            isLoadMore = true;
            showDiyView(R.drawable.diy_account_empty, "没有开通记录哦~~~");
            stateMemberRefresh.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        } else {
            stateMemberRefresh.setVisibility(View.VISIBLE);
            noRecord.setVisibility(View.GONE);
            stateMemberRefresh.setPullDownRefreshEnable(true);
            // isLoadMore is cleared whatever the page's size, so load-more stays enabled after
            // this.
            isLoadMore = false;
            // Page 1 (after a refresh or reset) replaces the adapter's list; later pages append to
            // it.
            if (currentPage == 1) {
                myMemberAdapter.setNewData(recordResult.getEntity().getList());

            } else {
                myMemberAdapter.addData(recordResult.getEntity().getList());
            }
        }
    }


    @Override
    protected void initData() {
        showLoadingView();
        currentPage = 1;
        myMemberPresenter.queryMyMember();
        myMemberPresenter.userMemberBuyRecord(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public void applyResult() {
        // Stops both indicators and sets isLoadMore, so the next load-more gesture is refused
        // until a reset clears the flag.
        isLoadMore = true;
        stateMemberRefresh.endRefreshing();
        stateMemberRefresh.endLoadingMore();
    }

    @Override
    public void showEmptyView(String emptyMsg) {
        super.showEmptyView(emptyMsg);
    }

    @Override
    public void showDataError(String errorMsg) {
        // The message "record_null" switches to the not-a-member panel instead of showing a toast;
        // any other message appears as a short toast. Both indicators stop either way.
        if (errorMsg.equals("record_null")) {
            yesOpenLayout.setVisibility(View.GONE);
            noOpenLayout.setVisibility(View.VISIBLE);
        } else {
            showShortToast(errorMsg);
        }
        stateMemberRefresh.endRefreshing();
        stateMemberRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    /**
     * open_now and goon_pay_member both open OpenMemberActivity; the back button only finishes
     * this screen.
     */
    @OnClick({R.id.member_list_back, R.id.open_now, R.id.goon_pay_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_list_back:
                finish();
                break;
            case R.id.open_now:
            case R.id.goon_pay_member:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down reloads only the purchase records from page 1, not the membership status.
        currentPage = 1;
        myMemberPresenter.userMemberBuyRecord(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout no load is starting. Returning true keeps the footer
        // running until userMemberBuyRecordResult, showDataError or applyResult calls
        // endLoadingMore.
        if (isLoadMore) {
            return false;
        }
        // Incremented before the request, so the first load-more after page 1 asks for page 2.
        currentPage++;
        myMemberPresenter.userMemberBuyRecord(String.valueOf(currentPage));
        return true;
    }
}
