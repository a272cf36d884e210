/*
 * Maps each of the app's subscriber classes to a fixed list of its event-handling methods, so that
 * EventBus, once this index is added to it, can find handlers without scanning classes by
 * reflection. The static block builds the table once, through putIndex, when the class is first
 * initialised. getSubscriberInfo then serves read-only lookups by exact class. Each entry names a
 * method, the event class it takes and its delivery thread, and optionally a priority and a sticky
 * flag; EventBus turns these into real method handles when the subscriber registers. Many handlers
 * share the event class android.os.Message, so each posted Message reaches every registered
 * handler that takes Message.
 */
package com.zaltavex.easyconvey;

import android.os.Message;

import com.talrivel.newdemo.course96k.Message.DownloadMessage;
import com.talrivel.newdemo.course96k.MoveNextEvent;
import com.talrivel.newdemo.entity.AddRecordTimeEntity;
import com.talrivel.newdemo.entity.AudioPayEvent;
import com.talrivel.newdemo.entity.CheckDownloadEvent;
import com.talrivel.newdemo.entity.CheckExamEvent;
import com.talrivel.newdemo.entity.CourseAudioMessage;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.CourseFrgToAcMessage;
import com.talrivel.newdemo.entity.CourseMediaMessage;
import com.talrivel.newdemo.entity.CourseMessage;
import com.talrivel.newdemo.entity.DirectoryMessage;
import com.talrivel.newdemo.entity.LiveResultEvent;
import com.talrivel.newdemo.entity.LoginEvent;
import com.talrivel.newdemo.entity.MyClassListRefreshEvent;
import com.talrivel.newdemo.entity.QaEvent;
import com.talrivel.newdemo.entity.RefreshClassList;
import com.talrivel.newdemo.entity.RefreshClasswork;
import com.talrivel.newdemo.entity.RefreshCourseFeedBackEvent;
import com.talrivel.newdemo.entity.ThirdLoginEvent;
import com.talrivel.newdemo.entity.UpdateQusEvent;
import com.talrivel.newdemo.exam.entity.DataEvent;
import com.talrivel.newdemo.exam.entity.ExamAnswerEntity;
import com.talrivel.newdemo.exam.entity.ExamEvalMsg;
import com.talrivel.newdemo.exam.entity.ExamFillInMessage;
import com.talrivel.newdemo.exam.entity.ExamMultiOptionEntity;
import com.talrivel.newdemo.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.newdemo.exam.entity.ExamSubAnswerMessage;
import com.talrivel.newdemo.exam.entity.ExamSubCountMessage;
import com.talrivel.newdemo.exam.entity.ExamSubOptionMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the EventBus index contract. While registering a subscriber, EventBus asks it about
 * each class in the subscriber's hierarchy, and a null answer sends that class back to reflective
 * lookup.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is filled only inside the static block below and
     * only read afterwards, so the completed map is visible to every thread once class
     * initialisation has finished.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // wechatPayEvent uses the five-argument form with priority 0 and sticky true. On
        // registration it therefore also receives the last Message posted with postSticky, even
        // one posted before this activity existed.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.SubmitOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("wechatPayEvent", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // The three-argument form leaves priority at 0 and sticky off, so onThirdLoginEvent sees
        // only ThirdLoginEvent objects posted while LoginActivity is registered.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onThirdLoginEvent", ThirdLoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateUserInfo", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // ExamMainNewFragment, ClassHotFragment and ClassAllListFragment all declare
        // onLoginRefresh for LoginEvent, so one posted LoginEvent reaches each of them that is
        // registered at that moment.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.main.ExamMainNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginRefresh", LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.community.fragment.ClassHotFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginRefresh", LoginEvent.class, ThreadMode.MAIN),
        }));

        // Handler names are resolved by name and event class when the subscriber registers.
        // Renaming or retyping one of these methods without changing its entry makes registration
        // throw rather than silently skip the method.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.AudioLocalPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getLocalAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
        }));

        // When a subclass registers, EventBus also walks up to its app superclasses, so these
        // handlers are found for any activity extending BaseActivity. Both methods take Message,
        // so every posted Message goes to both, and only the second one replays the last sticky
        // Message.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateUserInfo", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateUserInfoLoginAfater", Message.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.exam.acticity.CheckToClassExamActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateList", Message.class, ThreadMode.MAIN),
        }));

        // onDataEvent is the only sticky handler here, so a DataEvent posted with postSticky
        // before this activity registers is still delivered. evalError and getSelfScore only see
        // events posted afterwards.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.exam.acticity.ExamAnalysisActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("evalError", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelfScore", ExamEvalMsg.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataEvent", DataEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.DocDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.CourseDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

        // Mirrors the BaseActivity entry for fragments: the same two method names, both taking
        // Message, with only the second made sticky.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.base.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateUserInfo", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateUserInfoLoginAfater", Message.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.ForgetPwdFragmentThree.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getForgetPwdTwoNum", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.SureOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("wechatPayEvent", Message.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.ForgetPwdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeFragment", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.DownloadSelectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        // CourseDetailFeedbackFragment, ClassroomLiveFeedbackFragment and LiveInteractiveFragment
        // subscribe to much the same set of events. A DirectoryMessage or
        // CourseDetailToOtherMessage posted sticky is handed to whichever of them registers later,
        // each receiving that last sticky value on registration.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.CourseDetailFeedbackFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("refreshEvent", RefreshCourseFeedBackEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getDirCatalogId", Message.class, ThreadMode.MAIN),
        }));

        // Two handlers here take Message and EventBus does not tell them apart. Both are called
        // for every posted Message, so any filtering by message content has to happen inside the
        // methods.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.main.ClassroomLiveDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateList", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLiveResult", LiveResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRecordDuration", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.H5Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveResult", LiveResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.LiveInteractiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getDirCatalogId", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onQaEvent", QaEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.GuideChooseLessonActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("changeFragment", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.community.fragment.ClassAllListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginRefresh", LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.OpenMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

        // Shares getAudioServiceMsg and getAudioServiceData with DocDetailActivity and
        // AudioPlayActivity, so a CourseAudioMessage reaches each of these activities that is
        // registered at the time. onMoveNextEvent is the only MoveNextEvent handler listed in this
        // index.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.course96k.LocalAudioPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMoveNextEvent", MoveNextEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.PersonalCenterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getChangeUserInfoMsg", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.MyMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.DownloadedNewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.DownloadFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.QianYeMyClassFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshPageEvent", RefreshClassList.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.ExpertDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateAgain", Message.class, ThreadMode.MAIN),
        }));

        // getShareInfo is the only sticky handler here; the other five run only for events posted
        // while CourseDetailActivity is registered. AddRecordTimeEntity is also taken by
        // AudioPlayActivity.onCompletion, so one posted instance reaches both.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.CourseDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDetailIsBuy", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getChildFragmentData", CourseMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getDetailInfoIsBuy", CourseFrgToAcMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckDownloadEvent", CheckDownloadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("addRecordTime", AddRecordTimeEntity.class, ThreadMode.MAIN),
        }));

        // updateRecordDuration takes String, so EventBus calls it for any String posted on the
        // bus, not only duration values. ClassroomLiveDetailActivity and LiveDetailNewAct use the
        // same method name with Message instead, which makes those separate subscriptions.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.AudioPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateRecordDuration", String.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCompletion", AddRecordTimeEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceMsg", CourseAudioMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getAudioServiceData", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getServiceDirClickData", CourseMediaMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("joinDocDetailActivityEvent", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAudioPayEvent", AudioPayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckDownloadEvent", CheckDownloadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckExamEvent", CheckExamEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.DownloadingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDownloadServiceEvent", DownloadMessage.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.exam.fragment.ExamContentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("isShowAnswer", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.ClassworkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshClassworkEvent", RefreshClasswork.class, ThreadMode.MAIN),
        }));

        // Each handler is bound to its own event class. Under EventBus's default event
        // inheritance, a posted subtype would also reach the handler for its supertype.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getNormalAnswer", ExamNormalAnswerMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSubAnswer", ExamSubAnswerMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.main.ClassroomLiveFeedbackFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("refreshEvent", RefreshCourseFeedBackEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getDirCatalogId", Message.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.main.LiveDetailNewAct.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateList", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateRecordDuration", Message.class, ThreadMode.MAIN),
        }));

        // CheckExamEvent and CourseFrgToAcMessage are also handled by AudioPlayActivity and
        // CourseDetailActivity respectively, so a single post can update this fragment and those
        // activities together.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.CourseDetailDirectoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getParentActivityData", DirectoryMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("getShareInfo", CourseDetailToOtherMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("changeDirUI", Message.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateQus", UpdateQusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckExamEvent", CheckExamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getDetailInfoIsBuy", CourseFrgToAcMessage.class, ThreadMode.MAIN),
        }));

        // StudyFragment and MainActivity both register getShowPageEvent as a sticky Message
        // handler. The last Message posted with postSticky is therefore replayed to each of them
        // on registration, along with every other sticky Message handler listed here.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.StudyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShowPageEvent", Message.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getShowPageEvent", Message.class, ThreadMode.MAIN, 0, true),
        }));

        // Last entry. A subscriber class not listed here gets null from getSubscriberInfo and is
        // scanned by reflection instead.
        putIndex(new SimpleSubscriberInfo(com.talrivel.newdemo.fragment.ForgetPwdFragmentTwo.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getForgetFragmentOneData", Message.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by info.getSubscriberClass(). HashMap.put replaces any earlier entry for the
     * same class, so a class listed twice would keep only its last method list.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns the entry for exactly this class, with no superclass search. Subclasses of listed
     * classes get null here, and EventBus walks to the superclass itself.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // null is the normal "not indexed" answer, not an error; EventBus then falls back to
            // reflection for this class.
            return null;
        }
    }
}
