/*
 * Drives the live room's status bar: the class title, a class-on label with elapsed class time,
 * the connection type and the latency to the server. setData and setClassOn update the labels
 * once; startTimerAndSetState then refreshes time and connection type every second on the main
 * thread and probes the server every five seconds, connecting on an io thread and rendering on the
 * main thread. Probe results feed a rolling loss rate and the last delay into RoomStore.
 * startTimeHeart separately advances GlobalParams' server time, which updateClassTime reads to
 * work out elapsed class time.
 */
package com.ixdetia.educationroom.weiget;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.util.DateUtils;
import com.ixdetia.educationroom.util.LogAarUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播间顶部状态栏：课程名、上课状态与上课时长、网络类型、到服务器的延时
 * 同时负责服务器时间的走时（GlobalParams.serverTime 每秒前进）
 */
public class StandNetStatusView extends RelativeLayout {

    private static final String TAG_LOG = StandNetStatusView.class.getSimpleName();

    /**
     * 测延时的间隔（秒）
     */
    private static final int PING_INTERVAL = 5;
    /**
     * 计算丢包率用的最近探测次数
     */
    private static final int PING_WINDOW = 10;
    private static final int PING_TIMEOUT_MS = 3000;

    private TextView tvTitle;
    private TextView tvClassTime;
    private TextView tvNetwork;
    private TextView tvDelay;

    private Activity mActivity;
    private CourseInfo mCourseInfo;
    private boolean mClassOn = false;

    private Disposable stateDisposable;
    private Disposable pingDisposable;
    private Disposable timeHeartDisposable;
    /**
     * Outcomes of the most recent probes, oldest first, true for a successful connect; trimmed to
     * PING_WINDOW entries and read and written only on the main thread.
     */
    private final LinkedList<Boolean> pingResults = new LinkedList<>();

    public StandNetStatusView(Context context) {
        this(context, null);
    }

