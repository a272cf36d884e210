/*
 * Shows the downloadable directory of one course package, chosen by index from a serialized
 * directory passed in the intent extras, as expandable rows. When a row's download button is
 * clicked, it records the clicked position and finds the clicked catalog id and the id of the item
 * before it in directory order. It then asks the presenter for a download code. onCodeSuccess
 * takes the returned play URL and hands it, with course metadata, to the download service. The
 * clicked-row fields are shared between the click handler and onCodeSuccess, so the success path
 * uses whatever row was clicked last.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.logger.Logger;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.DownloadSelectAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.binder.DownloadBinder;
import com.talrivel.newdemo.contract.DownloadSelectContract;
import com.talrivel.newdemo.course96k.Message.Cons;
import com.talrivel.newdemo.course96k.Message.DownloadMessage;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.model.DownloadModel;
import com.talrivel.newdemo.presenter.DownloadSelectPresenter;
import com.talrivel.newdemo.service.ImplDownloadService;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.StorageUtils;
import com.talrivel.newdemo.widget.UsualDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载课程目录选择
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, CourseDetailEntity> implements DownloadSelectContract.View, DownloadSelectAdapter.OnDownloadClickListener {

    String TAG = "zqdown";
    @BindView(R.id.download_select_title_back)
    ImageView titleBack;
    @BindView(R.id.caching_num)
    TextView cachingNum;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.download_select_list)
    RecyclerView downloadList;
    @BindView(R.id.to_downloading_btn)
    LinearLayout toDownloadingBtn;
    private DownloadSelectPresenter presenter;
    private DownloadSelectAdapter downloadSelectAdapter;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private int index;
    private int courseId;
    private String orderNo;
    private ImplDownloadService downloadService;

    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;
    private boolean isCatalog;
    private boolean isVideo;
    //1,2,3级目录切换条件表
    private Map<String, Integer> changeDirUIMap = new HashMap<>();
    // 目录的所属的分包id
    private int packCourseId;
    // 点击目录的Id
    private int catalogId;
    // 上一个Id
    private int prevCatalogId;
    private int parentCatalogIndex;
    private int catalogIndex;
    private String courseName;
    private String parentName;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_layout);
    }


    @Override
    public void applyResult() {
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        // Keeps the new presenter in the field as well as returning it, because initView and
        // startCourse reach it through the field.
        DownloadSelectPresenter presenter = new DownloadSelectPresenter(this);
        this.presenter = presenter;
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns and does not block: on mobile data with the ONLY_WIFI preference set, the
        // dialog offers settings, while the "continue" action runs an empty callback. It runs on
        // every resume, so coming back from settings checks again.
        if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            UsualDialog usualDialog1 = new UsualDialog();
            usualDialog1.setMessage("已设置为仅允许wifi环境下下载，是否继续？");
            usualDialog1.setOnNegativeClickListener("继续下载", () -> {
            });
            usualDialog1.setOnPositiveClickListener("前去设置", () -> {
                startActivity(SysSettingActivity.class);
            });
            usualDialog1.setPositiveColor(R.color.main_color);
            usualDialog1.show(getSupportFragmentManager(), "UsualDialog");
        }
    }

    @Override
    protected void initView() {
        // Shows the number of downloads in progress and the free storage; onRestart refreshes the
        // same two values.
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
        presenter.attachView(this, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes after returning from another screen such as DownloadingActivity, where the
        // download count may have changed.
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    @Override
    protected void initData() {
        titleBack.setOnClickListener(view -> finish());
        toDownloadingBtn.setOnClickListener(view -> {
            startActivity(DownloadingActivity.class);
        });
        // Without extras, directoryEntity stays null and index stays 0, so generateDatas returns
        // an empty list and no adapter is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            directoryEntity = (CourseDetailEntity.DirectoryEntity) bundle.getSerializable(Constant.COURSE_DIR_DATA);
            index = bundle.getInt(Constant.COURSE_DIR_INDEX, 0);
            courseId = bundle.getInt(Constant.COURSEID, 0);
            orderNo = bundle.getString(Constant.ORDER_NUM_KEY);
        }
        initDirData();
        // The service is only needed later, in onCodeSuccess, so it is fetched after the list is
        // built.
        downloadService = DownloadBinder.getInstance(this).getDownloadService();
    }

    private void initDirData() {
        ArrayList<ArrayList<MultiItemEntity>> arrayLists = generateDatas();
        if (!arrayLists.isEmpty()) {
            // Only the package at index is displayed; arrayLists has one entry per package, so an
            // index past the end throws IndexOutOfBoundsException.
            downloadSelectAdapter = new DownloadSelectAdapter(arrayLists.get(index));
            downloadSelectAdapter.setOnDownloadClickListener(this);
            downloadList.setAdapter(downloadSelectAdapter);
            downloadList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Expands every catalog row so that the sub-items attached in generateDatas are
            // visible.
            downloadSelectAdapter.expandAll();
        }
    }


    @Override
    public void onDirDownloadClick(boolean isCatalog, boolean isVideo, int parentCatalogIndex, int catalogIndex, int catalogId, String courseName, String parentName) {
        Log.i(TAG, "点击的是否是视频" + isVideo);
        // Saved into fields because the download-code request finishes later and onCodeSuccess
        // passes these values to the download service.
        this.isCatalog = isCatalog;
        this.isVideo = isVideo;
        this.parentCatalogIndex = parentCatalogIndex;
        this.catalogIndex = catalogIndex;
        this.catalogId = catalogId;
        this.courseName = courseName;
        this.parentName = parentName;
        // 填充级别跟index的映射表
        changeDirUIMap.put(Constant.DIR_LEVEL_1, index);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, parentCatalogIndex);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, catalogIndex);
        // 参数是二级还是三级目录,变成有序int的
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, isCatalog ? 0 : 1);
        // 运行课程
        startCourse();
    }

    private void startCourse() {
        // Both keys are always filled by onDirDownloadClick before this runs, so the unboxing of
        // get() does not meet a null here.
        if (changeDirUIMap.get(Constant.DIR_LEVEL_1) != -1 && changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) != -1) {
            // 有是有效的值
            try {
                // Any bad index or null list in the directory throws inside the try and ends in
                // the "no valid course" toast.
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course = directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1)).getCourse();
                packCourseId = course.getId();
                if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == 0) {
                    // 是二级目录,二级目录播放自己
                    int cPosi = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    catalogId = course.getCatalogList().get(cPosi).getId();
                    // prevCatalogId is the item just before the clicked one in reading order, or 0
                    // for the very first. Example: clicking catalog 2 when catalog 1 has sub-items
                    // with ids 11 and 12 gives 12; if catalog 1 has no sub-items, it gives catalog
                    // 1's own id.
                    if (cPosi == 0) {
                        prevCatalogId = 0;
                    } else {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = course.getCatalogList().get(cPosi - 1);
                        if (catalogListBean.getSubCatalogList() != null && !catalogListBean.getSubCatalogList().isEmpty()) {
                            prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1).getId();
                        } else {
                            prevCatalogId = catalogListBean.getId();
                        }
                    }
                } else {
                    // 是三级目录,播放的是自己,上一个是目录结构中,自己的上一个
                    int cPosi = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    int sbCPosi = changeDirUIMap.get(Constant.DIR_LEVEL_3);
                    catalogId = course.getCatalogList().get(cPosi).getSubCatalogList().get(sbCPosi).getId();
                    // For the first sub-item of a catalog, the previous item is looked up in the
                    // preceding catalog, using the same rule as the second-level case.
                    if (sbCPosi == 0){
                        // 如果是二级目录下的第一个
                        if (cPosi == 0){
                            prevCatalogId = 0;
                        }else {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean = course.getCatalogList().get(cPosi - 1);
                            if (catalogListBean.getSubCatalogList() != null && !catalogListBean.getSubCatalogList().isEmpty()) {
                                prevCatalogId = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1).getId();
                            } else {
                                prevCatalogId = catalogListBean.getId();
                            }
                        }
                    }else {
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = course.getCatalogList().get(cPosi).getSubCatalogList();
                            // For a later sub-item, the previous item is its sibling. Example:
                            // sbCPosi 2 gives the id of sub-item 1 in the same catalog.
                            prevCatalogId = subCatalogList.get(sbCPosi - 1).getId();
                    }
                }
                // Sends, as strings, the package id, the clicked item id, the outer course id from
                // the extras, and the previous item id.
                presenter.getResDownloadCode(String.valueOf(packCourseId),
                        String.valueOf(catalogId),
                        String.valueOf(courseId),
                        String.valueOf(prevCatalogId));
            } catch (Exception e) {
                // Every failure while walking the directory is reduced to a log line and a toast;
                // no request is sent.
                Logger.i(e.getMessage());
                showShortToast("没有有效的课程!");
            }
        } else {
            showShortToast("没有有效的课程!");
        }
    }

    @Override
    public void onCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        // The material's play URL is what gets passed to the download service as the code.
        String videoCode = playCodeInfoEntity.getEntity().getMaterial().getPlayUrl();
        Log.i("wtf", "videoCode:" + videoCode);
        // The position and label values come from the most recent click, so a second click before
        // the first code returns overwrites them. The cover image and course name are read from
        // the displayed package at index.
        downloadService.gotoDownload(videoCode,
                isCatalog,
                isVideo,
                parentCatalogIndex,
                catalogIndex,
                courseId,
                directoryEntity.getEntity().get(index).getCourse().getImageMap().getMobileUrlMap().getLarge(),
                directoryEntity.getEntity().get(index).getCourse().getCourseName(),
                courseName,
                parentName,
                index);
        // Refreshes the in-progress count after the download is handed off.
        cachingNum.setText(String.valueOf(DownloadModel.getDownloadingNum()));
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Delivered on the main thread so the toasts can touch the UI. Because it is sticky, the last
     * posted DownloadMessage also arrives when the subscriber registers. Message types other than
     * these three are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage event) {
        if (event.type == Cons.HASDOWNLOAD) {
            showShortToast("该文件已在下载列表中!");
        } else if (event.type == Cons.ADD_DOWNLOAD_SUCCESS) {
            showShortToast("添加至下载列表成功!");
        } else if (event.type == Cons.DOWNLOAD_ERROR) {
            showShortToast("源文件错误,下载失败!");
        }
    }

    /**
     * Builds one row list per package, with only catalogs as top-level rows. The sub-items are
     * attached to each catalog with addSubItem, so the adapter's expand shows them. The same
     * dirsDatas object is cleared and reused on every call.
     */
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();

        } else {
            dirsDatas.clear();
        }
        // A null directory or entity list leaves the result empty.
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entityList = directoryEntity != null ? directoryEntity.getEntity() : null;
        if (directoryEntity != null && entityList != null) {
            for (int i = 0; i < entityList.size(); i++) {
                ArrayList<MultiItemEntity> res = new ArrayList<>();
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityList.get(i).getCourse().getCatalogList();
                if (catalogList != null) {
                    for (int j = 0; j < catalogList.size(); j++) {
                        res.add(catalogList.get(j));
                        // The hasSubItem check stops sub-items from being attached twice when this
                        // runs again on the same entities.
                        if (catalogList.get(j).getSubCatalogList() != null && !catalogList.get(j).hasSubItem()) {
                            for (int k = 0; k < catalogList.get(j).getSubCatalogList().size(); k++) {
                                catalogList.get(j).addSubItem(catalogList.get(j).getSubCatalogList().get(k));
                            }
                        }
                    }
                }
                // A package with no catalog list still adds an empty list, so positions in the
                // result stay aligned with index.
                dirsDatas.add(res);
            }
        }
        return dirsDatas;
    }


}
