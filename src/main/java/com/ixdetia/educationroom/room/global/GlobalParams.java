/*
 * Holds one process-wide set of session values for the classroom: identity (user, teacher,
 * assistant, room), auth values (safe key, timestamp, expiry), connection and stream endpoints,
 * screen size and video settings. It also holds the course info and the server clock and heartbeat
 * intervals taken from it. Callers reach it only through getInstance, so every reader sees what
 * the last setter wrote. setmCourseInfo is the one setter with side effects, since it also fixes
 * serverTime and both interval values. getGlobalParams bundles user id, safe key, timestamp and
 * room id into a fresh map for requests.
 */
package com.ixdetia.educationroom.room.global;

import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.util.DateUtils;

import java.util.HashMap;

public class GlobalParams {
    /**
     * Keys of the map built by getGlobalParams; the room id goes out under CLASS_ID.
     */
    public static final String CLASS_ID = "classId";//参数
    public static final String KEY_TIMESTAMP = "timeStamp";//参数
    public static final String KEY_SAFE_KEY = "safeKey";//参数
    public static final String KEY_UID = "UID";//参数

    private static String TAG_CLASS = GlobalParams.class.getSimpleName();
    private String assistantId;
    private String teacherName;
    private String nickName;
    private String avatar;
    private String roomId;
    private String UID;//用户id
    /**
     * Set to "android-" plus the user id by setUID; a later setsSeqID call replaces it, and a
     * later setUID call rewrites it again.
     */
    private String sSeqID;//这里是用来区别用户连接的房间号
    private String appId;
    /**
     * This field, timeStamp, expires_in and channelId are volatile, so a value written on one
     * thread is visible to reads on any other thread without locking.
     */
    private volatile String safeKey;//安全秘钥
    private volatile String timeStamp;//时间戳
    /**
     * Stays 7200 until setExpires_in is called; with the two-hour note this value counts seconds.
     */
    private volatile long expires_in = 7200;//2小时
    private String teacherId;//老师id
    private int sdkType;
    private volatile long channelId = 0;//极速房间号
    private int sdkRole = 3;

    public CourseInfo getmCourseInfo() {
        return mCourseInfo;
    }

    /**
     * Order matters: the course is stored first, then serverTime is taken from it, then both
     * heartbeat intervals are read from its config and replace their defaults of 30. The argument
     * and its getConfig() result must be non-null, because both are dereferenced directly here.
     */
    public void setmCourseInfo(CourseInfo mCourseInfo) {
        this.mCourseInfo = mCourseInfo;
        calculationServerTime(mCourseInfo);
        setStartServicePong(mCourseInfo.getConfig().getImHeartbeatInterval());
        setStartUploadLongTime(mCourseInfo.getConfig().getHeartbeatInterval());
    }

    private CourseInfo mCourseInfo;//课程信息 节点一 保存

    private String iPLocationUrl;//服务器ip

    private String sdkHost;//sdk socket ip
    private String sdkPort;//sdk socket 端口
    private String pushRtmp;//推流地址
    private String pullRtmp;//拉流地址
    private String selfStream;

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Also written by calculationServerTime whenever a course info is set, which overwrites any
     * value set here earlier.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    private long serverTime;//服务器时间

    /**
     * Stays 30 until setmCourseInfo copies imHeartbeatInterval from the course config.
     */
    private int startServicePong = 30;//打开服务发送ping 频率

    public int getStartServicePong() {
        return startServicePong;
    }

    public void setStartServicePong(int startServicePong) {
        this.startServicePong = startServicePong;
    }

    public int getStartUploadLongTime() {
        return startUploadLongTime;
    }

    public void setStartUploadLongTime(int startUploadLongTime) {
        this.startUploadLongTime = startUploadLongTime;
    }

    /**
     * Stays 30 until setmCourseInfo copies heartbeatInterval from the course config.
     */
    private int startUploadLongTime = 30;//上报服务心跳时长

    private String videoProfile;//视频码率
    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度

    /**
     * 单例模式
     */
    private static class SingleTon {
        /**
         * Created when SingleTon is first loaded, that is on the first getInstance call; JVM class
         * initialization makes this run once even with concurrent callers.
         */
        private static GlobalParams instance = new GlobalParams();
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private GlobalParams() {
    }

    public static GlobalParams getInstance() {
        return SingleTon.instance;
    }

    /**
     * Builds a new map on each call, so callers may change it without touching the shared state;
     * values are read at call time and are null for any setter never called.
     */
    public HashMap<String, String> getGlobalParams() {
        HashMap<String, String> globalParams = new HashMap<>(4);
        globalParams.put(KEY_UID, getUID());
        globalParams.put(KEY_SAFE_KEY, getSafeKey());
        globalParams.put(KEY_TIMESTAMP, getTimeStamp());
        globalParams.put(CLASS_ID, roomId);
        return globalParams;
    }


    public String getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPullRtmp() {
        return pullRtmp;
    }

    public void setPullRtmp(String pullRtmp) {
        this.pullRtmp = pullRtmp;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        // Every UID change also recomputes sSeqID; UID "1024" gives "android-1024", and a null UID
        // gives "android-null" by string concatenation.
        this.UID = UID;
        sSeqID = "android-" + UID;
    }

    public String getsSeqID() {
        return sSeqID;
    }

    public void setsSeqID(String sSeqID) {
        this.sSeqID = sSeqID;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getSafeKey() {
        return safeKey;
    }

    public void setSafeKey(String safeKey) {
        this.safeKey = safeKey;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }

    public int getSdkRole() {
        return sdkRole;
    }

    public void setSdkRole(int sdkRole) {
        this.sdkRole = sdkRole;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getiPLocationUrl() {
        return iPLocationUrl;
    }

    public void setiPLocationUrl(String iPLocationUrl) {
        this.iPLocationUrl = iPLocationUrl;
    }


    public String getSdkHost() {
        return sdkHost;
    }

    public void setSdkHost(String sdkHost) {
        this.sdkHost = sdkHost;
    }

    public String getSdkPort() {
        return sdkPort;
    }

    public void setSdkPort(String sdkPort) {
        this.sdkPort = sdkPort;
    }

    public void setPushRtmp(String pushRtmp) {
        this.pushRtmp = pushRtmp;
    }

    public String getPushRtmp() {
        return pushRtmp;
    }

    public String getVideoProfile() {
        return videoProfile;
    }

    public void setVideoProfile(String videoProfile) {
        this.videoProfile = videoProfile;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }


    private String signInId;//签到id

    public String getSignInId() {
        return signInId;
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }

    public String getSelfStream() {
        return selfStream;
    }

    public void setSelfStream(String selfStream) {
        this.selfStream = selfStream;
    }

    /**
     * 记录服务器当前时间，服务器未返回时使用本地时间
     *
     * @param courseInfo
     */
    private void calculationServerTime(CourseInfo courseInfo) {
        // Local clock is read up front and used only when the course reports a current time of 0.
        long currentTimeMillis = DateUtils.getTimeMillis();
        // A null course leaves serverTime at its previous value.
        if (courseInfo != null) {
            long nCurrentTime = courseInfo.getNCurrentTime();
            // Zero means the server returned no time, so the local clock is used: nCurrentTime 0
            // stores DateUtils.getTimeMillis(), while any other value, such as 1500, is stored as
            // is.
            if (nCurrentTime == 0) {
                setServerTime(currentTimeMillis);
            } else {
                setServerTime(nCurrentTime);
            }
        }
    }
}
