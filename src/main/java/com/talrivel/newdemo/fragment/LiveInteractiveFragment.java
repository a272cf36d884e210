/*
 * Shows a horizontal list of classes bound to a course, plus a bar of action buttons for download,
 * feedback, sharing, consulting and asking questions. initView reads the course id, course type
 * and live flag from the arguments and sets up the list. initData attaches the presenter and
 * requests the classes, which arrive through setClassBindingCourse. EventBus subscribers fill
 * shared state (the current catalog id, the isQa flag, the directory, share info and live question
 * data), and onViewClicked later reads that state to decide whether to open a screen or show a
 * toast. Several branches cast the host activity to CourseDetailActivity or LiveDetailNewAct, so
 * each button expects a specific host.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.CourseDetailActivity;
import com.talrivel.newdemo.activity.DownloadSelectActivity;
import com.talrivel.newdemo.activity.FeedBackActivity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.PutQuestionActivity;
import com.talrivel.newdemo.activity.WebBrowserActivity;
import com.talrivel.newdemo.adapter.CourseClassAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.community.ClassDetailsActivity;
import com.talrivel.newdemo.contract.LiveInteractiveContract;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.DirectoryMessage;
import com.talrivel.newdemo.entity.LiveInteractiveEntity;
import com.talrivel.newdemo.entity.QaEvent;
import com.talrivel.newdemo.entity.UpdateQusEvent;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.presenter.LiveInteractivePresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.widget.BottomDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveInteractiveFragment extends BaseFragment<LiveInteractivePresenter, LiveInteractiveEntity> implements LiveInteractiveContract.View {


    @BindView(R.id.live_class_list_view)
    RecyclerView liveClassListView;
    /**
     * Hidden by default; initData shows it and hides bottomLine only when isLive is set.
     */
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.course_detail_bottom_line)
    RadioGroup bottomLine;
    private CourseClassAdapter courseClassAdapter;
    private String packageId, courseType;
    /**
     * Read from the arguments and 0 when absent; sent to the presenter as text and to the
     * download, feedback and live question screens.
     */
    private int courseId;
    /**
     * Set only from a sticky DirectoryMessage and passed unchanged to DownloadSelectActivity, so
     * it is null there if no such message has arrived.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * index is the directory position taken from the Message event. Example for isQa: a chapter
     * that allows questions, with teacher id 7, stores 8, and the question buttons send 8 - 1 = 7.
     */
    private int index, isQa; //0代表不可提问，否则为讲师id+1
    /**
     * Kept as text and parsed on click; it is accepted only when non-empty and at least 1, so "0"
     * leads to the 'only the playing chapter' toast.
     */
    private String catalogId;
    /**
     * Sticky share and order info; while it is null, share does nothing and download sends a null
     * order number.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Picks the QaEvent-based branch for live_qus and the live button bar.
     */
    private boolean isLive;
    /**
     * Filled only by onQaEvent; a liveCatalogId below 1 blocks live questions.
     */
    private int liveCatalogId, liveTeacherId;
    private boolean isLiveQa;

    @Override
    public LiveInteractivePresenter getPresenter() {
        return new LiveInteractivePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_interactive;
    }

    @Override
    protected int injectTarget() {
        return R.id.live_interactive_content;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the login checks in onViewClicked see the current user after
        // returning from LoginActivity or any other screen.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Without arguments the fields keep their Java defaults: courseId 0, courseType null,
        // isLive false.
        if (arguments != null) {
            courseId = arguments.getInt(Constant.COURSEID, 0);
            courseType = arguments.getString(Constant.COURSE_TYPE_KEY, "");
            isLive = arguments.getBoolean("isLive", false);
        }
        courseClassAdapter = new CourseClassAdapter();
        liveClassListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        liveClassListView.setAdapter(courseClassAdapter);
        // Opens ClassDetailsActivity with the tapped class's id, name and small mobile image URL;
        // a null item is ignored.
        courseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean entityBean = courseClassAdapter.getItem(position);
            if (entityBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, entityBean.getId());
                bundle.putString(Constant.CLASS_NAME, entityBean.getName());
                bundle.putString(Constant.USER_HEAD_URL, entityBean.getImageMap().getMobileUrlMap().getSmall());
                startActivity(ClassDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the request so the presenter can call back into this
        // fragment.
        mPresenter.attachView(this, getActivity());
        // The loading view stays up until setClassBindingCourse or applyResult switches to the
        // content view.
        showLoadingView();
        mPresenter.getClassBindingCourse(String.valueOf(courseId));
        if (isLive) {
            llTop.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> entityBean) {
        showContentView();
        // setNewData replaces the whole list rather than appending.
        courseClassAdapter.setNewData(entityBean);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataSuccess(LiveInteractiveEntity liveInteractiveEntity) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void applyResult() {
        // Only leaves the loading state; no data is changed.
        showContentView();
    }

    @OnClick({R.id.live_qus, R.id.live_test, R.id.live_form, R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_advisory, R.id.course_detail_directory_question_rbt, R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_detail_directory_advisory:
                Bundle bundle = new Bundle();
                // Uses the host's webUrl as the page to open, under a fixed title.
                bundle.putString("url", ((CourseDetailActivity) getActivity()).webUrl);
                bundle.putString("title", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
                break;
            case R.id.course_detail_directory_download_rbt:
                // A user id equal to the default means nobody is logged in, so the login screen
                // opens and the action stops.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Carries the directory, its index, the course id and the order number, which may
                // be null.
                Bundle dbundle = new Bundle();
                dbundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                dbundle.putInt(Constant.COURSE_DIR_INDEX, index);
                dbundle.putInt(Constant.COURSEID, courseId);
                dbundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage != null ? courseDetailToOtherMessage.orderNo : null);
                startActivity(DownloadSelectActivity.class, dbundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Feedback needs both a login and a purchase recorded on the host activity.
                if (!((CourseDetailActivity) getActivity()).isBuy) {
                    showShortToast("请购买后再评价!");
                    return;
                }
                // Example: catalogId "12" opens feedback for catalog 12, while an empty value or
                // "0" shows the toast.
                if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                    Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, Integer.parseInt(catalogId));
                    startActivity(intent);
                } else {
                    showShortToast("只能向正在播放的章节问答专家提问");
                }
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                //点击提问按钮，跳转到提问界面，向专家提问
                if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                    if (isQa == 0) {
                        showShortToast("该章节不允许提问!");
                        return;
                    }
                    CourseDetailActivity detailActivity = (CourseDetailActivity) getActivity();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PutQuestionActivity.class);
                    // Decodes the stored value: isQa 8 sends teacher id 7.
                    intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                    // For a package, the host's packCourseId goes out as courseId and the host's
                    // courseId as packageId; otherwise only courseId is sent.
                    if (courseType.equals("PACKAGE")) {
                        intent.putExtra("courseId", detailActivity.packCourseId);
                        intent.putExtra("packageId", detailActivity.courseId);
                    } else {
                        intent.putExtra("courseId", detailActivity.courseId);
                    }
                    // catalogId is sent as a String here, but the live branch below sends it as an
                    // int, so the receiver gets either type.
                    intent.putExtra("catalogId", catalogId);
                    startActivity(intent);
                } else {
                    showShortToast("只能向正在播放的章节问答专家提问");
                }
                break;
            case R.id.course_detail_directory_share_rbt:
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                }
                break;
            case R.id.live_qus:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                //点击提问按钮，跳转到提问界面，向专家提问
                if (isLive) {
                    if (liveCatalogId < 1) {
                        showShortToast("只能向正在播放的章节问答专家提问");
                        return;
                    }
                    if (!isLiveQa) {
                        showShortToast("该章节不允许提问!");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PutQuestionActivity.class);
                    intent.putExtra(Constant.TEACHERID_KEY, liveTeacherId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("catalogId", liveCatalogId);
                    startActivity(intent);
                } else {
                    // Outside live mode this repeats the course_detail_directory_question_rbt
                    // logic.
                    CourseDetailActivity detailActivity = (CourseDetailActivity) getActivity();
                    if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                        if (isQa == 0) {
                            showShortToast("该章节不允许提问!");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PutQuestionActivity.class);
                        intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                        if (courseType.equals("PACKAGE")) {
                            intent.putExtra("courseId", detailActivity.packCourseId);
                            intent.putExtra("packageId", detailActivity.courseId);
                        } else {
                            intent.putExtra("courseId", detailActivity.courseId);
                        }
                        intent.putExtra("catalogId", catalogId);
                        startActivity(intent);
                    } else {
                        showShortToast("只能向正在播放的章节问答专家提问");
                    }
                }
                break;
            case R.id.rb_feedback:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // These three buttons delegate to LiveDetailNewAct; only feedback requires a login
                // first.
                LiveDetailNewAct detailNewAct1 = (LiveDetailNewAct) getActivity();
                detailNewAct1.feedback();
                break;
            case R.id.rb_share:
                LiveDetailNewAct detailNewAct2 = (LiveDetailNewAct) getActivity();
                detailNewAct2.share();
                break;
            case R.id.rb_consult:
                LiveDetailNewAct detailNewAct3 = (LiveDetailNewAct) getActivity();
                detailNewAct3.openAdvisory();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent updateQusEvent) {
        if (updateQusEvent.isQa()) {
            isQa = updateQusEvent.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(updateQusEvent.getCatalogId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        // Only messages whose what is 21 are taken. Because the subscription is sticky, the last
        // one posted before registration is delivered too.
        if (directoryMessage.what == 21) {
            directoryEntity = directoryMessage.directoryEntity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        if (message.what == 24) {
            int catalogId = (int) message.obj;
            index = message.arg1;
            isQa = message.arg2;
            this.catalogId = String.valueOf(catalogId);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // Only messages whose what is 120 are kept; as a sticky subscription, it receives the last
        // one posted before registration.
        if (message.what == 120) {
            courseDetailToOtherMessage = message;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent event) {
        liveCatalogId = event.getLiveCatalogId();
        liveTeacherId = event.getLiveTeacherId();
        isLiveQa = event.isLiveQa();
    }
}
