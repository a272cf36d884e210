/*
 * Shows a paged list of information articles filtered by category. initData sets up the
 * pull-to-refresh layout and the article list, then asks the presenter for the categories. When
 * they arrive, showTypeListSuccess builds a horizontal tab row that starts with an id-0 entry and
 * requests page 1. Tapping a tab, pulling to refresh and loading more all call getDataList with
 * the shared page and typeId fields. showDataListSuccess replaces the list on page 1, appends on
 * later pages, or shows the empty view when a page has no items.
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

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.InformationListFragmentAdapter;
import com.talrivel.newdemo.adapter.InformationTypeAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.InformationListContract;
import com.talrivel.newdemo.entity.InformationDataListEntity;
import com.talrivel.newdemo.entity.InformationTypeListEntity;
import com.talrivel.newdemo.presenter.InformationListPresenter;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own presenter view, refresh delegate and article click listener, so all
 * paging state lives in the fields below.
 */
public class InformationListActivity extends BaseActivity<InformationListPresenter, InformationTypeListEntity> implements InformationListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rec_typelist)
    RecyclerView rec_typelist;
    @BindView(R.id.rec_datalist)
    RecyclerView rec_datalist;
    @BindView(R.id.refresh)
    BGARefreshLayout refresh;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.all_lin)
    LinearLayout all_lin;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.state_retry)
    ImageView state_retry;
    @BindView(R.id.empty_message)
    TextView empty_message;

    private InformationListFragmentAdapter adapter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    private InformationListPresenter listPresenter;
    private InformationTypeAdapter typeAdapter;

    /**
     * While true, onBGARefreshLayoutBeginLoadingMore refuses to load more. applyResult sets it; a
     * refresh or a tab tap clears it.
     */
    private boolean isLoadMore;
    /**
     * One-based page index sent to the presenter. At 1 the next result replaces the list; any
     * higher value appends to it.
     */
    private int page = 1;
    /**
     * Category id of the selected tab. It starts at 0, the id given to the leading synthetic
     * entry.
     */
    private int typeId = 0;

    private List<InformationTypeListEntity.EntityBean> typeList =new ArrayList<>();
    /**
     * Synthetic entry that showTypeListSuccess puts ahead of the server categories.
     */
    private InformationTypeListEntity.EntityBean dataTypeBean = new InformationTypeListEntity.EntityBean();

    @Override
    public InformationListPresenter getPresenter() {
        // listPresenter is only assigned here, so this must run before initData and the callbacks
        // that use it.
        listPresenter = new InformationListPresenter(this);
        return listPresenter;
    }

    @Override
    public void applyResult() {
        // Besides ending both animations, this blocks further load-more until page is reset to 1
        // by a refresh or a tab tap.
        isLoadMore = true;
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.all_lin);
    }

    @Override
    protected void initData() {
        RecordStudyTools.getInstance().savePageCount("6"); //添加页面流 // 6 为资讯
        listPresenter.attachView(this, this);
        state_retry.setBackgroundResource(R.drawable.diy_order_empty);
        empty_message.setText("暂无此类型资讯");
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        refresh.setRefreshViewHolder(refreshHolder);
        refresh.setDelegate(this);

        ivBack.setOnClickListener(view -> {
            finish();
        });

        // Articles are not requested here; the first page is fetched once the category list
        // arrives.
        listPresenter.getTypeList();
        rec_datalist.setHasFixedSize(true);
        rec_datalist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new InformationListFragmentAdapter();
        adapter.setOnItemClickListener(this);
        rec_datalist.setAdapter(adapter);
    }

    @Override
    public void showDataSuccess(InformationTypeListEntity entity) {

    }

    @Override
    public void showDataError(String info) {
        showShortToast(info);
        // Ending both animations keeps the layout from staying in a loading state after a failed
        // request.
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showTypeListSuccess(InformationTypeListEntity entity) {
        //固定格式 typeAdapter
        dataTypeBean.setTypeName("全部");
        dataTypeBean.setId(0);

        // The synthetic entry goes first and the server categories follow in their order, so tab
        // position 0 maps to id 0.
        typeList.add(dataTypeBean);
        for (int i = 0; i < entity.getEntity().size(); i++) {
            typeList.add(entity.getEntity().get(i));
        }
        LinearLayoutManager typeLayout = new LinearLayoutManager(this);
        typeLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rec_typelist.setLayoutManager(typeLayout);

        typeAdapter = new InformationTypeAdapter(R.layout.item_information_type, this, typeList);
        rec_typelist.setAdapter(typeAdapter);
        // typeId stays 0 until a tab is tapped, so the first load asks for page "1" of type "0".
        if (typeId == 0) {
            listPresenter.getDataList(String.valueOf(page), String.valueOf(0), page);
        }
        typeAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tapped tab is marked with a full notify, and the list restarts at page 1 of that
            // category. For example, tapping a tab whose id is 5 requests page "1" with type "5".
            typeAdapter.setPosition(position);
            typeAdapter.notifyDataSetChanged();
            typeId = typeList.get(position).getId();

            page = 1;
            isLoadMore = false;
            listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
        });

    }

    @Override
    public void showDataListSuccess(InformationDataListEntity entity) {
        // An empty page hides the whole refresh layout, including items loaded from earlier pages.
        if (entity.getEntity().getList().size() == 0) {
            refresh.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        } else {
            refresh.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);

            // For example, after one load-more page is 2, so those items are appended after page
            // 1; a refresh or tab tap sets page back to 1 and replaces them.
            if (page == 1) {
                adapter.setNewData(entity.getEntity().getList());
            } else {
                adapter.addData(entity.getEntity().getList());
            }

            adapter.notifyDataSetChanged();

            refresh.endRefreshing();
            refresh.endLoadingMore();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts paging for the current category, so the result replaces the list.
        page = 1;
        listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to enter its load-more state. Otherwise
        // page grows by one, e.g. 2 becomes 3, and that page is requested for the current typeId.
        if (isLoadMore) {
            return false;
        }
        page = page + 1;
        listPresenter.getDataList(String.valueOf(page), String.valueOf(typeId), page);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked adapter item is cast to the article bean; a null item opens nothing.
        InformationDataListEntity.EntityBean.ListBean listBean = (InformationDataListEntity.EntityBean.ListBean) adapter.getItem(position);
        if (listBean != null) {
            Intent intent = new Intent();
            // The article id travels to the details screen under the "articleId" key.
            intent.putExtra("articleId", listBean.getId());
            intent.setClass(this, InformationDetailsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void reloadActivity() {

    }
}
