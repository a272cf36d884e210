/*
 * Sets up process-wide state when the app starts: it loads extra dex files, initializes the image,
 * logging, layout, rich-text, database, video-player, event-bus and classroom libraries, and loads
 * the saved login token. It registers lifecycle callbacks that keep a list of created activities
 * and a count of started ones; `exitApp` finishes the activities in that list. The many public
 * static fields are global state that other classes read and write directly.
 */
package com.talrivel.newdemo.app;

import android.app.Activity;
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
     * 房间推流是否断开连接
     */
    public static boolean isConnect = false;
    public static Context mContext;

    private int mActivityCount = 0;
    /**
     * Assigned in `onCreate`, so `getAppContext` returns null until the application object has
     * been created.
     */
    private static DemoApplication demoApplication;

    public static Context getAppContext() {
        return demoApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in `attachBaseContext` so classes held in secondary dex files can be loaded before
        // `onCreate` runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        demoApplication = this;
        // The list is created before the lifecycle callbacks are registered, so the first
        // `onActivityCreated` never adds to a null list.
        activityLinkedList = new LinkedList<>();
        AutoLayoutConifg.getInstance().useDeviceSize();
        RichText.initCacheDir(this);
        initFresco();
        initLogger();
        Debuger.enable();
        GreenDaoManager.getInstance();
        //播放器日志级别
        GSYVideoManager.instance().setLogLevel(8);
        userLoginToken = PreferencesUtils.getString(getAppContext(), Constant.USER_LOGIN_TOKEN);
        // A missing token becomes the empty string, so readers of `userLoginToken` never see null
        // after startup.
        if (userLoginToken == null) {
            userLoginToken = "";
        }
        EventBus.builder().ignoreGeneratedIndex(false).addIndex(new MyEventBusIndex()).build();
        //// 互动课堂的SDK需要的方法
        RoomManager.getInstance().setBaseUrl("https://api3tclass.3ttech.cn");
        LogAarUtil.initLogUtil(getApplicationContext());
        InitWebView.getInstance().initView(getApplicationContext());

        //Activity生命周期监听，用来计算前后台切换
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The list and `mActivityCount` grow here and shrink in `onActivityDestroyed`, so
                // they hold activities that have been created but not yet destroyed.
                activityLinkedList.add(activity);
                mActivityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {

                mCount--;

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityLinkedList.remove(activity);
                mActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

        });
    }

    public static String userLoginToken = "";
    //判断有无水印
    public static String sealSwitch;
    //购物车的key值
    public static String shopKey = "";
    //定时发起请求用于判断名字是否存在SessionId
    public static long mNamedTimeEnd = 0;
    //定时发起请求用于判断名字是否存在的次数
    public static int mNamedCount = 0;
    //请求获取Session的总次数
    public static int mNamedTotalCount = 0;
    //记录地区编码
    public static String mAreaCode;
    //第一次进入城市的值
    public static String mFisrtCityName;

    public static boolean updataState = false;

    public static int sClassDirection;

    /**
     * Copy-on-write lets threads iterate over the reminders while others add to them, without a
     * `ConcurrentModificationException`.
     */
    public static CopyOnWriteArrayList<String> remindStrings = new CopyOnWriteArrayList<>();


    public static int isSpeakStatus = 0;//1、允许发言；0、禁止发言

    public static int mAppStatus = -1;

    //存放所有Activity的List
    public static LinkedList<Activity> activityLinkedList;

    /**
     * Activity计数器
     */
    private int mCount;

    public static void exitApp(){
        // The null check covers calls made before `onCreate` has created the list.
        if (activityLinkedList !=null && !activityLinkedList.isEmpty()){
            for (Activity ac : activityLinkedList){
                // `finish` does not change the list during the loop; each activity is removed
                // later, when its destroy callback runs.
                ac.finish();
            }
        }
    }

    private void initFresco() {
        // Runs in `onCreate` so Fresco is ready before any activity inflates its image views.
        Fresco.initialize(this);
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
                .methodCount(1)         // (Optional) How many method line to show. Default 2
                .tag("demonet")   // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag makes this adapter print nothing.
                return false;
            }

        });
    }

}
