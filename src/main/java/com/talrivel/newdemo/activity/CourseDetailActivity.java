/*
 * Runs a course detail screen with a 16:9 video player above four tabbed fragments, and plays
 * whichever lesson of the course directory is selected. Playback position lives in changeDirUIMap,
 * which holds the level-1 course index, the level-2 catalog index, the level-3 sub-catalog index
 * and a catalog flag. startCourse turns that map into catalogId and prevCatalogId and calls the
 * presenter's checkPlay. checkPlaySuccess then asks for a play code, and onPlayCodeSuccess hands
 * the material to the in-page player (after NSKUtils resolves its URL), an audio screen, a
 * document screen or a live room. Fragments and this activity talk over EventBus, using a sticky
 * DirectoryMessage, CourseMessage flag 24 and android Message codes 1101–1104. Study time goes to
 * RecordStudyTools when a lesson is switched, completed or left, or when a live room ends.
 */
package com.talrivel.newdemo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.CourseDirPlayContract;
import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.entity.AddRecordTimeEntity;
import com.talrivel.newdemo.entity.CheckDownloadEvent;
import com.talrivel.newdemo.entity.CheckExamEvent;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.CourseFrgToAcMessage;
import com.talrivel.newdemo.entity.CourseMessage;
import com.talrivel.newdemo.entity.DirectoryMessage;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.entity.UpdateQusEvent;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.fragment.CourseDetailDirectoryFragment;
import com.talrivel.newdemo.fragment.CourseDetailFeedbackFragment;
import com.talrivel.newdemo.fragment.CourseDetailFragment;
import com.talrivel.newdemo.fragment.LiveInteractiveFragment;
import com.talrivel.newdemo.presenter.CourseDirPlayPresenter;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.GlideUtil;
import com.talrivel.newdemo.util.NSKUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.CoursePayPop;
import com.talrivel.newdemo.widget.GotoCourseExamPop;
import com.talrivel.newdemo.widget.OffLineCoursePop;
import com.talrivel.newdemo.widget.SampleControlVideo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the NSK URL listener, the GSY player callback target, the
 * player's custom click and time listeners and the exam prompt's listener. Callbacks from all of
 * these read and write the same fields below.
 */
