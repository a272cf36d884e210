/*
 * Keeps one process-wide store of the classroom's video state: per-user lists of VerifySdkBean
 * records that merge stream reports from the socket channel and from the media SDK, and per-user
 * lists of RemoteVideoViewLayout views keyed by device id. Socket and SDK reports for the same
 * user and mediaId update one shared bean, so its two enable flags are set independently; the
 * lookup methods then filter on those flags, type and ids to decide which stream to show. User
 * roster calls are passed through to UserInfoStore, while a local head count is adjusted alongside
 * them. Connection, timing and screenshot values are held as plain fields.
 */
package com.ixdetia.educationroom.room.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ixdetia.educationroom.bean.VerifySdkBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.UserInfoStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached only through getInstance(); every caller sees the same maps, so entries added by one
 * screen stay visible to others until clearVerifyMap() or the single remove methods drop them.
 */
public class RoomStore {

    private static final String TAG = "RoomStore";

    /**
     * volatile so that a thread reading a non-null value in getInstance() without the lock also
     * sees the constructor's writes to the maps.
     */
    private static volatile RoomStore singleton;

    /**
     * Base for generated default avatar URLs in getHeadImageUrl().
     */
    private static final String URL_HEAD = "https://avatars.example/avatar";
    /**
     * userId to that user's stream beans; a user can hold several beans, one per mediaId.
     */
    private Map<String, List<VerifySdkBean>> videoViewVerifyMap;
    /**
     * userId to that user's view layouts; within a list, addRoomLayoutMapList keeps at most one
     * layout per deviceId.
     */
    private Map<String, List<RemoteVideoViewLayout>> videoRoomLayoutMapList;
    /**
     * Head count adjusted by the user add and remove calls below, not recounted from
     * UserInfoStore; addRoomTTTUsers overwrites it outright.
     */
    private int mUserNum;
    private String userJoinId;
    public boolean enterRoomSuccess;
    private String networkDelay;
    private String packetLossRate;
    private String screensHotUrl;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner test stops two threads that both saw null from creating two stores.
     */
    public static RoomStore getInstance() {
        if (singleton == null) {
            synchronized (RoomStore.class) {
                if (singleton == null) {
                    singleton = new RoomStore();
                }
            }
        }
        return singleton;
    }

    private RoomStore() {
        // synchronizedMap makes each single map call atomic, such as containsKey, get or put; the
        // lists stored as values are plain ArrayLists.
        videoViewVerifyMap = Collections.synchronizedMap(new HashMap<>());
        videoRoomLayoutMapList = Collections.synchronizedMap(new HashMap<>());
    }


