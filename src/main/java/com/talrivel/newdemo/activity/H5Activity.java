/*
 * Hosts a web page in an AgentWeb view that carries the login token as a cookie, and answers calls
 * the page makes through a JsCallBack registered under the name "android": course pages, recharge,
 * WeChat binding, live rooms, replays and re-login. The entry callbacks store courseId, catalogId
 * and materialId, which are later passed to RecordStudyTools when a session ends. liveRunnable
 * counts watched seconds in liveTime once per second; it starts when a room or replay opens and
 * stops on room exit, a LiveResultEvent or an activity result, and only sessions of 30 seconds or
 * more are recorded. WeChat authorization results pass through the main-looper handler, which
 * hands the user id to the page's JavaScript.
 */
package com.talrivel.newdemo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.githang.statusbar.StatusBarCompat;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.RoomManager;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.course96k.LocalVideoPlayActivity;
import com.talrivel.newdemo.entity.LiveResultEvent;
import com.talrivel.newdemo.entity.LoginEvent;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.FileUtil;
import com.talrivel.newdemo.util.JsCallBack;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.widget.RechargePop;
import com.talrivel.newdemo.widget.UsualDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5Activity extends BaseActivity {

    @BindView(R.id.h5_root_view)
    FrameLayout h5RootView;
    @BindView(R.id.h5_dialog_view)
    View h5DialogView;

    /**
     * what codes for the WeChat authorization outcomes; bindingWithWechat posts one of them per
     * listener callback and the handler below switches on it.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    private AgentWeb mAgentWeb;
    /**
     * Bound to the main looper, so the JS call on completion runs on the UI thread whichever
     * thread the ShareSDK listener fires on; returning false leaves the message to the Handler's
     * own handleMessage.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case MSG_COMPLETE:
                Platform temp = (Platform) message.obj;
                // The user id comes from the platform's stored auth data, which is filled once
                // authorize() has completed.
                String openId = temp.getDb().getUserId();
                mAgentWeb.getJsAccessEntrace().quickCallJs("appBindAccountWxNextFn", openId);
                break;
            case MSG_ERROR:
                String s = "失败:" + ((Throwable) message.obj).getMessage();
                break;
            case MSG_CANCEL:
                break;
        }
        return false;
    });
    private RechargePop rechargePop;
    /**
     * Set by the room and replay callbacks and read when savePlayRecordFlow is called; they stay
     * null until one of those callbacks has run.
     */
    private String courseId, catalogId, materialId;
    /**
     * Request codes matched in onActivityResult; only LIVE_BACK_REQUEST_CODE is used to start an
     * activity in this class.
     */
    private int LIVE_REQUEST_CODE = 100;
    private int LIVE_BACK_REQUEST_CODE = 200;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.h5_root_view);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // tag picks the status bar colour; a missing extra reads as 0 and, like any other unlisted
        // value, leaves the colour unchanged.
        switch (intent.getIntExtra("tag", 0)) {
            case 1:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#f1624d"));
                break;
            case 2:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
                break;
            case 3:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
                break;
            case 4:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#eff6fe"));
                break;
            case 5:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#3e83e5"));
                break;
            case 6:
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
                break;
        }

        //充值弹窗
        rechargePop = new RechargePop(this);
        // money is put into the bundle as a double under Constant.RECHARGE_PRICE for
        // RechargeActivity.
        rechargePop.setOnRechargeItemClickLister(money -> {
            Bundle bundle = new Bundle();
            bundle.putDouble(Constant.RECHARGE_PRICE, money);
            startActivity(RechargeActivity.class, bundle);
        });
        //写入登录令牌cookie
        AgentWebConfig.syncCookie(Address.H5URL, "msid=" + DemoApplication.userLoginToken);
        AgentWebConfig.syncCookie(Address.H5URL, "noMobile=1");
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(h5RootView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(url);
        WebView h5WebView = mAgentWeb.getWebCreator().getWebView();
        //长按H5保存H5图片到本地
        h5WebView.setOnLongClickListener(view -> {
            WebView.HitTestResult result = h5WebView.getHitTestResult();
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                //只处理base64图片
                if (!TextUtils.isEmpty(result.getExtra())) {
                    // Only inline data URLs are offered for saving; a normal image address
                    // contains no "data:image" and is ignored.
                    if (result.getExtra().contains("data:image")) {
                        UsualDialog usualDialog = new UsualDialog();
                        usualDialog.setMessage("保存图片到手机相册");
                        usualDialog.setOnPositiveClickListener("确定", () -> {
                            Log.i("wtf", "H5_image：" + result.getExtra());
                            savePictureToAlbum(this, base64ToPicture(result.getExtra()));
                        });
                        usualDialog.setOnNegativeClickListener("取消", () -> {
                        });
                        usualDialog.show(getSupportFragmentManager(), "SaveImageDialog");
                    }
                }

                return true;
            }
            return false;
        });
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setOnJsActionListener(new JsCallBack.OnJsActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRecharge() {//充值弹窗
                rechargePop.showPopupWindow(h5DialogView);
            }

            @Override
            public void onBindingWithWechat() {//绑定微信
                bindingWithWechat();
            }

            @Override
            public void onEnterCourse(String courseType, String courseId, String courseImg, String courseName) {//查看课程详情
                Bundle bundles = new Bundle();
                // courseId must be a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise; LIVE and SMALL need only the id, every other
                // type also gets type, image and name.
                bundles.putInt(Constant.COURSEID, Integer.parseInt(courseId));
                if ("LIVE".equals(courseType)) {
                    startActivity(LiveDetailNewAct.class, bundles);
                } else if ("SMALL".equals(courseType)) {
                    startActivity(ClassroomLiveDetailActivity.class, bundles);
                } else {
                    bundles.putString(Constant.COURSE_TYPE_KEY, courseType);
                    bundles.putString(Constant.COURSE_IMG_KEY, courseImg);
                    bundles.putString(Constant.COURSE_NAME, courseName);
                    startActivity(CourseDetailActivity.class, bundles);
                }
            }

            @Override
            public void onEnterLive(String courseId, String courseType) {//查看直播课程详情
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, Integer.parseInt(courseId));
                // Course types other than LIVE and SMALL open nothing here.
                if ("LIVE".equals(courseType)) {
                    startActivity(LiveDetailNewAct.class, bundle);
                } else if ("SMALL".equals(courseType)) {
                    startActivity(ClassroomLiveDetailActivity.class, bundle);
                }
            }

            @Override
            public void onEnterLiveRoom(String roomId, String userId, String safeKey, String time, String expiresIn,
                                        String courseId, String catalogId, String materialId) {//进入直播间
                H5Activity.this.courseId = courseId;
                H5Activity.this.catalogId = catalogId;
                H5Activity.this.materialId = materialId;
                // expiresIn is passed in the parameter slot named width, which open3TRoom checks
                // for digits and parses as an int.
                open3TRoom(roomId, userId, expiresIn, safeKey, time);

            }

            @Override
            public void onEnterClassLiveRoom(String roomId, String userId, String safeKey, String time, String expiresIn,
                                             String courseId, String catalogId, String materialId) {//进入小班课直播间
                H5Activity.this.courseId = courseId;
                H5Activity.this.catalogId = catalogId;
                H5Activity.this.materialId = materialId;
                open3TRoom(roomId, userId, expiresIn, safeKey, time);
            }

            @Override
            public void onReplay(String type, String courseName, String videoCode, String appKey, String courseId,
                                 String catalogId, String materialId, String roomId, String userId, String safeKey, String time,
                                 String expiresIn) {//回放（直播和录播）
                H5Activity.this.courseId = courseId;
                H5Activity.this.catalogId = catalogId;
                H5Activity.this.materialId = materialId;
                // VIDEO replays play in LocalVideoPlayActivity and are timed from here; LIVE
                // replays go to enterReplayRoom; any other type only stores the ids.
                if ("VIDEO".equals(type)) {
                    Bundle videoBundle = new Bundle();
                    videoBundle.putString(Constant.COURSE_NAME, courseName);
                    videoBundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoCode);
                    videoBundle.putBoolean("isLiveBack", true);
                    startActivityForResult(LocalVideoPlayActivity.class, videoBundle, LIVE_BACK_REQUEST_CODE);
                    liveTime = 0;
                    Log.i("wtf", "liveTime：start");
                    // Timing starts after one second and ticks once a second until
                    // onActivityResult removes the runnable.
                    liveHandler.postDelayed(liveRunnable, 1000);
                } else {
                    if ("LIVE".equals(type)) {
                        String userName = PreferencesUtils.getString(H5Activity.this, Constant.USER_NAME_KEY);
                        // Runs of digits in the stored user name are masked, e.g. "Tom123" becomes
                        // "Tom*"; an empty name becomes "Android用户".
                        enterReplayRoom(roomId, userId, safeKey, time,
                                TextUtils.isEmpty(userName.replaceAll("\\d+", "*")) ? "Android用户" : userName.replaceAll("\\d+", "*"),
                                expiresIn);
                    }
                }
            }

            @Override
            public void onReLogin() {//重新登录
                // Clears the stored user id, the saved token and the in-memory token, so the
                // cookie written by a later H5Activity no longer carries this login.
                PreferencesUtils.putInt(H5Activity.this, Constant.USERIDKEY, Constant.USERDEFAULTID);
                PreferencesUtils.putString(H5Activity.this, Constant.USER_LOGIN_TOKEN, "");
                DemoApplication.userLoginToken = "";
                FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
                Message msgs = new Message();
                msgs.what = 27;
                msgs.arg1 = 28;
                // Posts a raw Message with what 27 and arg1 28 and then a LoginEvent, before
                // opening the login screen and closing this page.
                EventBus.getDefault().post(msgs);
                EventBus.getDefault().post(new LoginEvent());
                startActivity(LoginActivity.class, bundleHere);
                finish();
            }

            @Override
            public void onJsLog(String log) {//js调试信息
                Log.i("wtf", "JS Log：" + log);
            }
        });
        //JS调用原生接口管理器
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsCallBack);
    }

    @Override
    protected void onPause() {
        // Forwards pause and resume to the web view so its timers and JavaScript follow the
        // activity's lifecycle.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing the runnable first stops it from reposting itself after the activity is gone;
        // the cookies cleared next include the login cookie.
        liveHandler.removeCallbacks(liveRunnable);
        AgentWebConfig.clearDiskCache(this);
        AgentWebConfig.removeAllCookies();
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Lets AgentWeb consume the key first, for example going back in the page history, before
        // the activity's default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * BaseActivity hooks with no work here; the page drives this screen through the JS bridge.
     */
    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String message) {

    }

    /**
     * 绑定微信
     */
    private void bindingWithWechat() {
        // Each listener outcome is forwarded as a Message, with the action in arg2 and the
        // platform or throwable in obj; the listener is set before authorize() so no result is
        // missed.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.SSOSetting(false);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = action;
                msg.obj = t;
                handler.sendMessage(msg);
                t.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = action;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        weChat.authorize();
    }

    /**
     * 进入直播间（空实现）
     */
    private void enterLiveRoom(String channelCode, String accountId, String developerId, String encryptionToken) {

    }

    /**
     * 观看直播回放（空实现）
     */
    private void enterReplayRoom(String channelCode, String accountId, String developerId,
                                 String encryptionToken, String user, String inavId) {

    }

    /**
     * base64转为bitmap
     */
    public Bitmap base64ToPicture(String base64Data) {
        // Decodes only the part after the first comma, e.g. "data:image/png;base64,<payload>"
        // gives "<payload>"; input without a comma returns null, and BitmapFactory also returns
        // null when the bytes are not an image.
        if (!TextUtils.isEmpty(base64Data) && base64Data.contains(",")) {
            byte[] bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * 图片保存到相册
     */
    public void savePictureToAlbum(Context context, Bitmap bmp) {
        // A null bitmap, as from a failed decode, ends the call with no file, toast or broadcast.
        if (bmp == null)
            return;
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/shareImage/";
        // The file name is the calling thread's SystemClock.currentThreadTimeMillis() value plus
        // ".jpg".
        String fileName = SystemClock.currentThreadTimeMillis() + ".jpg";
        File file = new File(filePath + fileName);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Written as JPEG at quality 100 into the shareImage folder of external storage.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(this.context, "已保存到手机相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The media-scanner broadcast for the file's URI lets gallery apps list the new picture.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath + fileName));
        context.sendBroadcast(intent);
    }

    /**
     * 直播计时开始/结束事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(LiveResultEvent event) {
        if (event.isStart()) {
            Log.i("wtf", "liveTime：start");
            liveTime = 0;
            liveHandler.postDelayed(liveRunnable, 1000);
        } else {
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf", "liveTime：stop - " + liveTime);
            // Sessions under 30 seconds are not recorded; e.g. a stop after 45 ticks saves "45" as
            // the study time.
            if (liveTime >= 30) {
                Log.i("wtf", "小班课直播统计调用");
                RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId,
                        String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,
                        courseId, materialId);
            }
        }
    }

    /**
     * 学习记录计时（秒）
     */
    private int liveTime;
    /**
     * Created during activity construction, so it posts to the main thread's looper.
     */
    private Handler liveHandler = new Handler();
    Runnable liveRunnable = new Runnable() {
        @Override
        public void run() {
            liveTime++;
            Log.i("wtf", "liveTime：run - " + liveTime);
            // Reposts itself each second until liveHandler.removeCallbacks is called with it.
            liveHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled return leaves the runnable ticking.
        if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf", "liveTime：stop - " + liveTime);
            if (liveTime >= 30) {
                Log.i("wtf", "H5直播统计调用");
                RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId,
                        String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,
                        courseId, materialId);
            }
        } else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            liveHandler.removeCallbacks(liveRunnable);
            Log.i("wtf", "liveTime：stop - " + liveTime);
            int backTime = 0;
            if (data != null) {
                backTime = data.getIntExtra("time", 0);
            }
            // The "time" extra from the player wins when it is 30 or more; otherwise the local
            // count is used, e.g. time 20 and liveTime 40 records "40".
            if (backTime >= 30) {
                Log.i("wtf", "96k回放统计调用");
                RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId,
                        String.valueOf(backTime), "LIVE", Constant.FINISH_YES,
                        courseId, materialId);
            } else if (liveTime >= 30) {
                Log.i("wtf", "H5回放统计调用");
                RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId,
                        String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,
                        courseId, materialId);
            }
        }
    }

    /**************************************************************************************************************/
    /*
     * 进入3T直播间
     * */
    private void open3TRoom(String roomId, String userId, String width, String key, String time) {
        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "userId：" + userId);
        Log.i("wtf", "expiresIn：" + width);
        Log.i("wtf", "time：" + time);
        // The parameter named width holds expiresIn and must be all digits; an empty value passes
        // here and is caught by the emptiness check further down.
        if (!isNumeric(width)) {
            Toast.makeText(context, "参数类型错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // RxPermissions emits true only if all four permissions are granted, and false otherwise.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The room callbacks are installed before any validation, so they
                            // replace earlier ones even when the room is not opened.
                            RoomManager.getInstance().setRoomErrorInterface(new RoomErrorInterface() {
                                @Override
                                public void onRoomError(int errorCode) {
                                    liveHandler.removeCallbacks(liveRunnable);
                                    Toast.makeText(H5Activity.this.context, "进入直播间失败-" + errorCode, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRoomExit(String type) {
                                    // Leaving the room stops timing and records the session when
                                    // it reached 30 seconds.
                                    liveHandler.removeCallbacks(liveRunnable);
                                    Log.i("wtf", "liveTime：stop - " + liveTime);
                                    if (liveTime >= 30) {
                                        RecordStudyTools.getInstance().savePlayRecordFlow(courseId, catalogId,
                                                String.valueOf(liveTime), "LIVE", Constant.FINISH_YES,
                                                courseId, materialId);
                                    }
                                }

                                @Override
                                public void onRoomSuccess(String msg) {
                                    Toast.makeText(H5Activity.this.context, "进入直播间", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public PopupWindow showShareWindow(Activity activity, String title, String summary, String imagePath, String imageUrl, String titleUrl, String discussUrl) {
                                    return null;
                                }

                            });
                            if (TextUtils.isEmpty(roomId)) {
                                Toast.makeText(mContext, "房间Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (TextUtils.isEmpty(userId)) {
                                Toast.makeText(mContext, " 用户Id不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // expiresIn, key and time must all be non-empty; expiresIn goes into
                            // the intent as an int.
                            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(time)) {
                                Intent intent = JoinEducationActivity.createIntent(H5Activity.this, userId, key, time, Integer.parseInt(width), roomId, 0L);
                                startActivity(intent);
                                Log.i("wtf", "liveTime：start");
                                liveTime = 0;
                                // Timing starts right after the room activity is launched and ends
                                // in onRoomExit or onRoomError.
                                liveHandler.postDelayed(liveRunnable, 1000);
                            } else {
                                Toast.makeText(mContext, " 数据不能为空", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(H5Activity.this.context, "进入直播间需要您授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, so "" returns true while "3600" is true and
        // "36.5" false.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

}
