/*
 * Downloads screen. It shows a bar with the number of active downloads, which opens
 * DownloadingActivity, above a list of finished courses. initList is the single refresh path: it
 * runs from initData, on every onResume, and when a sticky EventBus DownloadMessage of type
 * DOWNLOAD_FINISH arrives. Each time, it reads the count and the finished entries from
 * DownloadModel. initList needs downloadedAdapter, which only initView creates. Tapping a finished
 * course opens DownloadedNewActivity with the course id, name and index in a Bundle.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.DownloadedNewActivity;
import com.talrivel.newdemo.activity.DownloadingActivity;
import com.talrivel.newdemo.adapter.DownloadedAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.course96k.Message.Cons;
import com.talrivel.newdemo.course96k.Message.DownloadMessage;
import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.newdemo.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.newdemo.entity.DownloadedEntity;
import com.talrivel.newdemo.model.DownloadModel;
import com.talrivel.newdemo.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    @BindView(R.id.download_view)
    View downloadView;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    private OwnDownloadInfoDao downloadInfoDao;
    private List<OwnDownloadInfo> ownDownloadInfos;
    private DownloadedAdapter downloadedAdapter;
    private ArrayList<OwnDownloadInfo> ownDownloadList;
    private ArrayList<String> downloadedIds;
    /**
     * Backing list for the adapter. Each refresh replaces it with a new list in handleData instead
     * of filling it in place.
     */
    private ArrayList<DownloadedEntity> downloadedListData;


    public static DownloadFragment getInstance() {
        return new DownloadFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
        initList();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView() {
        // Vertical and not reversed, so rows run top to bottom in list order.
        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // If the view is built again, the existing list is emptied so the new adapter starts with
        // no rows.
        if (downloadedListData == null) {
            downloadedListData = new ArrayList<>();
        } else {
            downloadedListData.clear();
        }
        downloadedAdapter = new DownloadedAdapter(R.layout.item_downloaded_course, downloadedListData);
        // The adapter shows download_empty_layout whenever it has no rows, for example when
        // DownloadModel returns an empty map.
        downloadedAdapter.setEmptyView(R.layout.download_empty_layout, downloadedRecyclerView);
        downloadedAdapter.setOnItemClickListener(this);
        downloadedRecyclerView.setAdapter(downloadedAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initList();
    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    protected void doRetry() {

    }


    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }


    /**
     * sticky = true means a DownloadMessage posted before this fragment registered is still
     * delivered when it registers. ThreadMode.MAIN makes initList touch the views on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {

        // Other message types are ignored. Only a finished download changes the count or the
        // finished list.
        if (downloadMessage.type == Cons.DOWNLOAD_FINISH) {
            initList();
        }
    }


    @OnClick(R.id.my_downloading)
    public void onViewClicked() {
        startActivity(DownloadingActivity.class);
    }

    @Override
    public void applyResult() {

    }


    /**
     * Refreshes both parts of the screen. With a count of 0, both the bar and downloadView are
     * hidden. With a count of 3, both are shown and downloadingNum displays "3".
     */
    public void initList() {
        int downloadingData = DownloadModel.getDownloadingNum();
        if (downloadingData == 0) {
            myDownloading.setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
        } else {
            myDownloading.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.VISIBLE);
            downloadingNum.setText(String.valueOf(downloadingData));
        }
        handleData();
        // handleData has just pointed downloadedListData at a fresh list, so the new reference
        // must be handed to the adapter, which otherwise keeps showing the previous list.
        downloadedAdapter.setNewData(downloadedListData);
    }

    private void handleData() {
        HashMap<String, DownloadedEntity> downloadedData = DownloadModel.getDownloadedData();
        // Row order follows the HashMap's iteration order, which is neither sorted nor insertion
        // order, and the map keys are dropped.
        downloadedListData = new ArrayList<>(downloadedData.values());
        Log.i("zqdown", downloadedListData.size() + "已完成的集合数据");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row comes from handleData as a DownloadedEntity, so the cast holds.
        DownloadedEntity item = (DownloadedEntity) adapter.getItem(position);
        item.getCourseName();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSEID, item.getCourseId());
        bundle.putString(Constant.COURSE_NAME, item.getCourseName());
        // The course index travels as an int under COURSE_DIR_INDEX, next to the two string
        // extras.
        bundle.putInt(Constant.COURSE_DIR_INDEX, item.getCourseIndex());
        startActivity(DownloadedNewActivity.class, bundle);
    }
}
