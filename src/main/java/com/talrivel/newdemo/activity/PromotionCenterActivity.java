/*
 * Shows the user's income, customer, order and subordinate counts above a paged, pull-to-refresh
 * list of courses. It also lets the user share a course or invite others. initView wires the
 * refresh layout and adapter, and initData and the refresh callbacks then ask the presenter for
 * the header data and one page of the list. Results arrive through setPopularizeMainData and
 * setExtension, or together through showDataSuccess. These fill the header and replace or append
 * list rows depending on currentPage. currentPage and isLoadMore are shared by the refresh,
 * load-more, error and applyResult callbacks so paging stays consistent.
 */
package com.talrivel.newdemo.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.PropeCenterAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PromotionCenterContract;
import com.talrivel.newdemo.entity.ExtensionEntity;
import com.talrivel.newdemo.entity.PromotionDataEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.PromotionCenterPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/** 推广中心 */
public class PromotionCenterActivity extends BaseActivity<PromotionCenterPresenter, PromotionDataEntity> implements PromotionCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.total_income)
    TextView totalIncome;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.client_num)
    TextView clientNum;
    @BindView(R.id.popularize_order)
    TextView popularizeOrder;
    @BindView(R.id.popularize_user)
    TextView popularizeUser;
    @BindView(R.id.popularize_recyclerView)
    RecyclerView popularizeRecyclerView;
    @BindView(R.id.popularize_refresh)
    BGARefreshLayout popularizeRefresh;
    @BindView(R.id.invite_friends_btn)
    LinearLayout inviteBtn;
    @BindView(R.id.rule_tv)
    TextView rule_tv;
    /**
     * Assigned only in getPresenter, yet initView and every request path dereference it, so
     * getPresenter must run before initView.
     */
    private PromotionCenterPresenter promotionCenterPresenter;
    private PropeCenterAdapter propeCenterAdapter;
    /**
     * The 1-based page last requested: reset to 1 on refresh, raised by one per load-more, and
     * lowered again when a load-more fails.
     */
    private int currentPage = 1;
    /**
     * Once applyResult sets this, load-more is refused until the next pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    private String shareKey;
    private int agentId;
    /**
     * Gates the invite dialog and picks the invite button's background; it is overwritten by every
     * header response.
     */
    private boolean isInvite;
    private String shareUrl,agentUserName,explain;
    /**
     * The list handed to the adapter in initView; later pages reach the adapter through setNewData
     * or addData.
     */
    private List<ExtensionEntity.Entity.EntityBean> courseListDatas;
    /**
     * Reused by every list-item click; its keys are overwritten each time before
     * CourseDetailActivity starts.
     */
    private Bundle bundle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @Override
    public PromotionCenterPresenter getPresenter() {
        promotionCenterPresenter = new PromotionCenterPresenter(this);
        return promotionCenterPresenter;
    }

    @Override
    protected void initView() {
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        bundle=new Bundle();
        // Makes sure the list exists and is empty before the adapter is built on it.
        if (courseListDatas == null) {
            courseListDatas = new ArrayList<>();
        }
        if (courseListDatas.size() > 0) {
            courseListDatas.clear();
        }
        // Read from the launching intent's extras and kept only to be forwarded to RuleActivity.
        explain=getIntent().getExtras().getString("explain");
        // The view must be attached before any presenter request is made below or in initData.
        promotionCenterPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder bgaMeiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        popularizeRefresh.setRefreshViewHolder(bgaMeiTuanRefreshViewHolder);
        popularizeRefresh.setDelegate(this);
        popularizeRecyclerView.setHasFixedSize(true);
        popularizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        propeCenterAdapter = new PropeCenterAdapter(R.layout.item_recommend_course_pro_center_item, courseListDatas);
        // Child-view clicks open a share dialog; whole-row clicks open the course detail screen.
        propeCenterAdapter.setOnItemChildClickListener(this);
        propeCenterAdapter.setOnItemClickListener(this);
        popularizeRecyclerView.setAdapter(propeCenterAdapter);

    }

    @Override
    protected View injectTarget() {
        // Supplies the popularize_state_view container to the base class.
        return findViewById(R.id.popularize_state_view);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        showLoadingView();
        // Both requests send the stored user id as a string; the list request uses currentPage,
        // which is still 1 here.
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
    }

    @Override
    public void setPopularizeMainData(PublicEntity publicEntity) {
        shareKey = publicEntity.getShareKey();
        // The total is replaced only when non-empty; for example "12.50" becomes "¥12.50", while
        // an empty value leaves the previous text.
        if (!TextUtils.isEmpty(publicEntity.getEntity().getAgentIncome().getIncomeSumPrice())) {
            totalIncome.setText("¥" + publicEntity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(publicEntity.getEntity().getAgentIncome().getOrderNum());
        // Only userType 1 shows the sun count; any other type shows "无" (none).
        if (publicEntity.getEntity().getUserType()==1){
            popularizeUser.setText(publicEntity.getEntity().getSunNum());
        }else{
            popularizeUser.setText("无");
        }
        agentId=publicEntity.getEntity().getId();
        isInvite=publicEntity.getEntity().isInvite();
        if (isInvite){
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        }else{
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl=publicEntity.getEntity().getShareUrl();
        agentUserName=publicEntity.getEntity().getAgentUserName();
    }

    @Override
    public void setExtension(ExtensionEntity extensionEntity) {
        // Page 1 replaces the rows and later pages append; for example, after loading page 3 its
        // rows follow those of pages 1 and 2.
        if (currentPage == 1) {
            propeCenterAdapter.setNewData(extensionEntity.getEntity().getList());
        } else {
            propeCenterAdapter.addData(extensionEntity.getEntity().getList());
        }
        // Both indicators are ended because the same response serves either a refresh or a
        // load-more.
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(PromotionDataEntity promotionDataEntity) {
        PublicEntity publicEntity=promotionDataEntity.getPublicEntity();
        ExtensionEntity extensionEntity=promotionDataEntity.getExtensionEntity();
        shareKey = publicEntity.getShareKey();
        if (!TextUtils.isEmpty(publicEntity.getEntity().getAgentIncome().getIncomeSumPrice())) {
            totalIncome.setText("¥" + publicEntity.getEntity().getAgentIncome().getIncomeSumPrice());
        }
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(publicEntity.getEntity().getAgentIncome().getOrderNum());
        if (publicEntity.getEntity().getUserType()==1){
            popularizeUser.setText(publicEntity.getEntity().getSunNum());
        }else{
            popularizeUser.setText("无");
        }
        agentId=publicEntity.getEntity().getId();
        isInvite=publicEntity.getEntity().isInvite();
        if (isInvite){
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        }else{
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        shareUrl=publicEntity.getEntity().getShareUrl();
        agentUserName=publicEntity.getEntity().getAgentUserName();

        if (currentPage == 1) {
            propeCenterAdapter.setNewData(extensionEntity.getEntity().getList());
        } else {
            propeCenterAdapter.addData(extensionEntity.getEntity().getList());
        }
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        // Only a failed load-more rolls the page back. For example, if page 3 fails, currentPage
        // returns to 2 and the next load-more asks for page 3 again. A failed refresh stays on
        // page 1.
        if (popularizeRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Stops any further load-more until a refresh resets the flag.
        isLoadMore = true;
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }


    @OnClick({R.id.total_income_btn, R.id.popularize_user_btn, R.id.rule_tv,R.id.popularize_back, R.id.invite_friends_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.total_income_btn:
                // Hides the red point before the income screen opens.
                redPoint.setVisibility(View.GONE);
                startActivity(TotalIncomeActivity.class);
                break;
            case R.id.popularize_user_btn:
                // This local bundle hides the field of the same name; agentId comes from the last
                // header response and is 0 before one arrives.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.AGENTID, agentId);
                startActivity(SubordinatePromoterActivity.class, bundle);
                break;
            case R.id.rule_tv:
                Bundle bundle1 = new Bundle();
                bundle1.putString("explain",explain);
                startActivity(RuleActivity.class, bundle1);
                break;
            case R.id.invite_friends_btn:
                // Does nothing when inviting is not allowed; the dialog's link is
                // Address.SHARE_KEY followed by shareKey.
                if (isInvite) {
                    BottomDialog bottomDialog = new BottomDialog(Address.SHARE_KEY + shareKey, agentUserName, "邀请您成为推广员", null);
                    bottomDialog.show(this, 0);
                }
                break;
            case R.id.popularize_back:
                finish();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts at page 1, reloads the header as well and clears isLoadMore so
        // load-more works again.
        currentPage = 1;
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the load-more, so the layout does not wait for a result.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        // The header data is fetched again alongside every new page.
        promotionCenterPresenter.getPopularizeMainData(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        promotionCenterPresenter.extension(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)), String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current data so that position matches the row shown.
        List<ExtensionEntity.Entity.EntityBean> list = adapter.getData();
        int id=list.get(position).getId();
        String courseTypeKey=list.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID, id);
        bundle.putString(Constant.COURSE_TYPE_KEY,courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY,list.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME,list.get(position).getCourseName());
        startActivity(CourseDetailActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's item supplies the share URL, course name, summary and small image for the
        // dialog.
        ExtensionEntity.Entity.EntityBean entity= (ExtensionEntity.Entity.EntityBean) adapter.getItem(position);
        BottomDialog bottomDialog = new BottomDialog(entity.getShareUrl(), entity.getCourseName(),entity.getSummary(),entity.getImageMap().getMobileUrlMap().getSmall());
        bottomDialog.show(this, 0);
    }
}
