/*
 * Shows the list of unfinished downloads and lets the user pause, resume or delete them. Data
 * comes from the static DownloadModel, which builds the section list and tracks which rows are
 * checked. Commands go to the ImplDownloadService obtained from DownloadBinder. A sticky EventBus
 * DownloadMessage refreshes the storage figures and the list on the main thread. An edit mode,
 * tracked by isShowDel and by the edit button's text, shows the select-all checkbox and the delete
 * button. The list adapter is only created when initData finds rows, and in that case the edit
 * button is hidden.
 */
package com.talrivel.newdemo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.DownloadingListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.binder.DownloadBinder;
import com.talrivel.newdemo.course96k.Message.DownloadMessage;
import com.talrivel.newdemo.course96k.video.Const96k;
import com.talrivel.newdemo.entity.DownloadingNewEntity;
import com.talrivel.newdemo.entity.DownloadingSection;
import com.talrivel.newdemo.model.DownloadModel;
import com.talrivel.newdemo.service.ImplDownloadService;
import com.talrivel.newdemo.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DownloadingListAdapter.OnDownloadingClickListener {
    @BindView(R.id.downloading_recyclerView)
    RecyclerView downloadingRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.downloading_edit_btn)
    TextView downloadingEditBtn;
    @BindView(R.id.downloading_all_ckb)
    CheckBox downloadingAllCkb;
    @BindView(R.id.downloading_del)
    Button downloadingDel;
    /**
     * Rows handed to the adapter when it is created in initData.
     */
    private List<DownloadingSection> downloadingSectionList;
    /**
     * True while the list is in edit mode, and passed to DownloadModel.getDownloadingSectionList
     * each time the list is rebuilt.
     */
    private boolean isShowDel;
    private DownloadingListAdapter downloadingListAdapter;
    private ImplDownloadService downloadService;
    /**
     * Selection as last read from DownloadModel. It is refreshed only by the select-all checkbox
     * and checkEvent, and the delete handler sends exactly this list to the service.
     */
    private ArrayList<String> downloadingCheckDatas;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloading_stateView);
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, hence the guard. Because the
        // handler is sticky, the latest DownloadMessage, if one was posted, is delivered as soon
        // as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clears check state left in the shared DownloadModel by an earlier visit, so the list
        // opens with nothing selected.
        DownloadModel.setDownloadingListAllChecked(false);
        setBottomData();
        downloadService = DownloadBinder.getInstance(DownloadingActivity.this).getDownloadService();
    }

    private void setBottomData() {
        // The first figure is the total size of everything under Const96k.DOWNLOAD_PATH and the
        // second is what StorageUtils.checkStorage reports. Both are formatted by convertFileSize,
        // and they are recomputed on start and on every download event.
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        long usableSpace1 = StorageUtils.checkStorage();
        usableSpace.setText(StorageUtils.convertFileSize(usableSpace1));

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        setBottomData();
        // The rebuilt list is not kept here; the adapter is only told to redraw.
        DownloadModel.getDownloadingSectionList(isShowDel);
        // The adapter is still null when initData found no rows, and also when a sticky message
        // arrives before initData has created it. Either case falls to the empty view.
        if (downloadingListAdapter == null || downloadingListAdapter.getData().size() == 0) {
            showEmptyView("没有未完成的下载数据");
        } else {
            downloadingListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingSectionList.size() == 0) {
            showEmptyView("没有未完成的下载数据");
            downloadingEditBtn.setVisibility(View.GONE);
        } else {
            downloadingEditBtn.setVisibility(View.VISIBLE);
            downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(DownloadingActivity.this, LinearLayoutManager.VERTICAL, false));
            downloadingListAdapter = new DownloadingListAdapter(R.layout.item_downloading, R.layout.item_downloading_title, downloadingSectionList);
            downloadingListAdapter.setOnItemClickListener(this);
            downloadingListAdapter.setOnDownloadingClickListener(this);
            downloadingRecyclerView.setAdapter(downloadingListAdapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadingSection downloadingSection = (DownloadingSection) adapter.getItem(position);
        DownloadingNewEntity downloadingEntity = downloadingSection.t;
        // Clicking a row toggles it: status 3 pauses and statuses 2, 5, 6 and 8 resume. Any other
        // status does nothing.
        switch (downloadingEntity.getStatus()){

            case 3://下载中，点击暂停下载
                downloadService.callPauseDownload(downloadingEntity.getDownloadId(), downloadingEntity.getUrl(), downloadingEntity.isVideo());
                break;
            case 2://未下载
            case 5://下载暂停
            case 6://连接中
            case 8://排队中
                downloadService.callGoOnDownload(downloadingEntity.getDownloadId(), downloadingEntity.getUrl(), downloadingEntity.isVideo());
                break;
            default:
                break;
        }
    }

    private void initDownloadingData() {

    }

    @OnClick({R.id.my_coupon_back, R.id.downloading_edit_btn, R.id.downloading_all_ckb, R.id.downloading_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back: //返回
                finish();
                break;
            case R.id.downloading_edit_btn: //编辑
                // The button's text doubles as the mode flag: 编辑 (edit) enters delete mode and 取消
                // (cancel) leaves it. Changing these strings or the layout's initial text breaks
                // the toggle.
                if (downloadingEditBtn.getText().toString().equals("编辑")) {
                    isShowDel = true;
                    // Rebuilt with isShowDel true so the model builds the rows in edit form; the
                    // select-all box starts unchecked.
                    DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingListAdapter.notifyDataSetChanged();
                    downloadingAllCkb.setVisibility(View.VISIBLE);
                    downloadingDel.setVisibility(View.VISIBLE);
                    downloadingAllCkb.setChecked(false);
                    downloadingEditBtn.setText("取消");
                } else if (downloadingEditBtn.getText().toString().equals("取消")) {
                    isShowDel = false;
                    // Leaving edit mode drops every selection in the model before rebuilding, so
                    // the next edit session starts empty.
                    DownloadModel.setDownloadingListAllChecked(false);
                    List<DownloadingSection> downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
                    if (downloadingSectionList.size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                    }
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    downloadingEditBtn.setText("编辑");
                }
                break;
            case R.id.downloading_all_ckb: //全选
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new state. Checked selects every row in the model and unchecked clears
                // them all.
                if (downloadingAllCkb.isChecked()) {
                    downloadingAllCkb.setChecked(true);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(true);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                } else {
                    downloadingAllCkb.setChecked(false);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(false);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                }
                // The selection is read again afterwards, so the delete button acts on exactly
                // what select-all produced.
                downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
                downloadingListAdapter.notifyDataSetChanged();
                break;
            case R.id.downloading_del: //删除
                // With nothing selected the click is ignored and edit mode stays on.
                if (downloadingCheckDatas == null || downloadingCheckDatas.isEmpty())
                    return;
                isShowDel = false;
                // Deletion goes through the service, then the list is rebuilt outside edit mode.
                // If the list comes back empty, the empty view replaces it and the edit button is
                // hidden, since nothing is left to edit.
                downloadService.calldeleteDownloadInfo(downloadingCheckDatas);
                List<DownloadingSection> downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
                downloadingAllCkb.setVisibility(View.GONE);
                downloadingDel.setVisibility(View.GONE);
                if (downloadingSectionList.size() != 0) {
                    downloadingListAdapter.notifyDataSetChanged();
                    downloadingEditBtn.setText("编辑");
                } else {
                    downloadingListAdapter.notifyDataSetChanged();
                    showEmptyView("没有未完成的下载数据");
                    downloadingEditBtn.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // Also clears every sticky event on the default bus, so the last DownloadMessage is
            // not replayed to the next subscriber that registers.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Override
    public void checkEvent(boolean isChecked, String downloadid) {
        // Called by the adapter when a row's checkbox changes. The service records the state, then
        // the model's selection is compared with the total count to keep select-all in step. With
        // 4 downloads, checking the fourth gives 4 == 4 and ticks the box, while unchecking any
        // one gives 3 and clears it.
        downloadService.callUpdateLocalDb(isChecked, downloadid);
        downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
        if (downloadingCheckDatas.size() == DownloadModel.getDownloadingNum()) {
            downloadingAllCkb.setChecked(true);
        } else {
            downloadingAllCkb.setChecked(false);
        }
    }
}