    /**
     * Records a socket-side stream report. For a known user it walks the list: the first bean with
     * an empty mediaId takes over the incoming non-empty mediaId, a bean whose mediaId equals it
     * is updated in place, and if neither is found a new bean is appended. Example: list [bean
     * "m1"], call with "m2" appends a second bean; a later call with "m1" only flips the first
     * bean's socket flag and type.
     */
    public void addSockUserVideoMap(String userId, String mediaId, String videoType, boolean enable) {
        if (videoViewVerifyMap != null) {
            if (videoViewVerifyMap.containsKey(userId)) {
                //如果存在
                List<VerifySdkBean> verifyVideoSdkBeans = videoViewVerifyMap.get(userId);
                int Position = -1;
                if (verifyVideoSdkBeans != null) {
                    for (int i = 0; i < verifyVideoSdkBeans.size(); i++) {
                        VerifySdkBean verifyVideoSdkBean = verifyVideoSdkBeans.get(i);
                        // Beans created in this class always carry the key's userId, so for them
                        // this check passes and the mediaId tests decide.
                        if (verifyVideoSdkBean.getUserId().equals(userId)) {
                            if (TextUtils.isEmpty(verifyVideoSdkBean.getMediaId())) {
                                // An empty incoming mediaId never claims a placeholder or matches,
                                // so it falls through to the append below and adds another bean
                                // with an empty mediaId.
                                if (!TextUtils.isEmpty(mediaId)) {
                                    verifyVideoSdkBean.setSocketVideoEnable(enable);
                                    verifyVideoSdkBean.setSocketVideoType(videoType);
                                    verifyVideoSdkBean.setMediaId(mediaId);
                                    Position = i;
                                    break;
                                }
                            } else {
                                if (!TextUtils.isEmpty(mediaId)) {
                                    if (mediaId.equals(verifyVideoSdkBean.getMediaId())) {
                                        verifyVideoSdkBean.setSocketVideoEnable(enable);
                                        verifyVideoSdkBean.setSocketVideoType(videoType);
                                        Position = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // No bean claimed or matched, so the report becomes its own entry with only
                    // the socket fields set; its SDK fields stay at the bean's defaults until an
                    // SDK report with the same mediaId arrives.
                    if (Position == -1) {
                        VerifySdkBean verifySdkBean = new VerifySdkBean();
                        verifySdkBean.setUserId(userId);
                        verifySdkBean.setMediaId(mediaId);
                        verifySdkBean.setSocketVideoType(videoType);
                        verifySdkBean.setSocketVideoEnable(enable);
                        verifyVideoSdkBeans.add(verifySdkBean);
                    }
                }

            } else {
                addSockBean(userId, mediaId, videoType, enable);
            }
            // Runs for both the new-user and known-user branches, copying the user's nickname from
            // UserInfoStore onto every bean of that user; the SDK path below does not make this
            // call.
            setVerifyBeanVideo(userId);
        }
    }

    /**
     * Starts a fresh one-bean list for a user not yet in the map; put replaces nothing here
     * because the caller has checked containsKey.
     */
    private void addSockBean(String userId, String mediaId, String videoType, boolean enable) {
        VerifySdkBean verifyVideoSdkBean = new VerifySdkBean();
        List<VerifySdkBean> verifySdkBeans = new ArrayList<>();
        verifyVideoSdkBean.setUserId(userId);
        verifyVideoSdkBean.setMediaId(mediaId);
        verifyVideoSdkBean.setSocketVideoType(videoType);
        verifyVideoSdkBean.setSocketVideoEnable(enable);
        verifySdkBeans.add(verifyVideoSdkBean);
        videoViewVerifyMap.put(userId, verifySdkBeans);
    }

    /**
     * SDK-side twin of addSockUserVideoMap with the same claim, match or append rules, but it
     * writes the integer SDK video type and SDK enable flag, leaving the socket fields untouched.
     */
    public void addSDKUserVideoMap(String userId, String mediaId, int videoType, boolean enable) {

        if (videoViewVerifyMap != null) {
            if (videoViewVerifyMap.containsKey(userId)) {
                //如果存在
                List<VerifySdkBean> verifyVideoSdkBeans = videoViewVerifyMap.get(userId);
                int Position = -1;
                if (verifyVideoSdkBeans != null) {
                    for (int i = 0; i < verifyVideoSdkBeans.size(); i++) {
                        VerifySdkBean verifyVideoSdkBean = verifyVideoSdkBeans.get(i);
                        if (verifyVideoSdkBean.getUserId().equals(userId)) {
                            if (TextUtils.isEmpty(verifyVideoSdkBean.getMediaId())) {
                                if (!TextUtils.isEmpty(mediaId)) {
                                    verifyVideoSdkBean.setSdkVideoType(videoType);
                                    verifyVideoSdkBean.setSDKVideoEnable(enable);
                                    verifyVideoSdkBean.setMediaId(mediaId);
                                    Position = i;
                                    break;
                                }
                            } else {
                                if (!TextUtils.isEmpty(mediaId)) {
                                    if (mediaId.equals(verifyVideoSdkBean.getMediaId())) {
                                        verifyVideoSdkBean.setSdkVideoType(videoType);
                                        verifyVideoSdkBean.setSDKVideoEnable(enable);
                                        Position = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // New bean holds only SDK fields; the lookups that also require
                    // isSocketVideoEnable() will skip it until a socket report with the same
                    // mediaId sets that flag.
                    if (Position == -1) {
                        VerifySdkBean verifySdkBean = new VerifySdkBean();
                        verifySdkBean.setUserId(userId);
                        verifySdkBean.setMediaId(mediaId);
                        verifySdkBean.setSDKVideoEnable(enable);
                        verifySdkBean.setSdkVideoType(videoType);
                        verifyVideoSdkBeans.add(verifySdkBean);
                    }
                }

            } else {
                addSdkBean(userId, mediaId, videoType, enable);
            }
        }
    }


    /**
     * Creates the first bean for a user seen only through the SDK so far.
     */
    private void addSdkBean(String userId, String mediaId, int videoType, boolean enable) {
        VerifySdkBean verifyVideoSdkBean = new VerifySdkBean();
        List<VerifySdkBean> verifySdkBeans = new ArrayList<>();
        verifyVideoSdkBean.setUserId(userId);
        verifyVideoSdkBean.setMediaId(mediaId);
        verifyVideoSdkBean.setSDKVideoEnable(enable);
        verifyVideoSdkBean.setSdkVideoType(videoType);
        verifySdkBeans.add(verifyVideoSdkBean);
        videoViewVerifyMap.put(userId, verifySdkBeans);
    }


    /**
     * Marks every stream of the user as gone on the socket side while keeping the beans and their
     * SDK flags, so an SDK report can still match them by mediaId later.
     */
    public void setUserExitSocketType(String userId) {
        if (videoViewVerifyMap != null) {
            if (videoViewVerifyMap.containsKey(userId)) {
                List<VerifySdkBean> verifySdkBeans = videoViewVerifyMap.get(userId);
                if (verifySdkBeans != null) {
                    if (verifySdkBeans.size() > 0) {
                        for (int i = 0; i < verifySdkBeans.size(); i++) {
                            VerifySdkBean verifySdkBean = verifySdkBeans.get(i);
                            if (verifySdkBean != null) {
                                // After this, getVideoVerifyMapView(userId, type) and the mediaId
                                // variant no longer return these beans, but
                                // getVideoVerifyMapScreenView can, since it checks only the SDK
                                // flag.
                                verifySdkBean.setSocketVideoEnable(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of setUserExitSocketType for the SDK flag; beans and socket flags are kept.
     */
    public void setUserExitSDKType(String userId) {
        if (videoViewVerifyMap != null) {
            if (videoViewVerifyMap.containsKey(userId)) {
                List<VerifySdkBean> verifySdkBeans = videoViewVerifyMap.get(userId);
                if (verifySdkBeans != null) {
                    if (verifySdkBeans.size() > 0) {
                        for (int i = 0; i < verifySdkBeans.size(); i++) {
                            VerifySdkBean verifySdkBean = verifySdkBeans.get(i);
                            if (verifySdkBean != null) {
                                verifySdkBean.setSDKVideoEnable(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks the user up in UserInfoStore; if either the user or their bean list is missing nothing
     * changes, and an empty nickname never overwrites one already set.
     */
    private void setVerifyBeanVideo(String userId) {
        UserInfo userInfo = findUserById(userId);
        List<VerifySdkBean> verifySdkBeans = getVideoVerifyMapView(userId);
        if (userInfo != null && verifySdkBeans != null) {
            String nikeName = userInfo.getNickName();
            for (int i = 0; i < verifySdkBeans.size(); i++) {
                VerifySdkBean verifySdkBean = verifySdkBeans.get(i);
                if (verifySdkBean != null) {
                    if (!TextUtils.isEmpty(nikeName)) {
                        verifySdkBean.setNickName(nikeName);
                    }
                }
            }
        }
    }

    /**
     * Adds or replaces a user's view for one device. An existing layout with the same userId and
     * deviceId is removed and the new one appended at the end, so re-adding a device moves it to
     * the last position. Example: [d1, d2] plus a new d1 gives [d2, d1].
     */
    public void addRoomLayoutMapList(String userId, RemoteVideoViewLayout remoteVideoViewLayout) {
        if (videoRoomLayoutMapList != null) {
            if (videoRoomLayoutMapList.containsKey(userId)) {
                List<RemoteVideoViewLayout> remoteVideoViewLayouts = videoRoomLayoutMapList.get(userId);
                // If the stored list is null or the given layout is null, the user's list is
                // replaced by a fresh one-element list holding the given layout.
                if (remoteVideoViewLayouts != null && remoteVideoViewLayout != null) {
                    int position = -1;
                    for (int i = 0; i < remoteVideoViewLayouts.size(); i++) {
                        RemoteVideoViewLayout remoteVideoViewLayouts1 = remoteVideoViewLayouts.get(i);
                        if (remoteVideoViewLayouts1 != null) {
                            if (remoteVideoViewLayouts1.getUserId().equals(remoteVideoViewLayout.getUserId())
                                    && remoteVideoViewLayouts1.getDeviceId().equals(remoteVideoViewLayout.getDeviceId())) {
                                // No break, so if several entries match, the last one is the one
                                // removed.
                                position = i;
                            }
                        }
                    }
                    if (position != -1) {
                        remoteVideoViewLayouts.remove(position);
                    }
                    remoteVideoViewLayouts.add(remoteVideoViewLayout);
                } else {
                    List<RemoteVideoViewLayout> remoteVideoViewLayouts1 = new ArrayList<>();
                    remoteVideoViewLayouts1.add(remoteVideoViewLayout);
                    videoRoomLayoutMapList.put(userId, remoteVideoViewLayouts1);
                }
            } else {
                List<RemoteVideoViewLayout> remoteVideoViewLayouts = new ArrayList<>();
                remoteVideoViewLayouts.add(remoteVideoViewLayout);
                videoRoomLayoutMapList.put(userId, remoteVideoViewLayouts);
            }
        }
    }

    /**
     * Drops every layout of the user at once, whatever their device ids.
     */
    public void removeLargeVideoList(String userId) {
        if (videoRoomLayoutMapList != null) {
            videoRoomLayoutMapList.remove(userId);
        }
    }


    // 移除一个层 同样的用户名的 多视频进行删除
    public void removeLargeVideoList(String userId, String deviceId) {
        // Removes only the last layout whose deviceId equals the argument; the user's key stays in
        // the map even when its list becomes empty.
        if (videoRoomLayoutMapList != null) {
            if (videoRoomLayoutMapList.containsKey(userId)) {
                List<RemoteVideoViewLayout> remoteVideoViewLayouts = videoRoomLayoutMapList.get(userId);
                if (remoteVideoViewLayouts != null) {
                    int position = -1;
                    for (int i = 0; i < remoteVideoViewLayouts.size(); i++) {
                        RemoteVideoViewLayout remoteVideoViewLayout1 = remoteVideoViewLayouts.get(i);
                        if (remoteVideoViewLayout1 != null) {
                            if (remoteVideoViewLayout1.getDeviceId().equals(deviceId)) {
                                position = i;
                            }
                        }
                    }
                    if (position != -1) {
                        remoteVideoViewLayouts.remove(position);
                    }
                }
            }
        }
    }



    /**
     * Returns the stored list itself, so callers that add to or remove from it change this store's
     * state directly.
     */
    public List<RemoteVideoViewLayout> getVideoLayoutMapList(String userId) {
        if (videoRoomLayoutMapList != null) {
            if (videoRoomLayoutMapList.containsKey(userId)) {
                List<RemoteVideoViewLayout> remoteVideoViewLayouts = videoRoomLayoutMapList.get(userId);
                if (remoteVideoViewLayouts != null) {
                    return remoteVideoViewLayouts;
                }
            }
        }
        return null;
    }

    /**
     * 获取当前房间内所有用户的布局，按角色排序
     *
     * @return 多个RemoteVideoViewLayout
     */
    public List<RemoteVideoViewLayout> getVideoLayoutMapList() {
        // Builds a new list, so sorting it does not reorder the per-user lists in the map.
        List<RemoteVideoViewLayout> remoteVideoViewLayouts = new ArrayList<>();
        if (videoRoomLayoutMapList != null) {
            for (Map.Entry<String, List<RemoteVideoViewLayout>> entry : videoRoomLayoutMapList.entrySet()) {
                List<RemoteVideoViewLayout> remoteVideoViewLayouts1 = entry.getValue();
                if (remoteVideoViewLayouts1 != null) {
                    remoteVideoViewLayouts.addAll(remoteVideoViewLayouts1);
                }
            }
        }
        // Ascending by role, e.g. roles 2, 0, 1 come out as 0, 1, 2. Collections.sort is stable,
        // so layouts of equal role keep the order the map's iteration produced.
        Collections.sort(remoteVideoViewLayouts, layoutComparator);
        return remoteVideoViewLayouts;
    }

    /**
     * Orders by role through subtraction; a null layout on either side makes the comparison report
     * the first argument as greater.
     */
    private Comparator<RemoteVideoViewLayout> layoutComparator = new Comparator<RemoteVideoViewLayout>() {

        @Override
        public int compare(RemoteVideoViewLayout layout1, RemoteVideoViewLayout layout2) {
            if (layout1 == null || layout2 == null) {
                // 出错情况不纠正
                return 1;
            }
            return layout1.getRole() - layout2.getRole();
        }
    };

    /**
     * First layout of the user whose deviceId equals the argument, or null if the user or device
     * is unknown.
     */
    public RemoteVideoViewLayout getVideoLayoutMapList(String userId, String deviceId) {
        List<RemoteVideoViewLayout> remoteVideoViewLayouts = getVideoLayoutMapList(userId);

        if (remoteVideoViewLayouts != null) {
            for (int i = 0; i < remoteVideoViewLayouts.size(); i++) {
                RemoteVideoViewLayout remoteVideoViewLayout = remoteVideoViewLayouts.get(i);
                if (remoteVideoViewLayout != null) {
                    if (remoteVideoViewLayout.getDeviceId().equals(deviceId)) {
                        return remoteVideoViewLayout;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a view that pulls the given RTMP stream, tagged with the fixed device id "CDN" so the
     * device-id lookups and removals above can address it. The view is not stored; the caller adds
     * it with addRoomLayoutMapList.
     */
    public RemoteVideoViewLayout createMaxCDNVideoView(Context context, String rtmp, String userId) {
        RemoteVideoViewLayout remoteVideoViewLayout = new RemoteVideoViewLayout(context);
        remoteVideoViewLayout.setPullRtmp(rtmp);
        remoteVideoViewLayout.setDeviceId("CDN");
        remoteVideoViewLayout.setUserId(userId);
        return remoteVideoViewLayout;
    }

    /**
     * Builds an empty view for one user and device without storing it.
     */
    public RemoteVideoViewLayout createRoomVideoView(Context context, String userId, String deviceId) {
        RemoteVideoViewLayout remoteVideoViewLayout = new RemoteVideoViewLayout(context);
        remoteVideoViewLayout.setDeviceId(deviceId);
        remoteVideoViewLayout.setUserId(userId);
        return remoteVideoViewLayout;
    }


    /**
     * Hands out the live map; changes through it are seen by every method here.
     */
    public Map<String, List<RemoteVideoViewLayout>> getVideoRoomLayoutMapList() {
        return videoRoomLayoutMapList;
    }

    /**
     * Replaces the map used by all layout methods; if set to null, the null checks turn adds,
     * removals and lookups into no-ops that return null or an empty list.
     */
    public void setVideoRoomLayoutMapList(Map<String, List<RemoteVideoViewLayout>> videoRoomLayoutMapList) {
        this.videoRoomLayoutMapList = videoRoomLayoutMapList;
    }

    /**
     * First bean of the user whose SDK video type equals videoType, with both socket and SDK flags
     * on and both userId and mediaId non-empty; returns null when no bean passes all checks.
     */
    public VerifySdkBean getVideoVerifyMapView(String userId, int videoType) {
        if (!TextUtils.isEmpty(userId)) {
            if (videoViewVerifyMap != null) {
                if (videoViewVerifyMap.containsKey(userId)) {
                    List<VerifySdkBean> verifyVideoSdkBeans = videoViewVerifyMap.get(userId);
                    if (verifyVideoSdkBeans != null) {
                        for (int i = 0; i < verifyVideoSdkBeans.size(); i++) {
                            VerifySdkBean verifyVideoSdkBean = verifyVideoSdkBeans.get(i);
                            if (verifyVideoSdkBean.getSdkVideoType() == videoType) {
                                if (verifyVideoSdkBean.isSocketVideoEnable()) {
                                    if (verifyVideoSdkBean.isSDKVideoEnable()) {
                                        if (!TextUtils.isEmpty(verifyVideoSdkBean.getUserId())
                                                && !TextUtils.isEmpty(verifyVideoSdkBean.getMediaId())) {
                                            return verifyVideoSdkBean;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Strictest lookup: the bean must match userId, mediaId and SDK video type, carry non-empty
     * ids, and have both enable flags on. An empty userId or mediaId returns null at once.
     */
    public VerifySdkBean getVideoVerifyMapView(String userId, String mediaId, int videoType) {
        if (!TextUtils.isEmpty(userId)) {
            if (videoViewVerifyMap != null) {
                if (!TextUtils.isEmpty(mediaId)) {
                    if (videoViewVerifyMap.containsKey(userId)) {
                        List<VerifySdkBean> verifyVideoSdkBeans = videoViewVerifyMap.get(userId);
                        if (verifyVideoSdkBeans != null) {

                            for (int i = 0; i < verifyVideoSdkBeans.size(); i++) {
                                VerifySdkBean verifyVideoSdkBean = verifyVideoSdkBeans.get(i);
                                if (verifyVideoSdkBean != null) {
                                    String mediaIds = verifyVideoSdkBean.getMediaId();
                                    String userIds = verifyVideoSdkBean.getUserId();
                                    int videoTypes = verifyVideoSdkBean.getSdkVideoType();
                                    if (!TextUtils.isEmpty(mediaIds)) {
                                        if (!TextUtils.isEmpty(userIds)) {
                                            if (userId.equals(userIds)) {
                                                if (mediaIds.equals(mediaId)) {
                                                    if (verifyVideoSdkBean.isSocketVideoEnable()) {
                                                        if (verifyVideoSdkBean.isSDKVideoEnable()) {
                                                            if (videoTypes == videoType) {
                                                                return verifyVideoSdkBean;
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Like the typed lookup but ignores the socket flag, so a stream reported only by the SDK, or
     * one whose socket side has exited, can still be returned.
     */
    public VerifySdkBean getVideoVerifyMapScreenView(String userId, int videoType) {
        if (!TextUtils.isEmpty(userId)) {
            if (videoViewVerifyMap != null) {
                if (videoViewVerifyMap.containsKey(userId)) {
                    List<VerifySdkBean> verifyVideoSdkBeans = videoViewVerifyMap.get(userId);
                    if (verifyVideoSdkBeans != null) {

                        for (int i = 0; i < verifyVideoSdkBeans.size(); i++) {
                            VerifySdkBean verifyVideoSdkBean = verifyVideoSdkBeans.get(i);
                            if (verifyVideoSdkBean != null) {
                                String mediaIds = verifyVideoSdkBean.getMediaId();
                                String userIds = verifyVideoSdkBean.getUserId();
                                int videoTypes = verifyVideoSdkBean.getSdkVideoType();
                                if (!TextUtils.isEmpty(mediaIds)) {
                                    if (!TextUtils.isEmpty(userIds)) {
                                        if (userId.equals(userIds)) {
                                            if (verifyVideoSdkBean.isSDKVideoEnable()) {
                                                if (videoTypes == videoType) {
                                                    return verifyVideoSdkBean;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches when the bean's socket video type string equals the mediaId argument; the bean's own
     * mediaId and its enable flags are not checked.
     */
    public VerifySdkBean getVideoVerifyMp3View(String userId, String mediaId) {
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mediaId)) {
            if (videoViewVerifyMap.containsKey(userId)) {
                List<VerifySdkBean> verifyVideoSdkBeans = videoViewVerifyMap.get(userId);
                if (verifyVideoSdkBeans != null) {
                    for (int i = 0; i < verifyVideoSdkBeans.size(); i++) {
                        VerifySdkBean verifyVideoSdkBean = verifyVideoSdkBeans.get(i);
                        if (verifyVideoSdkBean != null) {
                            String socketVideoType = verifyVideoSdkBean.getSocketVideoType();
                            if (!TextUtils.isEmpty(socketVideoType)) {
                                if (socketVideoType.equals(mediaId)) {
                                    return verifyVideoSdkBean;
                                }
                            }

                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * First bean of the user with this mediaId, whatever its enable flags or video types.
     */
    public VerifySdkBean getVideoVerifyMapView(String userId, String mediaId) {
        if (!TextUtils.isEmpty(userId)) {
            if (!TextUtils.isEmpty(mediaId)) {
                if (videoViewVerifyMap.containsKey(userId)) {
                    List<VerifySdkBean> verifyVideoSdkBeans = videoViewVerifyMap.get(userId);
                    if (verifyVideoSdkBeans != null) {
                        for (int i = 0; i < verifyVideoSdkBeans.size(); i++) {
                            VerifySdkBean verifyVideoSdkBean = verifyVideoSdkBeans.get(i);
                            if (!TextUtils.isEmpty(verifyVideoSdkBean.getMediaId()) &&
                                    verifyVideoSdkBean.getMediaId().equals(mediaId)) {
                                return verifyVideoSdkBean;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Scans all entries for a key equal to userId and returns that entry's live list, or null when
     * the id is empty or absent.
     */
    public List<VerifySdkBean> getVideoVerifyMapView(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (videoViewVerifyMap != null) {
                for (Map.Entry<String, List<VerifySdkBean>> entry : videoViewVerifyMap.entrySet()) {
                    String keys = entry.getKey();
                    List<VerifySdkBean> verifySdkBean = entry.getValue();
                    if (keys.equals(userId)) {
                        return verifySdkBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes all stream beans of the user; an empty id is ignored.
     */
    public void removeUserVideoMapView(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (videoViewVerifyMap != null) {
            videoViewVerifyMap.remove(userId);
        }
    }


    /**
     * A non-null assistant adds one to the head count; passing null still stores null in
     * UserInfoStore without changing the count.
     */
    public void setAssistantUserInfo(UserInfo mAssistantUserInfo) {
        if (mAssistantUserInfo != null) {
            mUserNum += 1;
        }
        UserInfoStore.getInstance().setAssistantUserInfo(mAssistantUserInfo);
    }

    public UserInfo getAssistantUserInfo() {

        return UserInfoStore.getInstance().getAssistantUserInfo();
    }


    /**
     * The count rises only when UserInfoStore did not already know this id, so re-adding the same
     * user does not inflate it.
     */
    public void addRoomTTTUser(UserInfo user) {
        if (UserInfoStore.getInstance().findUserById(user.getId()) == null) {
            mUserNum += 1;
        }
        UserInfoStore.getInstance().addRoomUser(user);
    }

    /**
     * Sets the count straight from nums instead of counting the added users.
     */
    public void addRoomTTTUsers(List<UserInfo> userInfos, int nums) {
        UserInfoStore.getInstance().addRoomUsers(userInfos);
        mUserNum = nums;
    }

    public void addConnectedUser(UserInfo user) {

        UserInfoStore.getInstance().addConnectedUser(user);

    }

    /**
     * The count drops only when the user was found, so removing an unknown id leaves it unchanged.
     */
    public void removeRoomUser(String id) {
        if (UserInfoStore.getInstance().findUserById(id) != null) {
            UserInfoStore.getInstance().removeRoomUser(id);
            mUserNum -= 1;
        }
    }

    /**
     * Connected users are tracked apart from the head count, which this call does not change.
     */
    public boolean removeConnectedUser(String id) {

        return UserInfoStore.getInstance().removeConnectedUser(id);
    }


    public void removeAllRoomUsers() {
        UserInfoStore.getInstance().removeAllRoomUsers();
    }

    public void removeAllConnectedUsers() {

        UserInfoStore.getInstance().removeAllConnectedUsers();
    }


    public UserInfo findUserById(String userId) {

        return UserInfoStore.getInstance().findUserById(userId);
    }


    public boolean findTeacherById(String userId) {

        return UserInfoStore.getInstance().findTeacherById(userId);
    }


    public UserInfo findConnectedUserById(String userId) {
        return UserInfoStore.getInstance().findConnectedUserById(userId);
    }


    public void setCupNumUserId(String userId, int legId) {
        UserInfoStore.getInstance().setCupNumUserId(userId, legId);
    }


    public void setSafflowerNum(String userId, int safflowerNum) {
        UserInfoStore.getInstance().setSafflowerNum(userId, safflowerNum);
    }


    public void addUserToConnectList(String userId) {
        UserInfoStore.getInstance().addUserToConnectList(userId);
    }


    public void removeConnectUserToUserList(String userId) {
        UserInfoStore.getInstance().removeConnectUserToUserList(userId);
    }

    public void removeAllConnectUserToUserList() {
        UserInfoStore.getInstance().removeAllConnectUserToUserList();
    }

    /**
     * Clears both the stream beans and the view layouts; the user lists and head count are kept.
     */
    public void clearVerifyMap() {
        clearVideoViewVerifyMap();
        clearVideoRoomLayoutMapList();
    }

    public void clearVideoViewVerifyMap() {
        if (videoViewVerifyMap != null) {
            videoViewVerifyMap.clear();
        }
    }

    public void clearVideoRoomLayoutMapList() {
        if (videoRoomLayoutMapList != null) {
            videoRoomLayoutMapList.clear();
        }

    }


    /**
     * Returns the given image when it is non-empty, otherwise a default avatar picked by id.
     * Example: userId 70 gives 70 % 32 = 6, plus 1 = 7, so ".../avator_7.png"; for non-negative
     * ids the index runs 1 to 32.
     */
    @SuppressLint("DefaultLocale")
    public String getHeadImageUrl(long userId, String headImage) {

        if (!TextUtils.isEmpty(headImage)) {
            return headImage;
        }

        // 默认头像：按用户id取 1..32 号
        long avatorIndex = userId % 32L + 1L;

        return String.format("%s/avator_%d.png", URL_HEAD, avatorIndex);
    }

    public int getUserNum() {
        return mUserNum;
    }

    /**
     * Adjusts the head count alone, without touching any user list.
     */
    public void removeUserNum() {
        mUserNum--;
    }


    public void addUserNum() {
        mUserNum++;
    }


    public List<UserInfo> getRoomUserList() {
        return UserInfoStore.getInstance().getRoomUserList();
    }

    public List<UserInfo> getConnectedUserList() {

        return UserInfoStore.getInstance().getConnectedUserList();
    }

    public void setConnectedUserList(List<UserInfo> connectedUserList) {

        UserInfoStore.getInstance().setConnectedUserList(connectedUserList);
    }

    public UserInfo getTeacherUserInfo() {

        return UserInfoStore.getInstance().getmTeacherUserInfo();
    }

    /**
     * A non-null teacher adds one to the head count, as with the assistant.
     */
    public void setTeacherUserInfo(UserInfo mTeacherUserInfo) {

        if (mTeacherUserInfo != null) {
            mUserNum += 1;
        }

        UserInfoStore.getInstance().setmTeacherUserInfo(mTeacherUserInfo);
    }

    /**
     * Lowers the count without checking whether a teacher was set.
     */
    public void removeTeacherUserInfo() {
        mUserNum -= 1;
        UserInfoStore.getInstance().removeTeacherUserInfo();
    }

    public void removeAssistantUserInfo() {
        mUserNum -= 1;
        UserInfoStore.getInstance().removeAssistantUserInfo();
    }

    /**
     * Clears the lists returned by the two getters and resets the join id; the head count and the
     * video maps are left as they are.
     */
    public void removeAllList() {
        this.getConnectedUserList().clear();
        this.getRoomUserList().clear();
        this.setUserJoinId(null);
    }

    public String getUserJoinId() {
        return userJoinId;
    }

    public void setUserJoinId(String userJoinId) {
        this.userJoinId = userJoinId;
    }

    public String getNetworkDelay() {
        return networkDelay;
    }

    public void setNetworkDelay(String networkDelay) {
        this.networkDelay = networkDelay;
    }

    public String getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(String packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public String getScreensHotUrl() {
        return screensHotUrl;
    }

    public void setScreensHotUrl(String screensHotUrl) {
        this.screensHotUrl = screensHotUrl;
    }

    public boolean isEnterRoomSuccess() {
        return enterRoomSuccess;
    }

    /**
     * The field is also public, so it can be written directly without this setter.
     */
    public void setEnterRoomSuccess(boolean enterRoomSuccess) {
        this.enterRoomSuccess = enterRoomSuccess;
    }
}
