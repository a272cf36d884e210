/*
 * Shows the chapter tree of a course, or of one course at a time inside a package, in a
 * RecyclerView, and routes taps on its items and toolbar buttons to other screens. Data arrives
 * through EventBus: a sticky DirectoryMessage supplies the directory and course id. initMyData and
 * generateDatas turn these into one list of top-level catalog items per course, and index chooses
 * which list the adapter shows. Other events set the purchase flag, the share info, the selected
 * chapter and whether questions are allowed, and these fields gate the download, feedback,
 * question and exam actions. Chapter taps go out again as a CourseMessage, a record-time event and
 * a reused Message. The fragment registers with EventBus in initData and unregisters in
 * unRegisterSomething.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.DownloadSelectActivity;
import com.talrivel.newdemo.activity.FeedBackActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.PutQuestionActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.entity.AddRecordTimeEntity;
import com.talrivel.newdemo.entity.CheckExamEvent;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.CourseFrgToAcMessage;
import com.talrivel.newdemo.entity.CourseMessage;
import com.talrivel.newdemo.entity.DirectoryMessage;
import com.talrivel.newdemo.entity.UpdateQusEvent;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.BottomDialog;
import com.talrivel.newdemo.widget.CoursePayPop;
import com.talrivel.newdemo.widget.OpenExamPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情directory页面
 */

public class CourseDetailDirectoryFragment extends BaseFragment implements CourseDetailDirectoryAdapter.OnDirClickListener {
    private static final String TAG = "yeyeye";
    @BindView(R.id.course_detail_directory_recyclerView)
    RecyclerView courseDetailDirectoryRecyclerView;


    private CourseDetailDirectoryAdapter courseDetailDirectoryAdapter;

    /**
     * Empty list handed to the adapter when it is created; later setNewData calls replace what the
     * adapter shows with entries of dirsList.
     */
    private List<MultiItemEntity> dirDatas;
    /**
     * Built by generateDatas with one inner list per course; dirsList holds the returned
     * reference, so after the first build both fields name the same list.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;
    private ArrayList<ArrayList<MultiItemEntity>> dirsList;


    /**
     * Position of the course being shown, used both in directoryEntity.getEntity() and in
     * dirsList; it starts at the first course.
     */
    private int index = 0;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;

    private LinearLayoutManager manager;

    /**
     * Set to true only by getDetailInfoIsBuy and never cleared here; feedback and exams require
     * it.
     */
    private boolean isBuy;

    private int courseId;

    private String courseType = "";
    /**
     * Encodes the teacher as teacher id plus one, so 0 means questions are not allowed; a teacher
     * id of 7 is stored as 8, and the question button sends 8 - 1 = 7.
     */
    private  int isQa;
    private int packCourseId;
    private CourseMessage courseMessage;
    /**
     * Reused for every post from onDirClick, with what fixed at 24 in initData.
     */
    private Message updateFeedMsg;
    private HashMap changeDirUIMap;
    /**
     * Chapter picked last, or -1 until one is picked; the feedback and question actions reject any
     * value below 1.
     */
    private int catalogId = -1;
    /**
     * Material id from the previous onDirClick, sent with the next record-time event.
     */
    private int lastMaterialId;

    @BindView(R.id.dir_courseName)
    TextView dirCourseName;
    @BindView(R.id.directory_title)
    RelativeLayout directoryTitle;
    @BindView(R.id.course_detail_directory_question_rbt)
    RadioButton course_detail_directory_question_rbt;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;

    @Override
    protected int injectTarget() {
        return R.id.dir_stateView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_directory;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // localUserId is inherited and re-read on every resume, so a login done in another screen
        // takes effect when the user returns here.
        localUserId = PreferencesUtils.getInt(getActivity(),
                Constant.USERIDKEY);

    }