public class CourseDetailActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View,
        NSKUtils.NskStandardResultUrlListener, StandardVideoAllCallBack, SampleControlVideo.AnswerClickListener,
        SampleControlVideo.StuTimeNotify, SampleControlVideo.OnClickNextCourseListener, SampleControlVideo.AudioClickListener,
        LockClickListener, GotoCourseExamPop.OnGotoCourseExamClickListener, SampleControlVideo.OnClickCenterPlayListener {

    @BindView(R.id.course_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.course_detail_viewpager)
    ViewPager courseDetailViewpager;
    @BindView(R.id.detail_player)
    SampleControlVideo videoView;
    @BindView(R.id.course_detail_back)
    ImageView back;
    /**
     * Tab titles; entry i labels fragment i in fmList, so both lists must keep the same order.
     */
    private List titleNameList;
    private List fmList;
    private String courseImgUrl;
    /**
     * Read from the intent in getIntentData; passed to every fragment and used as both arguments
     * of getCourseDirectory.
     */
    public int courseId;
    private String courseName;
    /**
     * Set through EventBus (Message 1101 or CourseFrgToAcMessage 1102). It gates PDF viewing and
     * feedback and is passed on to the player and the audio screen.
     */
    public boolean isBuy;
    /**
     * Stays empty until nskStandardResultUrl stores a resolved address; onCenterClick uses that
     * emptiness to choose between startCourse and restartPlay.
     */
    private String videoUrl;
    /**
     * Raw play URL of the current video or audio material: the value handed to NSKUtils for
     * resolution and passed on as COURSE_URL_KEY.
     */
    private String videoCode;
    public String isFreeStr = "";
    /**
     * Id of the level-1 entry's course picked in startCourse. The recording methods replace a
     * value below 1 with courseId before sending it.
     */
    public int packCourseId;
    /**
     * Id of the currently selected level-2 or level-3 node; the recording methods skip saving
     * while it is below 1.
     */
    private int catalogId;
    /**
     * Playback position in whole seconds, refreshed once per second by runnable after onPrepared;
     * onDestroy and onAutoComplete record it.
     */
    public int currentPlayPosition;
    public String courseType;
    private String teacherName;
    private String orderNo;
    private CourseDirPlayPresenter courseDirPlayPresenter;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private GotoCourseExamPop gotoCourseExamPop;
    /**
     * These two flags and the two temp indexes below tell onGotoCourseExamClick which node an exam
     * prompt from getNextCatalogId refers to.
     */
    private boolean isLevel_2;
    private boolean isLevel_3;
    private int tempCatalogIndex;
    private int tempSubCatalogIndex;
    /**
     * Id of the node just before the current one in directory order, or 0 for the first node;
     * startCourse sends it along with the current id to checkPlay.
     */
    private int prevCatalogId;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    private DirectoryMessage directoryMessage;
    private OrientationUtils orientationUtils;
    /**
     * Becomes true in onPrepared; unRegisterSomething releases the player and
     * onConfigurationChanged forwards rotation only after that.
     */
    private boolean isPlay;
    /**
     * Set to true by onPause and childOnResume; onConfigurationChanged forwards to the player only
     * while it is false.
     */
    private boolean isPause;
    private String VIDEO_TAG = "zqvideo";
    /**
     * Latest value reported by the player through stuTimeNotify; sent to the audio screen as
     * STU_TIME.
     */
    private int totalTime;
    /**
     * Resume position handed back by the audio screen. When nonzero, nskStandardResultUrl seeks to
     * it; a directory selection resets it to 0.
     */
    private int audioCurrentDuration;
    /**
     * Keys DIR_LEVEL_1, DIR_LEVEL_2, DIR_LEVEL_3 and DIR_LEVEL_ISCATALOG; -1 marks "no index". It
     * is null until a directory arrives, and an audio-screen result replaces it with a
     * deserialized copy.
     */
    private Map<String, Integer> changeDirUIMap;
    private int teacherId;
    /**
     * Question ids from the last directory CourseMessage; only logged in checkExamEvent.
     */
    private String qusIds;
    private boolean isQa;
    private String classId;
    private String stringExtra;
    public int materialId;
    /**
     * Request code for the audio screen; onActivityResult treats result code 604 with this request
     * as "come back and play the returned selection".
     */
    private int REQUESTCODE = 603;
    /**
     * These three fields come from the play-history screen. A catalog id of 0 means the screen was
     * not opened from history, and a time of 0 means no seek.
     */
    private int playHisToryCatalogId;
    private long playHisToryTime;
    private int playHisToryTimeCurrentDuration;
    /**
     * Drives runnable; created in initView, started in onPrepared and cleared in onDestroy.
     */
    private Handler handlerTime;
    private Long hTimess;
    public String webUrl;

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static CourseDetailActivity instance;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_detail_viewpager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Black status bar to sit above the video area.
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        instance = this;
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {
        // Keeps the new presenter in courseDirPlayPresenter, which initView attaches and the data
        // and playback methods call.
        return courseDirPlayPresenter = new CourseDirPlayPresenter(this);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        RecordStudyTools.getInstance().savePageCount("2");
        courseDirPlayPresenter.attachView(this, this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Sizes the player to full screen width at 16:9; for a 1080-pixel-wide screen the height
        // is (int)(1080 / 1.7778) = 607.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth / (16.f / 9.f));
        videoView.setLayoutParams(layoutParams);
        // Intent data must be read first, because initTablayout puts courseId, classId, courseType
        // and orderNo into the fragment arguments and initVideoPlayer loads courseImgUrl as the
        // thumbnail.
        getIntentData();
        initTablayout();
        initVideoPlayer();
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);
        handlerTime = new Handler();
    }

    private void getIntentData() {
        // A missing id shows the empty view, but the screen still finishes setting up with the
        // default id.
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        if (courseId == Constant.DEFAULT_COURSEID) {
            showEmptyView("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b");
        }
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        //    从播放历史界面传递过来的数据:catalogId\播放时间
        playHisToryCatalogId = getIntent().getIntExtra("catalogId", 0);
        // Seek target used once by nskStandardResultUrl, which clears it after the first seek.
        playHisToryTime = getIntent().getLongExtra(Constant.COURSE_PLAY_HISTORY_TIME, 0L);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    private void initTablayout() {
        // Expects the string array to have at least four entries; fewer would throw
        // ArrayIndexOutOfBoundsException here.
        String[] topTabArray = getResources().getStringArray(R.array.courseDetailTopTab);
        titleNameList = new ArrayList();
        titleNameList.add(topTabArray[0]);
        titleNameList.add(topTabArray[1]);
        titleNameList.add(topTabArray[2]);
        titleNameList.add(topTabArray[3]);
        fmList = new ArrayList<>();
        Bundle myCourseBundle = new Bundle();
        myCourseBundle.putInt(Constant.COURSEID, courseId);
        myCourseBundle.putString(Constant.CLASS_ID_KEY, classId);
        myCourseBundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        // The order number goes into the shared arguments only when it is non-empty.
        if (!(orderNo == null || TextUtils.isEmpty(orderNo))) {
            myCourseBundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        CourseDetailDirectoryFragment directoryFragment = new CourseDetailDirectoryFragment();
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        CourseDetailFeedbackFragment courseDetailFeedbackFragment = new CourseDetailFeedbackFragment();
        LiveInteractiveFragment liveInteractiveFragment = new LiveInteractiveFragment();
        courseDetailFragment.setArguments(myCourseBundle);
        courseDetailFeedbackFragment.setArguments(myCourseBundle);
        directoryFragment.setArguments(myCourseBundle);
        liveInteractiveFragment.setArguments(myCourseBundle);
        // Page order (detail, directory, feedback, live interactive) must match the four titles
        // above.
        fmList.add(courseDetailFragment);
        fmList.add(directoryFragment);
        fmList.add(courseDetailFeedbackFragment);
        fmList.add(liveInteractiveFragment);
        CourseDetailViewPagerAdapter topTabAdapter = new
                CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        // An offscreen limit equal to the page count keeps all four fragments alive rather than
        // letting the pager destroy and recreate them on swipe.
        courseDetailViewpager.setOffscreenPageLimit(fmList.size());
        courseDetailViewpager.setAdapter(topTabAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
        back.setOnClickListener((View v) -> {
            finish();
        });
    }

    private void initVideoPlayer() {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.setOnClickNextCourseListener(this);
        videoView.setOnAnswerClickListener(this);
        videoView.setStuTimeNotify(this);
        videoView.setOnClickCenterListener(this);
        // The player's own back button closes the screen, just like the header back icon.
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The course image, stretched with FIT_XY, shows in the player until a video starts.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.loadImage(this, courseImgUrl, imageView);
        videoView.setThumbImageView(imageView);
    }

    @Override
    protected void initData() {
        // Created before the request so showCourseDirData can still post it when the entity is
        // null.
        directoryMessage = new DirectoryMessage();
        courseDirPlayPresenter.getCourseDirectory(String.valueOf(courseId), String.valueOf(courseId));
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity entity) {
        // Posted sticky with what = 21, so a directory fragment that subscribes after this point
        // still gets it; initDirUIMap then picks the first playable node.
        if (entity != null) {
            directoryEntity = entity;
            directoryMessage.what = 21;
            directoryMessage.courseType = courseType;
            directoryMessage.teacherName = teacherName;
            directoryMessage.courseId = courseId;
            directoryMessage.directoryEntity = directoryEntity;
            EventBus.getDefault().postSticky(directoryMessage);
            initDirUIMap();
        } else {
            // With no entity, the message goes out without directory fields so listeners still get
            // a reply; changeDirUIMap stays null in that case.
            EventBus.getDefault().postSticky(directoryMessage);
        }
        //    如果是播放历史传过来的数据,需要交互数据,从缓存中找到播放的catalogId
        if (playHisToryCatalogId != 0) {
            // History lookup needs directoryEntity, so it can only run after the directory
            // arrives.
            findCurrentPlayCatalog();
        }
    }

    /**
     * Finds playHisToryCatalogId among level-2 and level-3 nodes and posts a flag-24 CourseMessage
     * with its indexes, which getChildFragmentData receives to start that lesson. For example, a
     * match at sub-catalog 2 of catalog 1 in entry 0 posts courseIndex 0, parentIndex 1, subIndex
     * 2. A level-2 match posts subIndex -1.
     */
    private void findCurrentPlayCatalog() {
        if (directoryEntity == null)
            return;
        List<CourseDetailEntity.DirectoryEntity.EntityBean> courseLevel2 = directoryEntity.getEntity();
        for (int i = 0; i < courseLevel2.size(); i++) {
            CourseDetailEntity.DirectoryEntity.EntityBean entityBean = courseLevel2.get(i);
            // Entries without a course or catalog list are skipped rather than failing.
            if (entityBean.getCourse() == null ||
                    entityBean.getCourse().getCatalogList() == null)
                continue;
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean>
                    courseLevel3 = entityBean.getCourse().getCatalogList();
            for (int j = 0; j < courseLevel3.size(); j++) {
                if (playHisToryCatalogId == courseLevel3.get(j).getId()) {
                    CourseMessage courseMessage = new CourseMessage();
                    courseMessage.flag = 24;
                    courseMessage.id = playHisToryCatalogId;
                    courseMessage.courseName = courseLevel3.get(j).getCatalogName();
                    courseMessage.parentIndex = j;
                    courseMessage.subIndex = -1;
                    courseMessage.courseIndex = i;
                    courseMessage.isCatalog = true;
                    EventBus.getDefault().post(courseMessage);
                    // break leaves only the loop it sits in; scanning of later catalogs and
                    // entries goes on, so a repeated id would post again.
                    break;
                }
                if (courseLevel3.get(j).getSubCatalogList() == null)
                    continue;
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean>
                        courseLevel4 = courseLevel3.get(j).getSubCatalogList();
                for (int k = 0; k < courseLevel4.size(); k++) {
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean
                            subCatalogListBean = courseLevel4.get(k);
                    if (playHisToryCatalogId == subCatalogListBean.getId()) {
                        CourseMessage courseMessage = new CourseMessage();
                        courseMessage.flag = 24;
                        courseMessage.id = playHisToryCatalogId;
                        courseMessage.courseName = subCatalogListBean.getCatalogName();
                        courseMessage.parentIndex = j;
                        courseMessage.subIndex = k;
                        courseMessage.courseIndex = i;
                        courseMessage.isCatalog = false;
                        EventBus.getDefault().post(courseMessage);
                        break;
                    }
                }
            }
        }
    }

    /**
     * All indexes start at 0; fromDirFirst then moves them to the first node that has material.
     */
    private void initDirUIMap() {
        changeDirUIMap = new HashMap<>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, 0);
        fromDirFirst();
    }

    /**
     * Logged-out users go to login first. With no resolved URL yet, the selected lesson is
     * fetched; otherwise the current video restarts.
     */
    @Override
    public void onCenterClick() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            startCourse();
        } else {
            videoView.restartPlay();
        }
    }

    /**
     * Resolves the selected node from changeDirUIMap, works out prevCatalogId and asks the
     * presenter whether it may play. A nonzero catalog flag takes the sub-catalog path and zero
     * takes the catalog path.
     */
    private void startCourse() {
        try {
            // The outer try only catches failures here, such as a null changeDirUIMap when no
            // directory has loaded; those are printed and nothing else happens.
            if (changeDirUIMap.get(Constant.DIR_LEVEL_1) == -1 ||
                    changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) == -1) {
                showShortToast("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b!");
                return;
            }
            // Index or null errors while walking the directory end in a toast rather than a crash.
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course =
                        directoryEntity.getEntity().get(changeDirUIMap.get(Constant.DIR_LEVEL_1))
                                .getCourse();
                packCourseId = course.getId();
                if (changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG) != 0) {//        三级目录
                    int parentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    int subIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);

                    catalogId = course.getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getId();
                    isQa = course.getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getMaterial().isTeacherQuestion();
                    teacherId = course.getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex).getMaterial().getTeacherId();
                    // prevCatalogId example: parentIndex 2, subIndex 0 gives the last sub-catalog
                    // id of catalog 1, or catalog 1's own id when it has no sub-catalogs.
                    // parentIndex 0, subIndex 0 gives 0.
                    if (subIndex == 0) {
                        if (parentIndex == 0) {
                            prevCatalogId = 0;
                        } else {
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean
                                    level2Entity = course.getCatalogList().get(parentIndex - 1);
                            if (level2Entity.getSubCatalogList() != null && !level2Entity.getSubCatalogList().isEmpty()) {
                                prevCatalogId = level2Entity.getSubCatalogList().get(level2Entity.getSubCatalogList().size() - 1).getId();
                            } else
                                prevCatalogId = level2Entity.getId();
                        }
                    } else {
                        prevCatalogId = course.getCatalogList().get(parentIndex).getSubCatalogList().get(subIndex - 1).getId();
                    }
                } else {//        二级目录
                    int parentIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
                    catalogId = course.getCatalogList().get(parentIndex).getId();
                    isQa = course.getCatalogList().get(parentIndex).getMaterial().isTeacherQuestion();
                    teacherId = course.getCatalogList().get(parentIndex).getMaterial().getTeacherId();
                    // Catalog-level lessons use the same rule: the previous catalog's last
                    // sub-catalog id, or that catalog's id when it has no sub-catalogs, or 0 for
                    // the first catalog.
                    if (parentIndex == 0) {
                        prevCatalogId = 0;
                    } else {
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean
                                level2Entity = course.getCatalogList().get(parentIndex - 1);
                        if (level2Entity.getSubCatalogList() != null && !level2Entity.getSubCatalogList().isEmpty()) {
                            prevCatalogId = level2Entity.getSubCatalogList().get(level2Entity.getSubCatalogList().size() - 1).getId();
                        } else
                            prevCatalogId = level2Entity.getId();
                    }
                }
                // The answer arrives in checkPlaySuccess. The UI and question events below go out
                // right away, before the answer comes.
                courseDirPlayPresenter.checkPlay(String.valueOf(packCourseId), String.valueOf(catalogId), String.valueOf(courseId), String.valueOf(prevCatalogId));
                // Lets the directory UI highlight the newly selected node.
                changeDirUIState();
                // Tells listeners whether questions are allowed for this node and which teacher
                // answers them.
                UpdateQusEvent event = new UpdateQusEvent(isQa, teacherId, catalogId);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                Logger.i(e.getMessage());
                showShortToast("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A nonzero needBuy shows a pay popup, with an alternate title when it equals 2. Otherwise the
     * lesson plays if it is playable or open for audition, and if it is neither, a toast is shown.
     */
    @Override
    public void checkPlaySuccess(PlayInfoEntity playInfoEntity) {
        boolean play = playInfoEntity.getEntity().isPlay();
        boolean audition = playInfoEntity.getEntity().isAudition();
        int needBuy = playInfoEntity.getEntity().getNeedBuy();
        if (needBuy != 0) {
            CoursePayPop pop = new CoursePayPop(this);
            pop.setOnPayClickListener(() -> {
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.CLASS_ID_KEY, classId)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
            });
            if (needBuy == 2)
                pop.setTitle("\u6b64\u8bfe\u7a0b\u89c2\u770b\u6709\u6548\u671f\u5df2\u5230\uff0c\u8bf7\u91cd\u65b0\u8d2d\u4e70\u518d\u6b21\u5b66\u4e60\uff01");
            pop.showPopupWindow();
        } else if (play || audition) { //可播放
            // The sign from the check is exchanged for a play code; the reply arrives in
            // onPlayCodeSuccess.
            courseDirPlayPresenter.getVideoPlayCode(playInfoEntity.getEntity().getSign());
        } else {
            ToastUtil.showShort("\u8bf7\u5148\u5b8c\u6210\u4e0a\u4e00\u8282\u7684\u5b66\u4e60");
        }
    }

    private void changeDirUIState() {
        // Message 1103 carries the map object itself rather than a copy, so receivers see later
        // edits to it.
        Message message = new Message();
        message.what = 1103;
        message.obj = changeDirUIMap;
        EventBus.getDefault().post(message);
    }

    /**
     * Scans the directory in order for the first level-2 node with materialId > 0 and, failing
     * that, each of its level-3 nodes. A level-2 node with material wins over its own
     * sub-catalogs. For example, catalog 0 without material but with sub-catalog 1 holding
     * material selects (i, 0, 1) with the sub-catalog flag.
     */
    private void fromDirFirst() {
        try {
            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityBeans = directoryEntity.getEntity();
            // DIR_LEVEL_1 is updated on every outer pass, so when nothing playable is found it is
            // left at the last entry examined.
            for (int i = 0; i < entityBeans.size(); i++) {
                changeDirUIMap.put(Constant.DIR_LEVEL_1, i);
                List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> courseLevel2 =
                        directoryEntity.getEntity().get(i).getCourse().getCatalogList();
                for (int j = 0; j < courseLevel2.size(); j++) {
                    if (courseLevel2.get(j).getMaterialId() > 0) {
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        return;
                    }
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean> level3 =
                            courseLevel2.get(j).getSubCatalogList();
                    for (int k = 0; k < level3.size(); k++) {
                        if (level3.get(k).getMaterialId() > 0) {
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, j);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, k);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A null course or list ends the scan with whatever indexes were set so far, and the
            // failure is only logged.
            Logger.i(e.getMessage());
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        // Routes by material type. Video goes through NSKUtils URL resolution into the embedded
        // player, audio goes to AudioPlayActivity, and an article goes to DocDetailActivity. Live
        // material opens a replay or room depending on state. Other types do nothing.
        String materialCode = playCodeInfoEntity.getEntity().getMaterialTypeKey();
        materialId = playCodeInfoEntity.getEntity().getMaterial().getId();
        if (materialCode.equals(Constant.VIDEO)) {
            videoCode = playCodeInfoEntity.getEntity().getMaterial().getPlayUrl();
            courseName = playCodeInfoEntity.getEntity().getCatalogName();
            // Resolution is asynchronous; playback starts in nskStandardResultUrl or reports a
            // failure in nskStandardError.
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoCode);
        } else if (materialCode.equals(Constant.AUDIO)) {
            moveToAudioPlay(playCodeInfoEntity);
        } else if (materialCode.equals(Constant.LIVE)) {

            // Live material acts only when state is 3 with replay set to 1, or when state is 1;
            // any other combination does nothing.
            int state = playCodeInfoEntity.getEntity().getLivePlayState();
            int replayIsOpen = playCodeInfoEntity.getEntity().getReplay();
            if (state == 3 && replayIsOpen == 1) {
                //回放
                if ("VIDEO".equals(materialCode)) {
                    String title = playCodeInfoEntity.getEntity().getCatalogName();
                    String videoId = playCodeInfoEntity.getEntity().getBackCode();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.COURSE_NAME, title);
                    bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoId);
                    bundle.putBoolean("isLiveBack", true);
                    // Started for a result under LIVE_BACK_REQUEST_CODE so onActivityResult can
                    // stop liveTime and record the watched seconds.
                    startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                    // liveTime counts seconds from here through liveRunnable until a result or
                    // room callback removes it.
                    liveTime = 0;
                    Log.i("wtf", "liveTime\uff1astart");
                    liveHandler.postDelayed(liveRunnable, 1000);
                } else if ("LIVE".equals(materialCode)) {
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
                    // Every run of digits in the stored user name becomes one '*', so "ab12c3"
                    // becomes "ab*c*". An empty result falls back to a fixed display name.
                    String replaceAll = userName.replaceAll("\\d+", "*");
                    enterReplayRoom(playCodeInfoEntity.getLiveAccount(), playCodeInfoEntity.getEntity()
                                    .getMaterial().getRoomId(), playCodeInfoEntity.getEntity().getLiveId(), playCodeInfoEntity.getEntity().getRecordid(),
                            TextUtils.isEmpty(replaceAll) ? "Android\u7528\u6237" : replaceAll,
                            playCodeInfoEntity.getEntity().getMaterial().getStudentCode());
                }
            } else if (state == 1) {
                // Entering the room depends on the permission grant inside open3TRoom.
                open3TRoom(playCodeInfoEntity.getEntity().getTliveParams().getRoomId(),
                        playCodeInfoEntity.getEntity().getTliveParams().getUserId(),
                        playCodeInfoEntity.getEntity().getTliveParams().getExpiresIn(),
                        playCodeInfoEntity.getEntity().getTliveParams().getSafeKey(),
                        playCodeInfoEntity.getEntity().getTliveParams().getTimeStamp());
            }

        } else if (materialCode.equals(Constant.ARTICLE)) {
            moveToDocPage(playCodeInfoEntity);
        }
    }

    /**
     * Both codes update purchase state and then retry startCourse, so a lesson blocked before
     * purchase starts once the message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message messageEvent) {
        if (messageEvent.what == 1101) {
            isBuy = (boolean) messageEvent.obj;
            startCourse();
        } else if (messageEvent.what == 1102) {
            orderNo = (String) messageEvent.obj;
            startCourse();
        }
    }

    /**
     * Flag 24 comes from the directory or from findCurrentPlayCatalog. It copies the chosen node's
     * indexes into changeDirUIMap and starts it from the beginning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage messageEvent) {
        if (messageEvent.flag == 24) {
            courseName = messageEvent.courseName;
            catalogId = messageEvent.id;
            // changeDirUIMap must already exist here; both senders of flag 24 run only after a
            // directory has loaded.
            changeDirUIMap.put(Constant.DIR_LEVEL_1, messageEvent.courseIndex);
            if (messageEvent.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, messageEvent.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, messageEvent.subIndex);
            //从课程目录界面切换来的数据置为0
            audioCurrentDuration = 0;
            // Kept only for the log line in checkExamEvent.
            qusIds = messageEvent.qusIds;
            startCourse();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShareInfo(CourseDetailToOtherMessage detailToOtherMessage) {
        // Sticky share data, passed on as SHARE_MESSAGE to the audio and document screens.
        if (detailToOtherMessage.what == 120) {
            courseDetailToOtherMessage = detailToOtherMessage;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage messageEvent) {
        // Marks the course bought and stores order and teacher without restarting playback.
        if (messageEvent.what == 1102) {
            isBuy = true;
            orderNo = messageEvent.orderNo;
            teacherId = messageEvent.teacherId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        // Audio download events are ignored here. For other files, logged-out users go to login,
        // buyers open the PDF viewer and everyone else gets the pay popup.
        if (!event.isAudio()) {//        是pdf,进行是否登录\是否购买操作
            if (localUserId != Constant.USERDEFAULTID) {
                if (isBuy) {//已购买,跳转到pdf显示界面
                    Intent intent = new Intent(this, PDFViewActivity.class);
                    intent.putExtra("PDF_URL", event.getUrl());
                    intent.putExtra("PDF_NAME", event.getName());
                    startActivity(intent);
                } else {
                    CoursePayPop pop = new CoursePayPop(this);
                    pop.setOnPayClickListener(() -> {
                        startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                                .putData(Constant.COURSEID, courseId)
                                .putData(Constant.COURSE_TYPE_KEY, courseType)
                                .putData(Constant.CLASS_ID_KEY, classId)
                                .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
                    });
                    pop.showPopupWindow();
                }
            } else
                startActivity(LoginActivity.class, bundleHere);
        }
    }

    private void moveToDocPage(PlayCodeInfoEntity playCodeInfoEntity) {
        Log.i("yzLog", playCodeInfoEntity.getEntity().getCatalogName());
        // The article screen gets name, URL, content, study count and ids from the play-code
        // reply, plus this screen's course image and share data.
        startActivity(DocDetailActivity.class, BundleFactory.builder()
                .putData(Constant.COURSE_NAME, playCodeInfoEntity.getEntity().getCatalogName())
                .putData(Constant.COURSE_URL_KEY, playCodeInfoEntity.getEntity().getMaterial().getPlayUrl())
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSE_TIME, playCodeInfoEntity.getEntity().getMaterial().getCreateTime())
                .putData(Constant.COURSE_STU_NUM, playCodeInfoEntity.getEntity().getStudyNum())
                .putData(Constant.COURSE_CONTENT, playCodeInfoEntity.getEntity().getMaterial().getArticleContext())
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, playCodeInfoEntity.getEntity().getId())
                .putData(Constant.ORDER_NUM_KEY, packCourseId)
                .putData("materialId", playCodeInfoEntity.getEntity().getMaterial().getId())
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end());

    }


    private void moveToAudioPlay(PlayCodeInfoEntity playCodeInfoEntity) {
        // Stores the audio URL and name in the same fields video uses, so the audio screen and any
        // later return share them.
        videoCode = playCodeInfoEntity.getEntity().getMaterial().getPlayUrl();
        courseName = playCodeInfoEntity.getEntity().getCatalogName();
        Bundle bundle = BundleFactory.builder().putData(Constant.COURSE_NAME, courseName)
                .putData(Constant.COURSE_URL_KEY, videoCode)
                .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                .putData(Constant.COURSEID, courseId)
                .putData(Constant.CATALOG_ID, playCodeInfoEntity.getEntity().getId())
                .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                .putData(Constant.ORDER_NUM_KEY, orderNo)
                .putData(Constant.COURSE_TYPE_KEY, Constant.AUDIO)
                .putData(Constant.COURSE_CURRENT_DURATION_KEY, 1000)
                .putData("IS_BUY", isBuy)
                .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end();
        // Only package courses pass a real pack course id; every other type passes -1.
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        bundle.putString("WEB_URL", webUrl);
        startActivity(AudioPlayActivity.class, bundle);
    }


    @Override
    public void nskStandardResultUrl(String url) {
        // Picks the start point in order of priority: the position returned by the audio screen,
        // then the one-shot history time, then the beginning.
        videoUrl = url;
        Log.i(VIDEO_TAG, "96K\u89e3\u6790\u540e\u5730\u5740:" + videoUrl);
        // Hides the center play button and header back icon once a stream is about to start.
        videoView.getCenterPlay().setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        if (audioCurrentDuration != 0) {
            videoView.startSeekToPlay(videoUrl, courseName, isBuy, audioCurrentDuration);
        } else if (playHisToryTime != 0) {
            videoView.startSeekToPlay(videoUrl, courseName, isBuy, (int) playHisToryTime);
            // History time is cleared after use, so later lessons do not seek to it.
            playHisToryTimeCurrentDuration = 0;
            playHisToryTime = 0;
        } else {
            videoView.getCenterPlay().setVisibility(View.GONE);
            videoView.startPlay(videoUrl, courseName, isBuy);
        }
        // Records that a lesson has been started, under the LASTHITORY preference.
        PreferencesUtils.putBoolean(this,Constant.LASTHITORY,true);
    }

    @Override
    public void nskStandardError(String error) {
        Log.e(VIDEO_TAG, "96K\u89e3\u6790\u5730\u5740\u5f02\u5e38:" + error);
        showShortToast("\u6e90\u6587\u4ef6\u89e3\u6790\u9519\u8bef,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public void showDataError(String error) {
        // Errors containing a certain phrase offer purchase, the logout string opens the logout
        // dialog, and anything else is shown as a toast.
        if (error.contains("\u672a\u8d2d\u4e70")) {
            CoursePayPop pop = new CoursePayPop(this);
            pop.setOnPayClickListener(() -> {
                ToastUtil.showShort("\u8d2d\u4e70");
                startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.COURSE_TYPE_KEY, courseType)
                        .putData(Constant.CLASS_ID_KEY, classId)
                        .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE).end());
            });
            pop.showPopupWindow();
        } else if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }

    @Override
    public void onClick(View view, boolean isPlay) {

    }

    /**
     * Switching from video to the audio screen happens only when currentDuration is above 2000;
     * otherwise the click is ignored. The screen is started for a result so the chosen node and
     * position can come back.
     */
    @Override
    public void onClick(View view, int currentDuration) {
        if (currentDuration > 2000) {
            Bundle bundle = BundleFactory.builder().putData(Constant.COURSE_URL_KEY, videoCode)
                    .putData(Constant.COURSE_CURRENT_DURATION_KEY, currentDuration)
                    .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                    .putData(Constant.COURSE_DIR_DATA, directoryEntity)
                    .putData(Constant.COURSE_NAME, courseName)
                    .putData(Constant.COURSE_TYPE_KEY, Constant.VIDEO)
                    .putData(Constant.STU_TIME, totalTime)
                    .putData(Constant.CATALOG_ID, catalogId)
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.ORDER_NUM_KEY, orderNo)
                    .putData("IS_BUY", isBuy)
                    .putData(Constant.DIR_INDEX_INFO, changeDirUIMap)
                    .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage).end();
            // Same pack-id rule as moveToAudioPlay: the real id for packages and -1 otherwise.
            if (courseType.equals(Constant.PACKAGE)) {
                bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
            } else {
                bundle.putInt(Constant.PACKCOURSE_ID, -1);
            }
            bundle.putString("WEB_URL", webUrl);
            bundle.putBoolean(Constant.IS_QUESTION, isQa);
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            bundle.putInt(Constant.CATALOG_ID, catalogId);
            startActivityForResult(AudioPlayActivity.class, bundle, REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The audio screen returns the node it ended on and its position. Restoring them and
        // calling startCourse resumes video there, because audioCurrentDuration is now nonzero.
        if (resultCode == 604 && requestCode == REQUESTCODE) {
            try {
                changeDirUIMap = (HashMap<String, Integer>) data.getSerializableExtra(Constant.DIR_INDEX_INFO);
                audioCurrentDuration = data.getIntExtra(Constant.AUDIO_VIDEO_DURATION, 0);
                courseName = data.getStringExtra(Constant.COURSE_NAME);
                catalogId = data.getIntExtra(Constant.CATALOG_ID, 0);
                changeDirUIState();
                startCourse();
            } catch (Exception e) {
                // A bad result, such as null data, leaves the previous selection in place and
                // pauses the player.
                videoView.videoPause();
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            // The live session ends here. At least 30 counted seconds are recorded as a finished
            // LIVE study record; fewer are dropped.
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf", "liveTime\uff1astop - " + liveTime);
            if (liveTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId)
                        , String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES
                        , String.valueOf(packCourseId), String.valueOf(materialId));
            }
        } else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf", "liveTime\uff1astop - " + liveTime);
            // The replay player's own "time" extra is preferred. For example, time 12 with
            // liveTime 45 records 45, and time 40 records 40.
            int playedTime = 0;
            if (null != data) {
                playedTime = data.getIntExtra("time", 0);
            }
            if (playedTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId)
                        , String.valueOf(catalogId), String.valueOf(playedTime), "LIVE", Constant.FINISH_YES
                        , String.valueOf(packCourseId), String.valueOf(materialId));
            } else if (liveTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId)
                        , String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES
                        , String.valueOf(packCourseId), String.valueOf(materialId));
            }
        }
    }

    /**
     * Keeps the player's reported total so the audio screen can receive it.
     */
    @Override
    public void stuTimeNotify(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Advances to the next node and records time for the node being left.
     */
    @Override
    public void onClickNextCourse() {
        // Ids are copied before getNextCatalogId can overwrite catalogId, so the record goes to
        // the lesson that was playing.
        int COURSEID = courseId;
        int CATALOGID = catalogId;
        int PACKCOURSEID = packCourseId;
        int MATERIALID = materialId;
        try {
            try {
                // The copy lets the code call startCourse only when the selection really moved. An
                // exam prompt or a "no content" toast leaves the map as it was.
                Map<String, Integer> prevDirUIMap = new HashMap<>(changeDirUIMap);
                getNextCatalogId();
                if (!prevDirUIMap.equals(changeDirUIMap))
                    startCourse();
            } catch (Exception e) {
                // An Exception here shows a toast and returns, so no time is recorded. Any other
                // Throwable reaches the outer catch, which records and rethrows.
                showShortToast("\u4e0b\u4e00\u4e2a\u8bfe\u7a0b\u4e0d\u662f\u6709\u6548\u7684\u8bfe\u7a0b!");
                e.printStackTrace();
                return;
            }
        } catch (Throwable e) {
            addRecordTime(new AddRecordTimeEntity(COURSEID, CATALOGID, PACKCOURSEID, 0, MATERIALID));
            throw e;
        }
        addRecordTime(new AddRecordTimeEntity(COURSEID, CATALOGID, PACKCOURSEID, 0, MATERIALID));

    }

    /**
     * Moves changeDirUIMap to the next node within the current level-1 entry. It selects a node
     * that has material, shows the exam prompt for a question node, or shows a toast. Exam and
     * toast branches leave the map unchanged; the exam branches only store catalogId, isQa,
     * teacherId and the temp indexes.
     */
    private void getNextCatalogId() {
        Integer lv1_index = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer lv2_index = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer lv3_index = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        // directoryEntity must be loaded here; a null value throws, and the callers catch it.
        List<CourseDetailEntity.DirectoryEntity.EntityBean> lv1List = directoryEntity.getEntity();
        if (isCatalog == Constant.ISCATALOG_NO) {//        当前播放的为三级目录
            // A next sibling exists while lv3_index is below size - 1; with 3 sub-catalogs, index
            // 1 moves to 2 and index 2 falls through to the next-catalog case.
            if (lv3_index <
                    (lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().size() - 1)) {//        该二级目录下有下一个三级目录
                lv3_index = lv3_index + 1;
                // A sibling without material is playable only as an exam, which needs materialId
                // exactly 0 and non-empty question ids.
                if (lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getMaterialId() <= 0) {
                    if (lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getMaterialId()
                            == 0 && !TextUtils.isEmpty(lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getQuestionIds())) {        //        如果是试题,跳转
                        isLevel_3 = true;
                        isLevel_2 = false;
                        tempSubCatalogIndex = lv3_index;
                        catalogId = lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getId();
                        isQa = lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getMaterial().isTeacherQuestion();
                        teacherId = lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getMaterial().getTeacherId();
                        // The prompt's click leads to onGotoCourseExamClick, which applies
                        // tempSubCatalogIndex.
                        gotoCourseExamPop.showPopupWindow();
                        return;
                    } else {
                        showShortToast("\u8be5\u5c0f\u8282\u6ca1\u6709\u4e0a\u4f20\u5185\u5bb9!");
                        return;
                    }
                }
                // Only a sibling with material updates the map and broadcasts it; the caller then
                // calls startCourse.
                changeDirUIMap.put(Constant.DIR_LEVEL_3, lv3_index);
                catalogId = lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getId();
                isQa = lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getMaterial().isTeacherQuestion();
                teacherId = lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().get(lv3_index).getMaterial().getTeacherId();
                changeDirUIState();
            } else if (lv3_index == (lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index).getSubCatalogList().size() - 1) &&
                    lv2_index < (lv1List.get(lv1_index).getCourse().getCatalogList().size() - 1)) {// 该二级目录下没有下一个三级目录但是有下一个二级目录
                // At the last sub-catalog with another catalog after it, the next catalog is tried
                // first and then its first sub-catalog. At the last sub-catalog of the last
                // catalog nothing changes.
                lv2_index += 1;
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean
                        secondCatalogEntity = lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index);
                if (secondCatalogEntity.getMaterialId() > 0) {
                    catalogId = secondCatalogEntity.getId();
                    isQa = secondCatalogEntity.getMaterial().isTeacherQuestion();
                    teacherId = secondCatalogEntity.getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, lv2_index);
                    // -1 marks that no sub-catalog is selected when a catalog itself plays.
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                    changeDirUIState();
                } else if (secondCatalogEntity.getMaterialId() == 0 && !TextUtils.isEmpty(secondCatalogEntity.getQuestionIds())) {        //        如果是试题,跳转
                    isLevel_3 = false;
                    isLevel_2 = true;
                    tempCatalogIndex = lv2_index;
                    tempSubCatalogIndex = -1;
                    catalogId = secondCatalogEntity.getId();
                    isQa = secondCatalogEntity.getMaterial().isTeacherQuestion();
                    teacherId = secondCatalogEntity.getMaterial().getTeacherId();
                    gotoCourseExamPop.showPopupWindow();
                    return;
                } else {
                    try {
                        // get(0) throws on a null or empty sub-catalog list; the catch turns that
                        // into a toast.
                        CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean
                                level3Entity = secondCatalogEntity.getSubCatalogList().get(0);
                        if (level3Entity.getMaterialId() > 0) {
                            catalogId = level3Entity.getId();
                            isQa = level3Entity.getMaterial().isTeacherQuestion();
                            teacherId = level3Entity.getMaterial().getTeacherId();
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, lv2_index);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            changeDirUIState();
                        } else if (level3Entity.getMaterialId() == 0 && !TextUtils.isEmpty(level3Entity.getQuestionIds())) {        //        如果是试题,跳转
                            // Both flags true makes onGotoCourseExamClick select sub-catalog 0 of
                            // tempCatalogIndex.
                            isLevel_3 = true;
                            isLevel_2 = true;
                            tempCatalogIndex = lv2_index;
                            tempSubCatalogIndex = 0;
                            catalogId = level3Entity.getId();
                            isQa = level3Entity.getMaterial().isTeacherQuestion();
                            teacherId = level3Entity.getMaterial().getTeacherId();
                            gotoCourseExamPop.showPopupWindow();
                            return;
                        } else {
                            showShortToast("\u8be5\u5c0f\u8282\u6ca1\u6709\u4e0a\u4f20\u5185\u5bb9!");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("\u6ca1\u6709\u6709\u6548\u7684\u8bfe\u7a0b!");
                    }
                }
            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {//二级无三级目录
            // From a catalog-level lesson, the next candidate is the first sub-catalog of the same
            // catalog (lv2_index is not advanced). With no sub-catalogs, get(0) throws and the
            // catch shows the end-of-chapter toast.
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalogListBean =
                    lv1List.get(lv1_index).getCourse().getCatalogList().get(lv2_index);
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean
                        candidateEntity = catalogListBean.getSubCatalogList().get(0);
                if (candidateEntity.getMaterialId() > 0) {
                    catalogId = candidateEntity.getId();
                    isQa = candidateEntity.getMaterial().isTeacherQuestion();
                    teacherId = candidateEntity.getMaterial().getTeacherId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, lv2_index);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                    changeDirUIState();
                } else if (candidateEntity.getMaterialId() == 0 && !TextUtils.isEmpty(candidateEntity.getQuestionIds())) {        //        如果是试题,跳转
                    isLevel_3 = true;
                    isLevel_2 = true;
                    tempCatalogIndex = lv2_index;
                    tempSubCatalogIndex = 0;
                    catalogId = candidateEntity.getId();
                    isQa = candidateEntity.getMaterial().isTeacherQuestion();
                    teacherId = candidateEntity.getMaterial().getTeacherId();
                    gotoCourseExamPop.showPopupWindow();
                    return;
                } else {
                    showShortToast("\u8be5\u5c0f\u8282\u6ca1\u6709\u4e0a\u4f20\u5185\u5bb9!");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showShortToast("\u8be5\u7ae0\u8282\u64ad\u653e\u5b8c\u6bd5,\u6ca1\u6709\u4e0b\u4e00\u4e2a\u6709\u6548\u7684\u8bfe\u7a0b!");
            }
        }
    }

    @Override
    public void onAnswerClick() {
        // A teacher id of 0 means no one can take questions for this lesson.
        if (teacherId == 0)
            showShortToast("\u5f53\u524d\u8bfe\u7a0b\u8bb2\u5e08\u4e0d\u5141\u8bb8\u63d0\u95ee");
        else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacherId);
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The user may have logged in or out while away, so the id is re-read and Message 1104
        // tells listeners to refresh.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        Message message = new Message();
        message.what = 1104;
        EventBus.getDefault().post(message);
    }

    @Override
    public void childOnResume() {
        isPause = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player whenever the screen leaves the foreground.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    public void unRegisterSomething() {
        videoView.destroyHandler();
        // Releases the player only if a video was ever prepared.
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // Clears every sticky event on the default bus, not just the ones this screen posted.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }


    /**
     * Saves an unfinished VIDEO record for the node described by event. The position is read from
     * the player now, in whole seconds. Nothing is saved when the user id is below 1, catalogId or
     * courseId is below 1, or fewer than 30 seconds have played. For example, 45300 ms gives 45,
     * which is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecordTime(AddRecordTimeEntity event) {
        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) < 1) {
            return;
        }
        // Non-package courses have no separate pack id, so courseId is used instead.
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) return;
        int currentPositionWhenPlaying = videoView.getCurrentPositionWhenPlaying() / 1000;
        if (currentPositionWhenPlaying < 30) return;
        Log.i("qqqqqqqqq", "addRecordTime: \u5207\u6362\u89c6\u9891\u65f6\u8c03\u7528\u5b66\u4e60\u8bb0\u5f55\u63a5\u53e3:" + currentPositionWhenPlaying);
        //修改学习记录
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(event.getCourseId())
                , String.valueOf(event.getCatalogId()), String.valueOf(currentPositionWhenPlaying),
                "VIDEO", Constant.FINISH_NO
                , String.valueOf(event.getPackCourseId())
                , String.valueOf(event.getMaterialId() == 0 ? materialId : event.getMaterialId()));
    }


    /**
     * Only appears in a log line in onDestroy.
     */
    public int currentPlayTotal;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both periodic tasks stop first so nothing posts to a finished screen.
        liveHandler.removeCallbacksAndMessages(null);
        handlerTime.removeCallbacksAndMessages(null);
        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) < 1) {
            return;
        }
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) return;
        Log.i("qqqqqqqqq", "getCurrentPositionWhenPlaying:" + currentPlayPosition);
        // The threshold here is strictly more than 30, so a position of exactly 30 is saved by
        // addRecordTime but not here.
        if (currentPlayPosition <= 30) return;
        //修改学习记录
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId)
                , String.valueOf(catalogId), String.valueOf(currentPlayPosition), "VIDEO", Constant.FINISH_NO
                , String.valueOf(packCourseId), String.valueOf(materialId));
        Log.i("qqqqqqqqq", "onDestroy: \u9000\u51fa\u9875\u9762\u5e76\u4e14\u5e02\u573a\u8fdb\u5ea6\u6761\u8d85\u8fc730\u79d2\uff1a \u8c03\u7528\u64ad\u653e\u8bb0\u5f55\u63a5\u53e3:" + currentPlayTotal);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationUtils != null)
                orientationUtils.backToProtVideo();
            // Back first restores portrait; if the player was in window fullscreen it just leaves
            // fullscreen and the screen stays open.
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Full-screen icons and back image; the speed and answer buttons are hidden and the
     * audio-switch button is shown.
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    public void initVideoBuilderMode() {
        initVideo();
        GSYVideoOptionBuilder gsyVideoOption = getGSYVideoOptionBuilder();
        gsyVideoOption.build(getGSYVideoPlayer());
    }

    /**
     * The URL starts empty; real addresses reach the player later through startPlay or
     * startSeekToPlay. All player callbacks come to this activity.
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setStandardVideoAllCallBack(this);
    }

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        // Auto-rotation stays off; rotation happens only through the full-screen button.
        orientationUtils.setEnable(false);
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button rotates by hand and opens the player in window fullscreen with
                    // action bar and status bar hidden.
                    orientationUtils.resolveByClick();
                    getGSYVideoPlayer().startWindowFullscreen(CourseDetailActivity.this, true, true);
                }
            });
        }
    }

    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Full-screen handling needs orientationUtils, which initVideo creates during initView.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        orientationUtils.setEnable(false);
        isPlay = true;
        // Starts the per-second position sampler that feeds currentPlayPosition.
        handlerTime.postDelayed(runnable, 1000);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only once it has played and is not marked paused.
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * These callbacks, through onClickSeekbarFullscreen, only log their event names.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickSeekbarFullscreen");
    }

    /**
     * Saves a finished VIDEO record with the last sampled position; unlike addRecordTime there is
     * no 30-second minimum. Then in landscape it only leaves full screen, and in portrait it
     * advances like onClickNextCourse.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onAutoComplete");
        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) < 1) {
            return;
        }
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        if (catalogId < 1 || courseId < 1) return;
        Log.i("qqqqqqqqq", "getCurrentPositionWhenPlaying:" + currentPlayPosition);
        //修改学习记录

        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId)
                , String.valueOf(catalogId), String.valueOf(currentPlayPosition), "VIDEO", Constant.FINISH_YES
                , String.valueOf(packCourseId), String.valueOf(materialId));
        Log.i("qqqqqqqqq", "onAutoComplete: \u89c6\u9891\u81ea\u52a8\u64ad\u653e\u5b8c\u6210\uff1a \u8c03\u7528\u64ad\u653e\u8bb0\u5f55\u63a5\u53e3:" + currentPlayPosition);
        // getIsLand() == 1 is treated as landscape; clicking the full-screen button brings the
        // player back to portrait.
        if (orientationUtils.getIsLand() == 1)
            videoView.getCurrentPlayer().getFullscreenButton().performClick();
        else {
            if (catalogId == -1) return;
            // Same snapshot, compare and record sequence as onClickNextCourse, so time is charged
            // to the lesson that just ended.
            int COURSEID = courseId;
            int CATALOGID = catalogId;
            int PACKCOURSEID = packCourseId;
            int MATERIALID = materialId;
            try {
                try {
                    Map<String, Integer> prevDirUIMap = new HashMap<>(changeDirUIMap);
                    getNextCatalogId();
                    if (!prevDirUIMap.equals(changeDirUIMap))
                        startCourse();
                } catch (Exception e) {
                    showShortToast("\u4e0b\u4e00\u4e2a\u8bfe\u7a0b\u4e0d\u662f\u6709\u6548\u7684\u8bfe\u7a0b!");
                    e.printStackTrace();
                    return;
                }
            } catch (Throwable e) {
                addRecordTime(new AddRecordTimeEntity(COURSEID, CATALOGID, PACKCOURSEID, 0, MATERIALID));
                throw e;
            }
            addRecordTime(new AddRecordTimeEntity(COURSEID, CATALOGID, PACKCOURSEID, 0, MATERIALID));
        }
    }

    public void qaTeacher() {
        // Asking requires a selected node that allows questions.
        if (catalogId < 1) {
            showShortToast("\u8bf7\u9009\u62e9\u7ae0\u8282\u540e\u518d\u63d0\u95ee!");
            return;
        }
        if (!isQa) {
            showShortToast("\u8be5\u7ae0\u8282\u4e0d\u5141\u8bb8\u63d0\u95ee!");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PutQuestionActivity.class);
        intent.putExtra(Constant.TEACHERID_KEY, teacherId);
        // For a package, courseId carries the pack course id and packageId the package's own id;
        // otherwise only courseId is sent.
        if (courseType.equals("PACKAGE")) {
            intent.putExtra("courseId", packCourseId);
            intent.putExtra("packageId", courseId);
        } else {
            intent.putExtra("courseId", courseId);
        }
        intent.putExtra("catalogId", catalogId);
        startActivity(intent);
    }

    @Override
    public void onGotoCourseExamClick() {
        // Applies the indexes stored when the prompt was shown. Only the sub-catalog-only case
        // broadcasts the new map here.
        if (isLevel_3 && !isLevel_2) {//跳转到三级目录试题
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (isLevel_2 && !isLevel_3) {//跳转到二级目录试题
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
        } else if (isLevel_2 && isLevel_3) {//跳转到三级目录试题
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }
        // catalogId was already set to the exam node by getNextCatalogId before the prompt
        // appeared.
        Bundle exam_bundle = new Bundle();
        exam_bundle.putInt(Constant.COURSEID, courseId);
        exam_bundle.putInt(Constant.CATALOG_ID, catalogId);
        if (courseType.equals(Constant.PACKAGE)) {
            exam_bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            exam_bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        exam_bundle.putBoolean("Course", true);
        startActivity(ExamBeginAcitivity.class, exam_bundle);
        // The popup is dismissed after the exam screen is started.
        gotoCourseExamPop.dismiss();
    }


    private void checkExamEvent(int packCourseId, int catalogId, String courseName, boolean isExam, boolean isExample) {
        Log.i("wtf", "ActqusIds:" + qusIds);
        // Posts a CheckExamEvent with the given ids and flags plus two fixed flags (false, true).
        EventBus.getDefault().post(new CheckExamEvent(packCourseId, catalogId, courseName, isExam, isExample, false, true));
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

        Log.e(VIDEO_TAG, "onEnterFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onPlayError");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.e(VIDEO_TAG, "onClickBlankFullscreen");
    }

    /**
     * Shows the offline-course popup; its finish action closes this screen.
     */
    public void popOffLine() {
        OffLineCoursePop pop = new OffLineCoursePop(this);
        pop.showPopupWindow();
        pop.setOnFinishClickListener(() -> {
            finish();
        });
    }

    /**
     * Samples the player position once per second and reschedules itself; 125400 ms becomes 125.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 每秒记录一次当前播放进度(秒)
            currentPlayPosition = (videoView.getCurrentPositionWhenPlaying() / 1000);
            handlerTime.postDelayed(this, 1000);
        }
    };

    /**
     * 课程反馈
     */
    public void feedback() {
        // Feedback is open only to buyers.
        if (isBuy) {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        } else {
            showShortToast("\u8bf7\u8d2d\u4e70\u540e\u518d\u8bc4\u4ef7!");
        }
    }

    /**
     * Counts seconds spent in a live room or replay; stopped by onActivityResult or the room
     * callbacks.
     */
    private Handler liveHandler = new Handler();
    private int liveTime;
    Runnable liveRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one second and schedules the next tick.
            liveTime++;
            Log.i("wtf", "liveTime\uff1a" + liveTime);
            liveHandler.postDelayed(this, 1000);
        }
    };

    private void enterLiveRoom(final String liveAccount, final String classId, final String liveId, final String recordId) {
    }

    /**
     * These codes tell a live result apart from a replay result in onActivityResult.
     */
    private int LIVE_REQUEST_CODE = 100;
    private int LIVE_BACK_REQUEST_CODE = 200;

    /**
     * 进入回放房间界面
     *
     * @param liveAccount
     * @param classId
     * @param liveId
     * @param recordId
     */
    private void enterReplayRoom(final String liveAccount, final String classId, final String liveId, final String recordId,
                                 final String userName, final String studentCode) {
    }

    /**
     * 进入直播间
     *
     * @param roomId
     * @param userId
     * @param expiresIn
     * @param safeKey
     * @param time
     */
    private void open3TRoom(String roomId, String userId, String expiresIn, String safeKey, String time) {
        // All four permissions must be granted to enter the room. If any is refused, only a toast
        // is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission
                        .READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The error handler is installed before the argument checks, so it stays set
                    // even when a check below returns early.
                    RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {

                        @Override
                        public void onRoomError(int errorCode) {
                            liveHandler.removeCallbacks(liveRunnable);
                            Toast.makeText(context, "\u8fdb\u5165\u76f4\u64ad\u95f4\u5931\u8d25-" + errorCode, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRoomExit(String roomId) {
                            // Leaving the room stops the counter and saves a finished LIVE record
                            // when 30 or more seconds were counted.
                            liveHandler.removeCallbacks(liveRunnable);
                            Log.i("wtf", "liveTime\uff1astop - " + liveTime);
                            if (liveTime >= 30) {
                                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId)
                                        , String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES
                                        , String.valueOf(packCourseId), String.valueOf(materialId));
                            }
                        }

                        @Override
                        public void onRoomSuccess(String roomId) {
                            Toast.makeText(context, "\u8fdb\u5165\u76f4\u64ad\u95f4", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public PopupWindow showShareWindow(Activity activity, String title, String content, String content1, String imgUrl, String shareUrl, String other) {
                            // Returning null provides no share window.
                            return null;
                        }
                    });

                    // An empty room id, user id or expiresIn stops here with a toast.
                    if (TextUtils.isEmpty(roomId)) {
                        Toast.makeText(mContext, "\u623f\u95f4Id\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(userId)) {
                        Toast.makeText(mContext, " \u7528\u6237Id\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(expiresIn)) {
                        Toast.makeText(mContext, " \u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // expiresIn must be a decimal integer string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    Intent intent = JoinEducationActivity.createIntent(CourseDetailActivity.this, userId, safeKey, time, Integer.parseInt(expiresIn), roomId, 0L);
                    startActivity(intent);
                    // Counting starts right after the room screen launches.
                    liveTime = 0;
                    Log.i("wtf", "liveTime\uff1astart");
                    liveHandler.postDelayed(liveRunnable, 1000);
                } else {
                    // Some permission was refused, so the room is not opened.
                    Toast.makeText(context, "\u8fdb\u5165\u76f4\u64ad\u95f4\u9700\u8981\u60a8\u6388\u6743\u4f7f\u7528\u76f8\u5173\u6743\u9650", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
