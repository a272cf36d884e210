/*
 * Shows one article, looked up by the "articleId" intent extra, with its view count, time, title
 * and rich-text body, followed by a list of recommended articles. initData attaches the presenter
 * and requests the article. showDataSuccess fills the views, builds the recommendation adapter and
 * keeps the response in dataEntity for sharing and row clicks. Tapping a recommendation opens
 * another instance of this same activity for that article's id. The share icon and share button
 * both open a BottomDialog with the share URL, title, brief and large mobile image.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.InformationDetailsAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.InformationListFragmentContract;
import com.talrivel.newdemo.entity.InformationListEntity;
import com.talrivel.newdemo.presenter.InformationListFragmentPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.BottomDialog;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class InformationDetailsActivity extends BaseActivity<InformationListFragmentPresenter, InformationListEntity> implements InformationListFragmentContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headline)
    ImageView tvHeadline;
    @BindView(R.id.info_share)
    ImageView infoShare;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recommendation)
    TextView recommendation;
    @BindView(R.id.btn_share)
    TextView btn_share;
    @BindView(R.id.ll_informatino_details)
    LinearLayout llInformatinoDetails;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.tv_richText)
    TextView tvRichText;
    private InformationDetailsAdapter adapter;
    private InformationListFragmentPresenter presenter;
    /**
     * Stays 0 if the launching intent has no "articleId" extra.
     */
    private int articleId;
    /**
     * Null until the first successful response. The share icon checks for this.
     */
    private InformationListEntity dataEntity;
    private List<InformationListEntity.EntityBean.RecommendListBean> tuijianList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        articleId = getIntent().getIntExtra("articleId", 0);
        presenter.attachView(this, this);
        // The id travels to the presenter as a string. The result arrives in showDataSuccess or
        // showDataError.
        presenter.getInformationList(String.valueOf(articleId));

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(InformationListEntity dataEntity) {
        InformationListEntity.EntityBean entity = dataEntity.getEntity();
        tvCount.setText(entity.getClickNum() + "浏览");
        tvTime.setText(entity.getCreateTime());
        tvTitle.setText(entity.getTitle());
        // RichText renders the article body markup into tvRichText.
        RichText.from(dataEntity.getEntity().getArticleContext().getContext()).into(tvRichText);
        this.dataEntity = dataEntity;
        tuijianList = dataEntity.getEntity().getRecommendList();
        // An empty recommendation list hides the list and shows the nodata_lin placeholder
        // instead.
        if (tuijianList.size()!=0){
            nodata_lin.setVisibility(View.GONE);
            rcl.setVisibility(View.VISIBLE);
            // This layout manager reports that it cannot scroll horizontally. It replaces the
            // plain manager set just before it, because the later setLayoutManager call wins.
            LinearLayoutManager noScrollLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rcl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rcl.setLayoutManager(noScrollLayoutManager);
            // A new adapter is built on every successful response, from that response's
            // recommendation list.
            adapter = new InformationDetailsAdapter(R.layout.item_information_list, tuijianList);
            adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            // The load animation plays only the first time each row appears, not again when it
            // scrolls back into view.
            adapter.isFirstOnly(true);
            adapter.setOnItemClickListener(this);
            rcl.setAdapter(adapter);
        }else{
            nodata_lin.setVisibility(View.VISIBLE);
            rcl.setVisibility(View.GONE);
        }
        // The share button and recommendation header stay hidden until data arrives.
        btn_share.setVisibility(View.VISIBLE);
        recommendation.setVisibility(View.VISIBLE);

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_informatino_details);
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        Intent intent = new Intent();
        // The position indexes the same recommend list that was given to the adapter, so the id
        // matches the tapped row. Each tap stacks a new instance of this activity.
        intent.putExtra("articleId", dataEntity.getEntity().getRecommendList().get(position).getId());
        intent.setClass(InformationDetailsActivity.this, InformationDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public InformationListFragmentPresenter getPresenter() {
        presenter = new InformationListFragmentPresenter(this);
        return presenter;
    }

    /**
     * One handler serves all three clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.info_share, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.info_share:
                // There is nothing to share before the first response arrives.
                if (dataEntity == null) {
                    break;
                }
                new BottomDialog(dataEntity.getShareUrl(), dataEntity.getEntity().getTitle(), dataEntity.getEntity().getBriefIntroduction(), dataEntity.getEntity().getImageMap().getMobileUrlMap().getLarge()).show(this, 0);
                break;
            case R.id.btn_share:
                new BottomDialog(dataEntity.getShareUrl(), dataEntity.getEntity().getTitle(), dataEntity.getEntity().getBriefIntroduction(), dataEntity.getEntity().getImageMap().getMobileUrlMap().getLarge()).show(this, 0);
                break;
        }
    }
}
