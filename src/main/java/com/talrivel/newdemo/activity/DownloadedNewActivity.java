/*
 * Shows the finished downloads of one course as an expanded list and lets the user play an item,
 * delete checked items, or open a screen for picking more items to download. initView reads the
 * course name, id and directory index from the launching intent and registers for EventBus.
 * initData then loads the list from DownloadModel keyed by courseName, so initView has to run
 * first. Each change of mode or selection re-reads the list through DownloadModel.setShowDelete,
 * passes it to the adapter with setNewData and calls expandAll, so the model holds the delete-mode
 * and checked flags. The checked ids are kept in downloadedCheckDatas, which adapter callbacks and
 * the select-all box update and the delete button sends to the download service.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.DownloadNewAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.binder.DownloadBinder;
import com.talrivel.newdemo.contract.DownloadedNewContract;
import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.course96k.Message.Cons;
import com.talrivel.newdemo.course96k.Message.DownloadMessage;
import com.talrivel.newdemo.course96k.video.Const96k;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.model.DownloadModel;
import com.talrivel.newdemo.presenter.DownloadedNewPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.StorageUtils;
import com.talrivel.newdemo.widget.ChoosePlayTypePop;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedNewActivity extends BaseActivity<DownloadedNewPresenter, CourseDetailEntity.DirectoryEntity>
        implements DownloadedNewContract.View, DownloadNewAdapter.OnDownloadedClickListener, ChoosePlayTypePop.OnChoosePlayClickListener {
    @BindView(R.id.download_ed_title)
    TextView downloadEdTitle;
    @BindView(R.id.download_ed_edit)
    TextView downloadEdEdit;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.all_ckb)
    CheckBox allCkb;
    @BindView(R.id.downloaded_del)
    Button downloadedDel;
    /**
     * Set by getPresenter. initView calls attachView on it, so getPresenter must have run before
     * initView.
     */
    private DownloadedNewPresenter downloadedNewPresenter;
    private DownloadNewAdapter downloadNewAdapter;
    /**
     * The list currently shown, replaced on every refresh. checkEvent and select-all derive the
     * checked ids from it.
     */
    private ArrayList<MultiItemEntity> downloadList;
    /**
     * Key for every DownloadModel lookup on this screen, and the COURSE_NAME passed to the
     * players.
     */
    private String courseName;
    /**
     * Kept as a string. showDataSuccess parses it with Integer.parseInt, so a null or non-numeric
     * extra throws a NumberFormatException there.
     */
    private String courseId;
    private int courseIndex;
    /**
     * Checked item ids. The cancel branch sets this back to null, and delete does nothing while it
     * is null or empty.
     */
    private ArrayList<String> downloadedCheckDatas;
    private ChoosePlayTypePop choosePlayTypePop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloaded_stateView);
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Builds a new presenter on each call and overwrites the field with it.
     */
    @Override
    public DownloadedNewPresenter getPresenter() {
        downloadedNewPresenter = new DownloadedNewPresenter(this);
        return downloadedNewPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_new;
    }

    @Override
    protected void initView() {
        downloadedNewPresenter.attachView(this, this);
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws if the same subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
        }
        //获取缓存空间大小和可用空间大小
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        // The cache figure measures the whole DOWNLOAD_PATH folder, not only this course. Both
        // labels are set once, here.
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));

        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        downloadEdTitle.setText(courseName);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        // The index falls back to -1 when the intent has no COURSE_DIR_INDEX.
        courseIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, -1);

        // One popup is created here and reused for every mixed item through setData.
        choosePlayTypePop = new ChoosePlayTypePop(this);
        choosePlayTypePop.setOnChoosePlayClickListener(this);
    }

    @Override
    protected void initData() {
        //获取下载完成的集合
        downloadList = DownloadModel.getDownloadList(courseName);
        //设置全部的删除状态为false
        DownloadModel.setShowDelete(courseName, false, false);
        // In this branch the adapter stays null and the edit button, the only way into delete
        // mode, is hidden.
        if (downloadList.size() == 0) {
            showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
            downloadEdEdit.setVisibility(View.GONE);
        } else {
            downloadNewAdapter = new DownloadNewAdapter(downloadList);
            downloadNewAdapter.setOnDownloadedClickListener(this);
            downloadedRecyclerView.setAdapter(downloadNewAdapter);
            // expandAll below opens every group, so child items show without a tap. Every later
            // refresh calls it again after setNewData.
            downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            //展开所有子项
            downloadNewAdapter.expandAll();
        }
    }

    @Override
    protected void reloadActivity() {

    }

    //接受更新UI
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage messageEvent) {
        // The event is sticky, so the last posted DownloadMessage is delivered as soon as initView
        // registers. That happens before initData builds the adapter, which is why the null check
        // below is needed.
        switch (messageEvent.type) {
            case Cons.DOWNLOAD_FINISH:
                //列表尚未创建时不刷新
                if (downloadNewAdapter == null) {
                    break;
                }
                // Only DOWNLOAD_FINISH triggers a refresh. Other message types fall through the
                // switch with no effect.
                downloadList = DownloadModel.getDownloadList(courseName);
                downloadNewAdapter.setNewData(downloadList);
                downloadNewAdapter.expandAll();
                break;
        }
    }

    /**
     * 返回目录信息
     */
    @Override
    public void showDataSuccess(CourseDetailEntity.DirectoryEntity data) {
        // Reached after the presenter call from the downloading_more branch succeeds. It forwards
        // the directory, the intent's index and the numeric course id to DownloadSelectActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.COURSE_DIR_DATA, data);
        bundle.putInt(Constant.COURSE_DIR_INDEX, courseIndex);
        bundle.putInt(Constant.COURSEID, Integer.parseInt(courseId));
        startActivity(DownloadSelectActivity.class, bundle);
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @OnClick({R.id.download_ed_title_back, R.id.downloading_more, R.id.download_ed_edit, R.id.downloaded_del, R.id.all_ckb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_ed_title_back:
                finish();
                break;
            case R.id.downloading_more:
                //获取添加的目录信息
                downloadedNewPresenter.getCourseDirectory(courseId, null);
                break;
            case R.id.download_ed_edit:
                if (downloadEdEdit.getText().toString().equals("编辑")) {
                    // The flags true, false turn on the checkboxes with none checked. The model
                    // returns the updated list, which replaces downloadList.
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.VISIBLE);
                    downloadedDel.setVisibility(View.VISIBLE);
                    allCkb.setChecked(false);
                    downloadEdEdit.setText("取消");
                } else if (downloadEdEdit.getText().toString().equals("取消")) {
                    downloadList = DownloadModel.setShowDelete(courseName, false, false);
                    // Clearing the selection here means a delete tapped right after re-entering
                    // edit mode does nothing until checkEvent or select-all rebuilds it.
                    downloadedCheckDatas = null;
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.GONE);
                    downloadedDel.setVisibility(View.GONE);
                    downloadEdEdit.setText("编辑");
                }
                break;
            //全选
            case R.id.all_ckb:
                Log.i("zq", "allCkb" + allCkb.isChecked());
                // A CheckBox has already toggled itself when its click listener runs, so isChecked
                // is the new state. For example, tapping an unchecked box reaches this branch with
                // true and checks every item.
                if (allCkb.isChecked()) {
                    allCkb.setChecked(true);
                    //显示所有子项
                    downloadList = DownloadModel.setShowDelete(courseName, true, true);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                } else {
                    allCkb.setChecked(false);
                    //显示所有子项
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                }
                // The ids are rebuilt from the refreshed list, so both the all and none outcomes
                // replace any earlier partial selection.
                downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
                Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());
                break;
            //删除已选中的节点数据
            case R.id.downloaded_del:
                //如果选中个数为0则不执行删除
                if (downloadedCheckDatas == null || downloadedCheckDatas.isEmpty()) {
                    return;
                }
                Log.i("zqdel", "删除点击的数据" + downloadedCheckDatas.toString());
                // The list is re-read from DownloadModel right after this call to show what
                // remains.
                DownloadBinder.getInstance(this).getDownloadService().calldeleteDownloadInfo(downloadedCheckDatas);

                //已删除刷新列表
                downloadList = DownloadModel.setShowDelete(courseName, false, false);
                if (downloadList.size() == 0) {
                    showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
                    downloadEdEdit.setVisibility(View.GONE);
                } else {
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    downloadEdEdit.setText("编辑");
                }
                allCkb.setVisibility(View.GONE);
                downloadedDel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 反注册Eventbus
     */
    @Override
    public void unRegisterSomething() {
        // Besides unregistering, it clears this course's delete and check flags in DownloadModel
        // on the way out.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DownloadModel.setShowDelete(courseName, false, false);
    }

    @Override
    public void onDeleteDownloadedClick(int position) {

    }

    @Override
    public void onDirDownloadedClick(boolean isOpenTransCode, boolean isVideo, int position, String courseName, String videoCode, String courseUrl, String imgUrl, boolean isShow) {
        // isShow selects the popup for items that can be played more than one way. Otherwise
        // isVideo picks the player directly.
        if (isShow) {
            Log.i("zq", "点击混合弹窗" + videoCode);
            choosePlayTypePop.setData(isOpenTransCode, isVideo, position, courseName, videoCode, courseUrl, imgUrl);
            choosePlayTypePop.showPopupWindow();
        } else {
            if (isVideo) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.COURSE_NAME, courseName);
                bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                bundle.putString(Constant.COURSEID, courseId);
                startActivity(LocalVideoPlayActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.COURSE_NAME, this.courseName);
                bundle.putString(Constant.CATALOG_NAME, courseName);
                bundle.putString(Constant.COURSE_URL_KEY, courseUrl);
                bundle.putInt(Constant.PARENT_INDEX, position);
                bundle.putString(Constant.COURSE_IMG_KEY, imgUrl);
                bundle.putString(Constant.COURSEID, courseId);
                startActivity(AudioLocalPlayActivity.class, bundle);
            }
        }
    }

    @Override
    public void checkEvent() {
        // Runs after the adapter changes a checkbox. The select-all box is checked only when the
        // checked count equals the downloaded count. For example, 3 of 3 checks it and 2 of 3
        // clears it; with 0 downloaded and 0 checked it is also checked.
        downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
        //根据选中状态来确定是否全选
        int downloadedNum = DownloadModel.getDownloadedNum(downloadList);
        if (downloadedCheckDatas.size() == downloadedNum) {
            allCkb.setChecked(true);
        } else {
            allCkb.setChecked(false);
        }
        Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());
    }

    /**
     * 添加兄弟节点
     */
    @Override
    public void addBrother(String overlay) {
        // Adds the id only if it is absent, so the list holds no duplicates. It is a no-op while
        // the list is null, before any selection exists.
        Log.i("zeb", "Ac章节选中添加附属" + overlay + "-----" + downloadedCheckDatas);
        if (downloadedCheckDatas != null && !downloadedCheckDatas.contains(overlay)) {
            downloadedCheckDatas.add(overlay);
        }
    }

    /**
     * 删除兄弟节点
     */
    @Override
    public void removeBrother(String overlay) {
        Log.i("zeb", "Ac章节移除添加附属" + overlay + "-----" + downloadedCheckDatas);
        // Removes one occurrence if present. It is a no-op while the list is null.
        if (downloadedCheckDatas != null && downloadedCheckDatas.contains(overlay)) {
            downloadedCheckDatas.remove(overlay);
        }
    }

    @Override
    public void onChoosePlayClick(boolean isOpen, boolean isVideo, int position, String name, String videoCode, String url, String imageUrl) {
        // Routing matches the non-popup path of onDirDownloadedClick, except that neither bundle
        // here carries COURSEID.
        if (isVideo) {
            Log.i("zq", "弹窗选择视频" + videoCode);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, name);
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
            startActivity(LocalVideoPlayActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, courseName);
            bundle.putString(Constant.CATALOG_NAME, name);
            bundle.putString(Constant.COURSE_URL_KEY, url);
            bundle.putInt(Constant.PARENT_INDEX, position);
            bundle.putString(Constant.COURSE_IMG_KEY, imageUrl);
            startActivity(AudioLocalPlayActivity.class, bundle);
        }
    }
}