    @Override
    protected void initView() {
        // Vertical and not reversed; it is attached to the RecyclerView in initData, not here.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // initData may run again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showLoadingView();
        // The previous/next course bar is shown only for package courses, because only a package
        // holds more than one course to step through.
        courseType = getArguments().getString(Constant.COURSE_TYPE_KEY);
        if (!TextUtils.isEmpty(courseType)) {
            if (courseType.equals(Constant.PACKAGE)) {
                directoryTitle.setVisibility(View.VISIBLE);
            } else {
                directoryTitle.setVisibility(View.GONE);
            }
        } else {
            directoryTitle.setVisibility(View.GONE);
        }

        // The flag and what values of 24 are set once here; both objects are then mutated and
        // posted again on each chapter tap.
        courseMessage = new CourseMessage();
        courseMessage.flag = 24;
        updateFeedMsg = new Message();
        updateFeedMsg.what = 24;
        // Clearing the list instead of replacing it keeps any reference already held to it.
        if (dirDatas == null)
            dirDatas = new ArrayList<>();
        else
            dirDatas.clear();

        courseDetailDirectoryAdapter = new CourseDetailDirectoryAdapter(dirDatas, getActivity());

        courseDetailDirectoryAdapter.setOnDirClickListener(this);
        courseDetailDirectoryRecyclerView.setAdapter(courseDetailDirectoryAdapter);
        courseDetailDirectoryRecyclerView.setLayoutManager(manager);
        // Expands every group so sub-catalogs show without a tap.
        courseDetailDirectoryAdapter.expandAll();

    }

    /**
     * As a sticky subscriber, this also receives the latest DirectoryMessage posted before
     * registration. Only messages whose what is 21 load data, and a null directory shows the empty
     * view whatever its what is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directory) {
        if (directory.directoryEntity != null) {
            if (directory.what == 21) {
                Log.i(TAG, "目录收到数据");
                directoryEntity = directory.directoryEntity;
                courseId = directory.courseId;
                initMyData();
            }
        } else {
            showEmptyView("该课程没有有效的目录");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // Only messages whose what is 120 are kept; the share and download actions read this
        // later.
        if (message.what == 120) {
            courseDetailToOtherMessage = message;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDirUI(Message msg) {
        // The map must hold all four level keys with Integer values, since each is cast to int
        // when read.
        if (msg.what == 1103) {
            changeDirUIMap = (HashMap) msg.obj;
            int level1 = (int) changeDirUIMap.get(Constant.DIR_LEVEL_1);
            int level2 = (int) changeDirUIMap.get(Constant.DIR_LEVEL_2);
            int level3 = (int) changeDirUIMap.get(Constant.DIR_LEVEL_3);

            moveToIndexCourse((int) changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG), level1, level2, level3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent message) {
        if (message.isQa()) {
            // Uses the same plus-one encoding as onDirClick, so a teacher id of 0 still gives a
            // non-zero value.
            isQa = message.getTeacherId()+1;
        } else {
            isQa = 0;
        }
        catalogId = message.getCatalogId();

    }

    private void initMyData() {
        // With no courses, the title is left alone and generateDatas returns an empty list, which
        // leads to the empty view below.
        if (!directoryEntity.getEntity().isEmpty()) {
            dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            // packCourseId is taken here only for package courses; nextCourse and lastCourse set
            // it for any type.
            if (courseType.equals(Constant.PACKAGE)) {
                packCourseId = directoryEntity.getEntity().get(index).getId();
            }
        }
        dirsList = generateDatas();
        if (dirsList == null || dirsList.size() == 0) {
            showEmptyView("该课程没有有效的目录");
            courseDetailDirectoryAdapter.setNewData(null);
        } else {
            // index must lie within dirsList, which has one entry per course in the directory.
            ArrayList<MultiItemEntity> multiItemEntities = dirsList.get(index);
            if (multiItemEntities == null || multiItemEntities.size() == 0) {
                showEmptyView("该课程没有有效的目录");
            } else {
                showContentView();
            }
            // Called even for an empty list, so the adapter is cleared rather than left showing
            // the previous course.
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }

    /**
     * Each course gives one list holding only its top-level catalog beans; their sub-catalogs are
     * attached as sub items and shown through the adapter's expand.
     */
    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {

        if (dirsDatas == null)
            dirsDatas = new ArrayList<>();
        else
            dirsDatas.clear();

        List<CourseDetailEntity.DirectoryEntity.EntityBean> beans;
        beans = directoryEntity.getEntity();
        for (int i = 0; i < beans.size(); i++) {
            ArrayList<MultiItemEntity> beanTemp = new ArrayList<>();
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = beans.get(i)
                    .getCourse().getCatalogList();
            if (catalogList != null) {
                for (int j = 0; j < catalogList.size(); j++) {
                    beanTemp.add(catalogList.get(j));
                    // The catalog beans belong to directoryEntity and outlive this call, so
                    // hasSubItem stops a rebuild from adding children twice. A catalog with 3
                    // sub-catalogs keeps 3 sub items on the second call, not 6.
                    if (catalogList.get(j).getSubCatalogList() != null && !catalogList.get(j).hasSubItem()) {
                        for (int k = 0; k < catalogList.get(j).getSubCatalogList().size(); k++) {
                            catalogList.get(j).addSubItem(catalogList.get(j).getSubCatalogList().get(k));
                        }
                    }
                }
            }
            dirsDatas.add(beanTemp);
        }

        return dirsDatas;
    }

