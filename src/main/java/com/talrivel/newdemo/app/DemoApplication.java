/*
 * Sets up process-wide state once per process. onCreate stores this instance for getAppContext,
 * starts the image, logging, database, video and live-room libraries, and loads the saved login
 * token into a static field that screens read and clear. A lifecycle callback registered at the
 * end keeps activityLinkedList and two counters in step as activities are created, started,
 * stopped and destroyed. exitApp uses that list to finish every open screen. The statics are plain
 * shared fields with no locking.
 */
package com.talrivel.newdemo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zaltavex.easyconvey.MyEventBusIndex;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.ixdetia.educationroom.RoomManager;
import com.ixdetia.educationroom.util.InitWebView;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.course96k.download.greendao.GreenDaoManager;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zzhoujay.richtext.RichText;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用的Application
 */
public class DemoApplication extends MultiDexApplication {

    /**
     * Set in onCreate; until then getAppContext returns null.
     */
    private static DemoApplication demoApplication;

    //存放所有Activity的List
    public static LinkedList<Activity> activityLinkedList;
    public static int mAppStatus = -1;
    //第一次进入城市的值
    public static String mFisrtCityName;
    public static boolean updataState;
    /**
     * 房间推流是否断开连接
     */
    public static boolean isConnect;
    /**
     * Activity计数器
     */
    private int mCount;
    //记录地区编码
    public static String mAreaCode;

    //定时发起请求用于判断名字是否存在的次数
    public static int mNamedCount;
    //请求获取Session的总次数
    public static int mNamedTotalCount;
    //定时发起请求用于判断名字是否存在SessionId
    public static long mNamedTimeEnd;
    /**
     * Activities created minus activities destroyed; it returns to 0 once every created activity
     * has been destroyed.
     */
    private int mActivityCount = 0;
    public static Context mContext;

    //判断有无水印
    public static String sealSwitch;
    //购物车的key值
    public static String shopKey = "";
    public static String userLoginToken = "";
    public static int sClassDirection = 0;

    /**
     * A copy-on-write list, so one thread can iterate it while another adds or removes strings
     * without a ConcurrentModificationException.
     */
    public static CopyOnWriteArrayList<String> remindStrings = new CopyOnWriteArrayList<>();

    public static int isSpeakStatus = 0;//1、允许发言；0、禁止发言


    /**
     * 获取全局的Context
     */

    public static Context getAppContext() {
        return demoApplication;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes held in secondary dex files
        // can load once startup code uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initFresco and the getAppContext call below both read this field.
        demoApplication = this;
        // Created before the lifecycle callback is registered, so the callback never adds to a
        // null list; exitApp called before this point finds null and does nothing.
        activityLinkedList = new LinkedList<>();
        AutoLayoutConifg.getInstance().useDeviceSize();
        RichText.initCacheDir(this);
        initFresco();
        initLogger();
        // 开启调试日志
        Debuger.enable();
        GreenDaoManager.getInstance();
        //关闭所有log
        GSYVideoManager.instance().setLogLevel(8);
        //token
        String token = PreferencesUtils.getString(getAppContext(), Constant.USER_LOGIN_TOKEN);
        // Keeps userLoginToken non-null: a missing preference leaves it as the empty string, the
        // same value logout writes.
        if (token != null) {
            userLoginToken = token;
        } else {
            userLoginToken = "";
        }

        EventBus.builder()
                .ignoreGeneratedIndex(false)
                .addIndex(new MyEventBusIndex())
                .build();
        //直播间
        RoomManager.getInstance().setBaseUrl(Address.HOST);
        //log工具使用
        LogAarUtil.initLogUtil(getApplicationContext());
        //打开进入准备浏览器
        InitWebView.getInstance().initView(getApplicationContext());

        //Activity生命周期监听，用来计算前后台切换
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is appended, so the list holds every activity not yet
                // destroyed, oldest first.
                activityLinkedList.add(activity);
                mActivityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // mCount is started minus stopped activities, above 0 while any screen is visible.
                // Example: A started (1), B started on top (2), A stopped (1), Home pressed so B
                // stopped (0).
                ++mCount;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --mCount;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing the destroyed activity keeps the list and mActivityCount matched.
                activityLinkedList.remove(activity);
                mActivityCount--;
            }
        });


    }

    /**
     * Finishes each activity still in activityLinkedList; an empty list or one not yet created
     * does nothing.
     */
    public static void exitApp() {
        if (activityLinkedList != null && !activityLinkedList.isEmpty()) {
            for (Activity activety : activityLinkedList) {
                activety.finish();
            }
        }
    }

    private void initFresco() {
        //        Fresco的开源库
        Fresco.initialize(demoApplication);
    }

    private void initLogger() {
        //log工具
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .tag("demonet")
                .build();
        //log工具
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag means nothing passed to Logger is
                // printed, whatever the format strategy above says.
                return false;
            }
        });
    }

}
