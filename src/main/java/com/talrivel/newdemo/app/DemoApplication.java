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

public class DemoApplication extends MultiDexApplication {

    private static DemoApplication demoApplication;

    public static LinkedList<Activity> activityLinkedList;
    public static int mAppStatus = -1;
    public static String mFisrtCityName;
    public static boolean updataState;
    public static boolean isConnect;
    private int mCount;
    public static String mAreaCode;

    public static int mNamedCount;
    public static int mNamedTotalCount;
    public static long mNamedTimeEnd;
    private int mActivityCount = 0;
    public static Context mContext;

    public static String sealSwitch;
    public static String shopKey = "";
    public static String userLoginToken = "";
    public static int sClassDirection = 0;

    public static CopyOnWriteArrayList<String> remindStrings = new CopyOnWriteArrayList<>();

    public static int isSpeakStatus = 0;


    /**
     * 获取全局的Context
     */

    public static Context getAppContext() {
        return demoApplication;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        demoApplication = this;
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

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityLinkedList.add(activity);
                mActivityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
                activityLinkedList.remove(activity);
                mActivityCount--;
            }
        });


    }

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
                return false;
            }
        });
    }

}