    /**
     * Most actions need a logged-in user, and chapter actions also need catalogId from a chapter
     * tap or an UpdateQusEvent.
     */
    @OnClick({R.id.course_detail_directory_advisory, R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_share_rbt,
            R.id.course_detail_directory_feedback_rbt, R.id.dir_title_last, R.id.dir_title_next, R.id.dir_title_last_tv, R.id.dir_title_next_tv,R.id.course_detail_directory_question_rbt})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.course_detail_directory_advisory:
                if (getActivity() != null) {
                    // The host activity must be a CourseDetailActivity, or this cast throws.
                    String webUrl = ((CourseDetailActivity) getActivity()).webUrl;
                    //如果有网页
                    if (!TextUtils.isEmpty(webUrl)) {
                        bundle.putString("url", webUrl);
                        bundle.putString("title", "在线咨询");
                        startActivity(WebBrowserActivity.class, bundle);
                    } else {
                        showShortToast("暂时没有咨询");
                    }
                }
                break;

            case R.id.course_detail_directory_download_rbt:

                // bundleHere is inherited and passed unchanged to the login screen.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    bundle = new Bundle();
                    // The download screen receives the whole directory plus the current course
                    // index, not only the visible list.
                    bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                    bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                    bundle.putInt(Constant.COURSEID, courseId);
                    // The order number is added only after share info with what 120 has arrived.
                    if (courseDetailToOtherMessage != null) {
                        bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage.orderNo);
                    }
                    startActivity(DownloadSelectActivity.class, bundle);
                }
                break;

            case R.id.course_detail_directory_share_rbt:
                // Does nothing until share info has arrived.
                if (courseDetailToOtherMessage != null) {
                    BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    bottomDialog.show(getActivity(), 0);
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // Feedback requires login, purchase and a selected chapter, checked in that
                    // order.
                    if (isBuy) {
                        if (catalogId < 1) {
                            showShortToast("请选择章节后再评价");
                            return;
                        }
                        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                        intent.putExtra(Constant.COURSEID, courseId);
                        intent.putExtra(Constant.CATALOG_ID, catalogId);
                        startActivity(intent);
                    } else {
                        showShortToast("请购买后再评价");
                    }
                }
                break;
            case R.id.course_detail_directory_question_rbt:
                // This path has no login check; it needs only a chapter and a non-zero isQa.
                if (catalogId < 1) {
                    showShortToast("请选择章节后再提问!");
                    return;
                }
                if (isQa == 0) {
                    showShortToast("该章节不允许提问!");
                    return;
                }
                CourseDetailActivity activity = (CourseDetailActivity) getActivity();
                Intent putquestion = new Intent();
                putquestion.setClass(getActivity(), PutQuestionActivity.class);
                // Undoes the plus-one encoding to recover the teacher id.
                putquestion.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                // For a package, the activity's packCourseId is sent as the course and its
                // courseId as the package.
                if (courseType.equals("PACKAGE")) {
                    putquestion.putExtra("courseId", activity.packCourseId);
                    putquestion.putExtra("packageId", activity.courseId);
                } else {
                    putquestion.putExtra("courseId", activity.courseId);
                }
                putquestion.putExtra("catalogId", catalogId);
                startActivity(putquestion);
                break;

            case R.id.dir_title_last_tv:
            case R.id.dir_title_last:
                lastCourse();

                break;
            case R.id.dir_title_next_tv:
            case R.id.dir_title_next:
                nextCourse();

                break;
        }
    }

    /**
     * ISCATALOG_NO marks the third-level sub-catalog as checked and ISCATALOG_YES the second-level
     * catalog. For example, ISCATALOG_NO with 1, 2, 0 checks the first sub-catalog of the third
     * catalog of the second course.
     */
    private void moveToIndexCourse(int catalogFlag, int dirIndex, int level2DirIndex, int level3DirIndex) {
        if (catalogFlag == Constant.ISCATALOG_NO) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(dirIndex).getCourse().getCatalogList()
                    .get(level2DirIndex).getSubCatalogList()
                    .get(level3DirIndex).getId());
        } else if (catalogFlag == Constant.ISCATALOG_YES) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(dirIndex).getCourse().getCatalogList()
                    .get(level2DirIndex)
                    .getId());
        }

        // Redraws so the new check mark shows even when the course does not change.
        courseDetailDirectoryAdapter.notifyDataSetChanged();
        // The lists are rebuilt only when the event points at another course.
        if (index == dirIndex) {

        } else {
            index = dirIndex;
            initMyData();
        }

    }

    /**
     * 课程下一个
     */
    private void nextCourse() {
        // An empty or unbuilt dirsList gives the same last-course message as being at the end.
        if (dirsList != null && dirsList.size() > 0) {
            if (index == dirsList.size() - 1) {
                showShortToast("已经是最后一个课程!");
            } else if (index < dirsList.size() - 1) {
                index++;
                dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
                // Set for every course type, unlike initMyData, which sets it only for packages.
                packCourseId = directoryEntity.getEntity().get(index).getId();
                // For an empty course only the empty view is shown; the adapter is handed only
                // non-empty lists.
                if ((dirsList.get(index) == null || dirsList.get(index).size() == 0)) {
                    showEmptyView("该课程没有有效的目录");
                } else {
                    showContentView();
                    courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
                    courseDetailDirectoryAdapter.expandAll();
                }
            }
        } else {
            showShortToast("已经是最后一个课程!");
        }
    }

    /**
     * 课程前一个
     */
    private void lastCourse() {
        // Any index above 0 was reached through nextCourse or moveToIndexCourse, and both run
        // after dirsList is built.
        if (index == 0) {
            showShortToast("已经是第一个课程!");
        } else if (index > 0) {
            index--;
            dirCourseName.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            packCourseId = directoryEntity.getEntity().get(index).getId();
            if ((dirsList.get(index) == null || dirsList.get(index).size() == 0)) {
                showEmptyView("该课程没有有效的目录");
            } else {
                showContentView();
                courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
                courseDetailDirectoryAdapter.expandAll();

            }
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }


    @Override
    protected void doRetry() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        // Pairs with the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDirClick(boolean isCatalog, int i, int j, int Catalog_id, String courseName, String materialPath, String questionIds, boolean Qs, int id, int lastMaterialId) {
        // A tap by a logged-out user only opens login; nothing is posted and no state changes.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            if (!TextUtils.isEmpty(materialPath)) {
                // The event is given the previous tap's material id, and the new one is stored
                // only afterward, so each record-time event refers to the material opened before.
                notifyParentActivity(isCatalog, i, j, Catalog_id, courseName, questionIds,this.lastMaterialId);
                this.lastMaterialId = lastMaterialId;
            } else {
                ToastUtil.showShort("该节未上传任何内容");
            }
            // Posted even when the chapter has no material: obj carries the chapter id, arg1 the
            // course index and arg2 the same plus-one teacher value as isQa.
            updateFeedMsg.obj = Catalog_id;
            updateFeedMsg.arg1 = index;
            if (Qs) {
                updateFeedMsg.arg2 = isQa = id + 1;
            } else {
                isQa = 0;
                updateFeedMsg.arg2 = 0;
            }
            EventBus.getDefault().post(updateFeedMsg);
            // Updated after notifyParentActivity, so the record-time event built there still
            // carries the earlier chapter id.
            catalogId = Catalog_id;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckExamEvent(CheckExamEvent event) {
        // Audio events are ignored here.
        if (!event.isAudio()) {
            checkToCourseExam(event.getCatalogId(),event.getMaterialId(),event.getQuestionIds(),event.isCatalog(),event.isSame(),event.isAuto());
        }
    }

    /**
     * Logged out leads to login and not bought leads to the pay popup. Otherwise an exam opens
     * when questionIds is non-empty: after the popup's exit click when isAuto is true, or at once
     * when it is false.
     */
    public void checkToCourseExam(int Catalog_id,int Material_id,String questionIds,boolean isCatalog,boolean same,boolean isAuto) {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            if (isBuy) {
                // With no questionIds, a toast appears only when same is false, and its text
                // depends on isCatalog.
                if (!TextUtils.isEmpty(questionIds)) {
                    if (isAuto) {
                        OpenExamPop pop = new OpenExamPop(getActivity());
                        pop.setOnExamExitClickListener(new OpenExamPop.OnExamExitClickListener() {
                            @Override
                            public void onExamExitClick() {
                                Bundle bundle = new Bundle();
                                bundle.putInt(Constant.COURSEID, courseId);
                                bundle.putInt(Constant.CATALOG_ID, Catalog_id);
                                if (courseType.equals(Constant.PACKAGE)) {
                                    bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
                                } else {
                                    // -1 marks a course that is not part of a package.
                                    bundle.putInt(Constant.PACKCOURSE_ID, -1);
                                }
                                bundle.putBoolean("Course", true);
                                startActivity(ExamBeginAcitivity.class, bundle);
                            }
                        });
                        pop.showPopupWindow();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.COURSEID, courseId);
                        bundle.putInt(Constant.CATALOG_ID, Catalog_id);
                        if (courseType.equals(Constant.PACKAGE)) {
                            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
                        } else {
                            bundle.putInt(Constant.PACKCOURSE_ID, -1);
                        }
                        bundle.putBoolean("Course", true);
                        startActivity(ExamBeginAcitivity.class, bundle);
                    }
                } else if (!same)
                    showShortToast(isCatalog ? "该章节还没有上传课程!" : "该小节还没有上传课程!");
            } else {

                // Confirming payment opens the order screen with the course id, the course type
                // and the course order type.
                CoursePayPop pop = new CoursePayPop(getActivity());
                pop.setOnPayClickListener(() -> startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                        .end()));
                pop.showPopupWindow();
            }
        }
    }

    private void notifyParentActivity(boolean isCatalog, int i, int j, int Catalog_id, String courseName, String qsIds,int lastMaterialId) {

        // Built from the fields catalogId and packCourseId, not the parameters, so it uses the
        // values from before the current tap.
        EventBus.getDefault().post(new AddRecordTimeEntity(courseId, catalogId, packCourseId, 0L,lastMaterialId));

        Log.i("wtf", "qusIds:" + qsIds);

        // The same courseMessage object is overwritten and posted on each tap, with flag 24 from
        // initData.
        courseMessage.id = Catalog_id;
        courseMessage.qusIds = qsIds;
        courseMessage.courseName = courseName;

        courseMessage.parentIndex = i;
        courseMessage.subIndex = j;
        courseMessage.courseIndex = index;
        Log.i("zqin", "索引" + i + "----" + j);
        courseMessage.isCatalog = isCatalog;
        EventBus.getDefault().post(courseMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage courseFrgToAcMessage) {
        // Only messages whose what is 1102 mark the course as bought; other values leave isBuy
        // unchanged.
        if (courseFrgToAcMessage.what == 1102) {
            isBuy = true;
        }

    }


}