    public StandNetStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandNetStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.stand_net_status_layout, this, true);
        tvTitle = findViewById(R.id.tv_net_status_title);
        tvClassTime = findViewById(R.id.tv_net_status_class_time);
        tvNetwork = findViewById(R.id.tv_net_status_network);
        tvDelay = findViewById(R.id.tv_net_status_delay);
    }

    /**
     * 设置课程信息，显示课程名
     */
    public void setData(Activity activity, CourseInfo courseInfo) {
        this.mActivity = activity;
        this.mCourseInfo = courseInfo;
        if (courseInfo != null) {
            String title = courseInfo.getClass_name();
            if (TextUtils.isEmpty(title)) {
                title = courseInfo.getCourse_name();
            }
            // If courseInfo is null the previous title stays; an empty class name falls back to
            // the course name, and a null name shows as blank.
            tvTitle.setText(title == null ? "" : title);
        }
        updateClassTime();
        updateNetworkType();
    }

    /**
     * 上课/下课状态
     */
    public void setClassOn(boolean classOn) {
        this.mClassOn = classOn;
        updateClassTime();
    }

    /**
     * 开始每秒刷新上课时长与网络类型，并定时测量到服务器的延时
     */
    public void startTimerAndSetState() {
        // Disposing first keeps a repeated call from leaving two sets of timers running.
        unSubscribe();
        updateClassTime();
        updateNetworkType();
        // onBackpressureDrop discards ticks the subscriber cannot take yet instead of failing with
        // MissingBackpressureException; the first tick comes one second after this call, so the
        // direct calls above fill the labels at once.
        stateDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    updateClassTime();
                    updateNetworkType();
                }, throwable -> LogAarUtil.e(TAG_LOG, "state timer : " + throwable.getMessage()));
        // An initial delay of 0 probes immediately; the blocking connect runs on the io scheduler
        // for up to PING_TIMEOUT_MS, and its result is delivered on the main thread.
        pingDisposable = Flowable.interval(0, PING_INTERVAL, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .map(aLong -> pingServer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateDelay,
                        throwable -> LogAarUtil.e(TAG_LOG, "ping : " + throwable.getMessage()));
    }

    /**
     * 停止状态刷新与测延时
     */
    public void unSubscribe() {
        if (stateDisposable != null && !stateDisposable.isDisposed()) {
            stateDisposable.dispose();
        }
        if (pingDisposable != null && !pingDisposable.isDisposed()) {
            pingDisposable.dispose();
        }
        stateDisposable = null;
        pingDisposable = null;
    }

    /**
     * 服务器时间走时：从当前服务器时间起按本机流逝的时间每秒更新
     */
    public void startTimeHeart() {
        // Returns early while a run is active, so the base time is captured once per run; calling
        // it again after unStopTimeHeart rebases on the server time current at that moment.
        if (timeHeartDisposable != null && !timeHeartDisposable.isDisposed()) {
            return;
        }
        final long baseServerTime = GlobalParams.getInstance().getServerTime();
        final long baseElapsed = SystemClock.elapsedRealtime();
        timeHeartDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Whole seconds of real time since the start are added to the base, so the
                    // code treats server time as seconds. Working from the base rather than adding
                    // one per tick keeps late or dropped ticks from drifting: after 2500 ms,
                    // passed is 2 and server time is base plus 2.
                    long passed = (SystemClock.elapsedRealtime() - baseElapsed) / 1000;
                    GlobalParams.getInstance().setServerTime(baseServerTime + passed);
                }, throwable -> LogAarUtil.e(TAG_LOG, "time heart : " + throwable.getMessage()));
    }

    /**
     * 停止服务器时间走时
     */
    public void unStopTimeHeart() {
        if (timeHeartDisposable != null && !timeHeartDisposable.isDisposed()) {
            timeHeartDisposable.dispose();
        }
        timeHeartDisposable = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the state and probe timers stop here; the server-time heart keeps running until
        // unStopTimeHeart is called.
        unSubscribe();
        super.onDetachedFromWindow();
    }

    private void updateClassTime() {
        if (!mClassOn) {
            tvClassTime.setText("未上课");
            return;
        }
        long beginTime = 0;
        if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getClass_btime())) {
            try {
                beginTime = Long.parseLong(mCourseInfo.getClass_btime());
            } catch (NumberFormatException e) {
                beginTime = 0;
            }
        }
        // Example: a server time of 1000 and a begin time of 400 give 600 seconds, passed on as
        // 600000 milliseconds.
        long seconds = GlobalParams.getInstance().getServerTime() - beginTime;
        // A missing or unparseable begin time, or one later than the server time, shows the label
        // without a duration.
        if (beginTime <= 0 || seconds < 0) {
            tvClassTime.setText("上课中");
        } else {
            tvClassTime.setText("上课中 " + DateUtils.getDateToToday(seconds * 1000));
        }
    }

    private void updateNetworkType() {
        Context context = mActivity != null ? mActivity : getContext();
        String type = "无网络";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getType() == ConnectivityManager.TYPE_WIFI ? "WiFi" : "移动网络";
            }
        } catch (SecurityException e) {
            type = "";
        }
        tvNetwork.setText(type);
    }

    /**
     * 连接一次服务器端口，返回用时（毫秒），失败返回 -1
     */
    private long pingServer() {
        // iPLocationUrl is tried first and BaseUrl only when the first yields no host; with
        // neither, the probe counts as a failure.
        URI uri = parseServerUri(Constant.iPLocationUrl);
        if (uri == null) {
            uri = parseServerUri(Constant.BaseUrl);
        }
        if (uri == null) {
            return -1;
        }
        int port = uri.getPort();
        if (port < 0) {
            // Without an explicit port, https gives 443 and any other scheme 80; "host:8080" keeps
            // 8080.
            port = "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        }
        Socket socket = new Socket();
        try {
            long start = SystemClock.elapsedRealtime();
            socket.connect(new InetSocketAddress(uri.getHost(), port), PING_TIMEOUT_MS);
            // At least 1 ms, so a very fast connect still reads as success; any exception, a
            // timeout included, returns -1, and the finally block closes the socket on both paths.
            return Math.max(1, SystemClock.elapsedRealtime() - start);
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 服务器地址转 URI，没有协议头时按 http 处理；无法解析出主机时返回 null
     */
    private URI parseServerUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fullUrl = url.contains("://") ? url : "http://" + url;
        try {
            URI uri = URI.create(fullUrl);
            return TextUtils.isEmpty(uri.getHost()) ? null : uri;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void updateDelay(long delay) {
        pingResults.add(delay >= 0);
        while (pingResults.size() > PING_WINDOW) {
            pingResults.removeFirst();
        }
        int lost = 0;
        for (Boolean ok : pingResults) {
            if (!ok) {
                lost++;
            }
        }
        // Integer percent of failed probes in the window, rounded down: 1 failure in 3 gives 33, 3
        // in 10 gives 30. The list is not empty here, since an entry was just added.
        int lossRate = lost * 100 / pingResults.size();
        RoomStore.getInstance().setPacketLossRate(String.valueOf(lossRate));
        // A failed probe changes only the loss rate and the label; RoomStore keeps the last
        // successful delay.
        if (delay >= 0) {
            RoomStore.getInstance().setNetworkDelay(String.valueOf(delay));
            tvDelay.setText(delay + "ms");
        } else {
            tvDelay.setText("连接超时");
        }
    }
}
