/*
 * Keeps the room-wide state of a live class in one lazily created singleton. Two synchronized maps
 * are keyed by user id. One holds per-stream verification beans that pair a signalling ("socket")
 * flag with an SDK playback flag. The other holds the remote video layouts shown for each user.
 * Socket and SDK events update the same beans independently, matched by media id, and several
 * lookups return a bean only when both flags are set. User-list calls delegate to UserInfoStore,
 * while this class keeps its own running member count that it adjusts beside them.
 */
package com.ixdetia.educationroom.zegoLive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ixdetia.educationroom.bean.VerifySdkBean;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.DateUtils;
import com.ixdetia.educationroom.util.UserInfoStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * zego存储
 */

public class ZegoStore {

    //+++++ 混流 +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    private Map<String, List<VerifySdkBean>> videoViewVerifyMap = Collections.synchronizedMap(new HashMap<String, List<VerifySdkBean>>());
    /**
     * 添加到连麦成功的视图列表
     */
    private Map<String, List<RemoteVideoViewLayout>> videoRoomLayoutMapList = Collections.synchronizedMap(new HashMap<String, List<RemoteVideoViewLayout>>());
    /**
     * 视图集合排序
     */
    private Comparator<RemoteVideoViewLayout> layoutComparator = new Comparator<RemoteVideoViewLayout>() {
        // Orders layouts by role, lowest first; if either side is null the method returns 1
        // instead of comparing.
        @Override
        public int compare(RemoteVideoViewLayout o1, RemoteVideoViewLayout o2) {
            if (null == o1 || null == o2) {
                return 1;
            }
            // Role difference decides the order: roles 1 and 3 give -2, so the role-1 layout comes
            // before the role-3 one in the merged list built by getVideoLayoutMapList().
            return o1.getRole() - o2.getRole();
        }
    };
    //------ 混流 --------------------------------------------------------------------------------------------

    private static final String URL_HEAD = "https://avatars.example/avatar";
    private static final String TAG = "ZegoStore";
    /**
     * Volatile so that a thread which sees a non-null reference in the unlocked check of
     * getInstance() also sees a fully constructed object.
     */
    private static volatile ZegoStore singleton;
    private String userJoinId;
    /**
     * Public and also exposed through isEnterRoomSuccess/setEnterRoomSuccess, so callers may read
     * or write it either way.
     */
    public boolean enterRoomSuccess;

    /**
     * Running count that is never derived from the user lists. It is bumped or reduced by the
     * teacher, assistant and room-user methods and overwritten by addRoomZegoUsers, so it stays
     * right only if adds and removes are paired.
     */
    private int mUserNum;  //房间内用户总人数
    private String networkDelay;  //网络延时
    private String packetLossRate; //丢包率
    private String screensHotUrl; //直播截图


    /**
     * Private so the only instance comes from getInstance().
     */
    private ZegoStore() {
    }

    public static ZegoStore getInstance() {
        // The first check skips the lock once the instance exists, so only the first calls pay for
        // synchronization.
        if (singleton == null) {
            synchronized (ZegoStore.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (singleton == null) {
                    singleton = new ZegoStore();
                }
            }
        }

        return singleton;
    }

    /**
     * Records the signalling-side state of one stream. In the user's list it looks for a bean of
     * that user that either has no media id yet (it then claims rtmp) or already has this rtmp,
     * and it updates the socket type and flag. Without a match it appends a new bean. For example,
     * a bean with empty media id and rtmp "s1" becomes the "s1" bean. Nicknames are refreshed at
     * the end.
     */
    public void addSockUserVideoMap(String userId, String rtmp, String socketTpe, boolean creanTimeState) {
        if (null == videoViewVerifyMap) {
            return;
        }

        //单一流视图状态反馈
        if (videoViewVerifyMap.containsKey(userId)) {
            // A key mapped to a null list only gets the nickname refresh; no bean is added in that
            // case.
            List<VerifySdkBean> verifySdkList = videoViewVerifyMap.get(userId);
            if (null == verifySdkList) {
                setVerifyBeanVideo(userId);
                return;
            }

            // Index of the bean that was updated; -1 means nothing matched and a new bean is
            // needed.
            int flag = -1;
            for (int i = 0; i < verifySdkList.size(); i++) {
                VerifySdkBean beanTarget = verifySdkList.get(i);
                if (beanTarget.getUserId().equals(userId)) {

                    // An empty media id lets the bean adopt the incoming rtmp, so a bean stored
                    // earlier without a stream id can be bound to it later.
                    if (TextUtils.isEmpty(beanTarget.getMediaId())) {
                        if (!TextUtils.isEmpty(rtmp)) {
                            beanTarget.setSocketVideoEnable(creanTimeState);
                            beanTarget.setSocketVideoType(socketTpe);
                            beanTarget.setMediaId(rtmp);
                            flag = i;
                            break;
                        }

                    } else {
                        if (!TextUtils.isEmpty(rtmp) && rtmp.equals(beanTarget.getMediaId())) {
                            beanTarget.setSocketVideoEnable(creanTimeState);
                            beanTarget.setSocketVideoType(socketTpe);
                            flag = i;
                            break;
                        }
                    }
                }
            }

            // No match also covers an empty rtmp, so an empty-rtmp call appends a bean whose media
            // id is empty.
            if (flag == -1) {
                VerifySdkBean bean = new VerifySdkBean();
                bean.setUserId(userId);
                bean.setMediaId(rtmp);
                bean.setSocketVideoType(socketTpe);
                bean.setSocketVideoEnable(creanTimeState);
                verifySdkList.add(bean);
            }
        } else {
            // First stream seen for this user: the key gets a fresh one-element list.
            addSockBean(userId, rtmp, socketTpe, creanTimeState);
        }
        // Runs on both the update and the create path so the bean picks up the user's current
        // nickname.
        setVerifyBeanVideo(userId);
    }

    /**
     * Uses put, so it replaces whatever list was stored for the user; callers reach it only when
     * the key is absent.
     */
    private void addSockBean(String userId, String rtmp, String socketTpe, boolean creanTimeState) {
        VerifySdkBean bean = new VerifySdkBean();
        List<VerifySdkBean> list = new ArrayList<>();
        bean.setUserId(userId);
        bean.setMediaId(rtmp);
        bean.setSocketVideoType(socketTpe);
        bean.setSocketVideoEnable(creanTimeState);
        list.add(bean);
        videoViewVerifyMap.put(userId, list);
    }

    /**
     * SDK-side counterpart of addSockUserVideoMap with the same media-id matching, but it sets
     * only the SDK flag. It does not refresh the nickname, and a null list under an existing key
     * makes it return without adding anything.
     */
    public void addSDKUserVideoMap(String userId, String rtmp, boolean isPlaying) {
        if (null == videoViewVerifyMap) {
            return;
        }

        if (videoViewVerifyMap.containsKey(userId)) {
            List<VerifySdkBean> verifyList = videoViewVerifyMap.get(userId);

            if (null == verifyList) {

                return;
            }

            int flag = -1;
            for (int i = 0; i < verifyList.size(); i++) {
                VerifySdkBean verifyBean = verifyList.get(i);
                if (verifyBean.getUserId().equals(userId)) {

                    if (TextUtils.isEmpty(verifyBean.getMediaId())) {
                        if (!TextUtils.isEmpty(rtmp)) {
                            verifyBean.setSDKVideoEnable(isPlaying);
                            verifyBean.setMediaId(rtmp);
                            flag = i;
                            break;
                        }
                    } else {
                        if (!TextUtils.isEmpty(rtmp) && rtmp.equals(verifyBean.getMediaId())) {
                            verifyBean.setSDKVideoEnable(isPlaying);
                            flag = i;
                            break;
                        }
                    }
                }
            }

            // No bean matched: a new bean carries only the SDK flag, and its socket type stays
            // unset until a socket event arrives.
            if (flag == -1) {
                VerifySdkBean sdkBean = new VerifySdkBean();
                sdkBean.setUserId(userId);
                sdkBean.setMediaId(rtmp);
                sdkBean.setSDKVideoEnable(isPlaying);
                verifyList.add(sdkBean);
            }
        } else {
            addSdkBean(userId, rtmp, isPlaying);
        }

    }

    /**
     * Same replacing put as addSockBean, used only when the user has no entry.
     */
    private void addSdkBean(String userId, String rtmp, boolean isPlaying) {
        VerifySdkBean sdkBean = new VerifySdkBean();
        List<VerifySdkBean> list = new ArrayList<>();
        sdkBean.setUserId(userId);
        sdkBean.setMediaId(rtmp);
        sdkBean.setSDKVideoEnable(isPlaying);
        list.add(sdkBean);
        videoViewVerifyMap.put(userId, list);
    }

    /**
     * 用户推流退出
     *
     * @param userId
     */
    public void setUserExitSocketType(String userId) {

        // Clears the socket flag on every non-null bean of the user whatever its media id, but
        // keeps the beans. A later addSockUserVideoMap with the same rtmp sets the flag again.
        if (null == videoViewVerifyMap) {
            return;
        }

        if (videoViewVerifyMap.containsKey(userId)) {
            List<VerifySdkBean> list = videoViewVerifyMap.get(userId);
            if (null == list || list.size() <= 0) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                VerifySdkBean bean = list.get(i);
                if (null != bean) {
                    bean.setSocketVideoEnable(false);
                }
            }
        }
    }

    /**
     * 用户退房 推流层状态修改
     *
     * @param userId
     */
    public void setUserExitSDKType(String userId) {
        // Clears the SDK flag on every non-null bean of the user and keeps the beans. Lookups that
        // need both flags then return null for this user until addSDKUserVideoMap sets the flag
        // again.
        if (null == videoViewVerifyMap) {
            return;
        }

        if (videoViewVerifyMap.containsKey(userId)) {
            List<VerifySdkBean> list = videoViewVerifyMap.get(userId);
            if (null == list || list.size() <= 0) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                VerifySdkBean bean = list.get(i);
                if (null != bean) {
                    bean.setSDKVideoEnable(false);
                }
            }
        }
    }


    /**
     * 用户重新加入房间时修改推流层状态
     *
     * @param userId
     * @param streamID
     */
    public void setUserStreamID(String userId, String streamID) {
        // Writes streamID into every bean of the list whose user id equals userId. With several
        // such beans they all end up with the same media id, and rtmp lookups then find the first
        // one.
        if (null == videoViewVerifyMap) {
            return;
        }

        if (videoViewVerifyMap.containsKey(userId)) {
            List<VerifySdkBean> list = videoViewVerifyMap.get(userId);
            if (null == list || list.size() <= 0) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                VerifySdkBean bean = list.get(i);
                if (null != bean) {
                    if (bean.getUserId().equals(userId)) {
                        bean.setMediaId(streamID);
                    }
                }
            }
        }
    }


    /**
     * 覆盖UserList 里面的信息
     *
     * @param secondKeyID
     */
    private void setVerifyBeanVideo(String secondKeyID) {
        // The nickname comes from the room user list through UserInfoStore; if the user or the
        // bean list is missing, nothing changes.
        UserInfo userInfo = findUserById(secondKeyID);
        List<VerifySdkBean> beanList = getVideoVerifyMapView(secondKeyID);
        if (null == userInfo || null == beanList) {
            return;
        }
        String nickName = userInfo.getNickName();
        for (int i = 0; i < beanList.size(); i++) {
            VerifySdkBean verifySdkBean = beanList.get(i);
            // An empty nickname is skipped rather than written, so a bean keeps any nickname it
            // already had.
            if (null == verifySdkBean || TextUtils.isEmpty(nickName)) {
                continue;
            }
            verifySdkBean.setNickName(nickName);
        }
    }

    /**
     * 添加RemoteVideoViewLayout进入集合并做去重处理
     * userId && deviceId
     */
    public void addRoomLayoutMapList(String secondKeyId, RemoteVideoViewLayout remoteLayout) {
        // Adds a layout under the key and keeps at most one layout per userId and deviceId pair. A
        // matching old entry is removed and the new one appended, so the new layout always ends up
        // last. For example, [A/cam, A/CDN] plus a new A/cam gives [A/CDN, A/cam]. When the key
        // has no list, a new one-element list is stored.
        if (null == videoRoomLayoutMapList) {
            return;
        }
        if (videoRoomLayoutMapList.containsKey(secondKeyId)) {
            List<RemoteVideoViewLayout> layoutList = videoRoomLayoutMapList.get(secondKeyId);
            if (null != layoutList && null != remoteLayout) {
                int flag = -1;
                for (int i = 0; i < layoutList.size(); i++) {
                    RemoteVideoViewLayout layout = layoutList.get(i);
                    if (null != layout) {
                        String userId = layout.getUserId();
                        String deviceId = layout.getDeviceId();
                        if (userId.equals(remoteLayout.getUserId()) &&
                                deviceId.equals(remoteLayout.getDeviceId())) {
                            // Keeps the index of the last match only, so a single earlier
                            // duplicate is removed per call.
                            flag = i;
                        }
                    }
                }
                if (flag != -1) {
                    // remove(int) removes by position, which is why the index is tracked instead
                    // of the object.
                    layoutList.remove(flag);
                }
                layoutList.add(remoteLayout);
                return;
            }
        }
        // 没有可用的列表时新建并覆盖
        List<RemoteVideoViewLayout> layoutList = new ArrayList<>();
        layoutList.add(remoteLayout);
        videoRoomLayoutMapList.put(secondKeyId, layoutList);
    }

    /**
     * 添加移除指定下大视频
     *
     * @param secondKeyId
     */
    public void removeLargeVideoList(String secondKeyId) {
        if (null == videoRoomLayoutMapList) {
            return;
        }
        // Drops every layout stored under the key at once, unlike the two-argument overload.
        videoRoomLayoutMapList.remove(secondKeyId);
    }

    /**
     * 移除指定下某台设备
     *
     * @param secondKeyId
     * @param deviceID
     */
    public void removeLargeVideoList(String secondKeyId, String deviceID) {
        // Matches by device id only. When several layouts under the key share the device id, only
        // the last one found is removed.
        if (null == videoRoomLayoutMapList) {
            return;
        }
        if (videoRoomLayoutMapList.containsKey(secondKeyId)) {
            List<RemoteVideoViewLayout> layoutList = videoRoomLayoutMapList.get(secondKeyId);
            if (null == layoutList) {
                return;
            }
            int flag = -1;
            for (int i = 0; i < layoutList.size(); i++) {
                RemoteVideoViewLayout layout = layoutList.get(i);
                if (null != layout) {
                    if (layout.getDeviceId().equals(deviceID)) {
                        flag = i;
                    }
                }
            }
            if (flag != -1) {
                layoutList.remove(flag);
            }
        }
    }

    /**
     * 获取指定 userId 下所有的推流层视图
     *
     * @param secondKeyId
     * @return
     */
    public List<RemoteVideoViewLayout> getVideoLayoutMapList(String secondKeyId) {
        // Returns the stored list itself, not a copy, so changes a caller makes to it change the
        // store.
        if (null == videoRoomLayoutMapList) {
            return null;
        }
        if (videoRoomLayoutMapList.containsKey(secondKeyId)) {
            List<RemoteVideoViewLayout> layoutList = videoRoomLayoutMapList.get(secondKeyId);
            if (null == layoutList) {
                return null;
            }
            return layoutList;
        }
        return null;
    }

    /**
     * 获取所有的推流层视图
     *
     * @return
     */
    public List<RemoteVideoViewLayout> getVideoLayoutMapList() {

        // Collects every user's layouts into a new list and sorts only that list, so the stored
        // per-user lists keep their insertion order.
        List<RemoteVideoViewLayout> tempLayoutList = new ArrayList<>();
        if (null == videoRoomLayoutMapList) {
            return tempLayoutList;
        }
        Set<Map.Entry<String, List<RemoteVideoViewLayout>>> entries = videoRoomLayoutMapList.entrySet();
        for (Map.Entry<String, List<RemoteVideoViewLayout>> entry : entries) {
            if (null == entry.getValue()) {
                continue;
            }
            tempLayoutList.addAll(entry.getValue());
        }

        // Sort by role through layoutComparator, so lower roles come first in the result.
        Collections.sort(tempLayoutList, layoutComparator);

        return tempLayoutList;
    }

    /**
     * 通过secondKeyId 与 deviceId 获取推流层视图
     *
     * @param secondKeyId
     * @param deviceId
     * @return
     */
    public RemoteVideoViewLayout getVideoLayoutMapList(String secondKeyId, String deviceId) {
        // Returns the first layout of the key whose device id matches, or null when the key or the
        // device is absent.
        List<RemoteVideoViewLayout> videoLayoutMapList = getVideoLayoutMapList(secondKeyId);
        if (null == videoLayoutMapList) {
            return null;
        }
        for (int i = 0; i < videoLayoutMapList.size(); i++) {
            RemoteVideoViewLayout layout = videoLayoutMapList.get(i);
            if (null == layout) {
                continue;
            }
            if (layout.getDeviceId().equals(deviceId)) {
                return layout;
            }

        }
        return null;
    }

    /**
     * 创建常用的最大视图 CDN
     *
     * @return
     */
    public RemoteVideoViewLayout createMaxCDNVideoView(Context context, String rtmp, String userId) {
        // The device id is always the fixed value "CDN". Through the userId and deviceId check in
        // addRoomLayoutMapList, a user therefore holds at most one CDN layout.
        RemoteVideoViewLayout layout = new RemoteVideoViewLayout(context);
        layout.setPullRtmp(rtmp);
        layout.setDeviceId("CDN");
        layout.setUserId(userId);
        return layout;
    }

    /**
     * 创建常用的最大视图
     *
     * @param context
     * @param userId
     * @param deviceId
     * @return
     */
    public RemoteVideoViewLayout createRoomVideoView(Context context, String userId, String deviceId) {
        // Plain layout bound to a user and a device. It gets no pull address, unlike
        // createMaxCDNVideoView.
        RemoteVideoViewLayout layout = new RemoteVideoViewLayout(context);
        layout.setDeviceId(deviceId);
        layout.setUserId(userId);
        return layout;
    }

    /**
     * Exposes the live map, so callers see and can change stored layouts directly.
     */
    public Map<String, List<RemoteVideoViewLayout>> getVideoRoomLayoutMapList() {
        return videoRoomLayoutMapList;
    }

    /**
     * Replaces the map as given, without wrapping it in a synchronized map. The null checks in the
     * other methods cover a null map passed in here.
     */
    public void setVideoRoomLayoutMapList(Map<String, List<RemoteVideoViewLayout>> videoRoomLayoutMapList) {
        this.videoRoomLayoutMapList = videoRoomLayoutMapList;
    }

    /**
     * 根据SocketType 返回这个Bean 单个推流层修改状态
     *
     * @param secondKeyId
     * @param socketType
     * @return
     */
    public VerifySdkBean getVideoSocketTypeMapView(String secondKeyId, String socketType) {

        // Returns the first bean of the user whose socket type equals socketType and which has
        // both flags set plus non-empty user and media ids; otherwise it returns null.
        if (TextUtils.isEmpty(secondKeyId)) {
            return null;
        }
        if (null == videoViewVerifyMap || !videoViewVerifyMap.containsKey(secondKeyId)) {
            return null;
        }

        List<VerifySdkBean> verifyList = videoViewVerifyMap.get(secondKeyId);
        if (null == verifyList) {
            return null;
        }

        for (int i = 0; i < verifyList.size(); i++) {
            VerifySdkBean verifyBean = verifyList.get(i);

            String socketVideoType = verifyBean.getSocketVideoType();
            if (TextUtils.isEmpty(socketVideoType)) {
                continue;
            }
            if (socketVideoType.equals(socketType)) {
                // All four conditions must hold. A stream the SDK has stopped playing is skipped
                // even when the socket side still marks it enabled.
                if (verifyBean.isSocketVideoEnable() && verifyBean.isSDKVideoEnable() && !TextUtils.isEmpty(verifyBean.getUserId()) && !TextUtils.isEmpty(verifyBean.getMediaId())) {
                    return verifyBean;
                }
            }
        }
        return null;
    }


    /**
     * userID 获取 VerifySdkBean
     *
     * @param secondKeyId
     * @return
     */
    public VerifySdkBean getVideoVerifyMapScreenView(String secondKeyId) {
        // Returns the first bean with a media id whose user id equals the key and whose SDK flag
        // is set. The socket flag is not checked here.
        if (TextUtils.isEmpty(secondKeyId)) {
            return null;
        }

        if (null == videoViewVerifyMap || !videoViewVerifyMap.containsKey(secondKeyId)) {
            return null;
        }

        List<VerifySdkBean> verifyList = videoViewVerifyMap.get(secondKeyId);
        if (null == verifyList) {
            return null;
        }

        for (int i = 0; i < verifyList.size(); i++) {
            VerifySdkBean verifyBean = verifyList.get(i);
            if (null == verifyBean) {
                continue;
            }
            String mediaId = verifyBean.getMediaId();
            String userId = verifyBean.getUserId();
            if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(userId)) {
                continue;
            }
            if (secondKeyId.equals(userId)) {
                if (verifyBean.isSDKVideoEnable()) {
                    return verifyBean;
                }
            }
        }
        return null;
    }


    /**
     * 根据 socketVideoType 获取 VerifySdkBean
     *
     * @param secondKeyId
     * @param socketVideoType
     * @return
     */
    public VerifySdkBean getVideoVerifyMp3View(String secondKeyId, String socketVideoType) {
        // Matches on socket type alone and checks neither flag, so a bean whose stream has been
        // marked stopped can still be returned.
        if (TextUtils.isEmpty(secondKeyId) || TextUtils.isEmpty(socketVideoType)) {
            return null;
        }
        if (null == videoViewVerifyMap || !videoViewVerifyMap.containsKey(secondKeyId)) {
            return null;
        }
        List<VerifySdkBean> verifySdkBeanList = videoViewVerifyMap.get(secondKeyId);
        if (null == verifySdkBeanList) {
            return null;
        }
        for (int i = 0; i < verifySdkBeanList.size(); i++) {
            VerifySdkBean bean = verifySdkBeanList.get(i);
            if (null == bean) {
                continue;
            }

            String socketType = bean.getSocketVideoType();
            if (TextUtils.isEmpty(socketType)) {
                continue;
            }
            if (socketType.equals(socketVideoType)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 根据 streamID 获取集合中对应的 VerifySdkBean
     *
     * @param secondKeyId
     * @param rtmp
     * @return
     */
    public VerifySdkBean getVideoVerifyMapView(String secondKeyId, String rtmp) {
        // Looks up a bean by stream id within the user's list and returns it only while both the
        // SDK and the socket flags are true.
        if (TextUtils.isEmpty(secondKeyId) || TextUtils.isEmpty(rtmp)) {
            return null;
        }
        if (null == videoViewVerifyMap || !videoViewVerifyMap.containsKey(secondKeyId)) {
            return null;
        }
        List<VerifySdkBean> verifyList = videoViewVerifyMap.get(secondKeyId);
        if (null == verifyList) {
            return null;
        }

        for (int i = 0; i < verifyList.size(); i++) {
            VerifySdkBean verifyBean = verifyList.get(i);
            if (!TextUtils.isEmpty(verifyBean.getMediaId()) && verifyBean.getMediaId().equals(rtmp)) {
                if (verifyBean.isSDKVideoEnable() && verifyBean.isSocketVideoEnable()) {
                    return verifyBean;
                }
            }
        }
        return null;
    }

    /**
     * 获取指定 userId 下
     * 所有流的状态列表
     *
     * @param secondKeyId
     * @return
     */
    public List<VerifySdkBean> getVideoVerifyMapView(String secondKeyId) {
        // Scans the entries for an equal key rather than calling get. The result is the stored
        // list itself, or null when the key is empty or absent.
        if (TextUtils.isEmpty(secondKeyId)) {
            return null;
        }
        if (null == videoViewVerifyMap) {
            return null;
        }
        Set<Map.Entry<String, List<VerifySdkBean>>> entries = videoViewVerifyMap.entrySet();
        for (Map.Entry<String, List<VerifySdkBean>> entry : entries) {
            String userId = entry.getKey();
            List<VerifySdkBean> tempList = entry.getValue();
            if (userId.equals(secondKeyId)) {
                return tempList;
            }
        }
        return null;
    }

    /**
     * 获取自己的 StreamID
     *
     * @return
     */
    public String getUserSelfStreamID() {
        // The id is the UID, then "_Android_Camera_", then the DateUtils stamp. Each call rebuilds
        // the id and overwrites the value saved in GlobalParams.
        String StreamID = GlobalParams.getInstance().getUID() + "_Android_Camera_" + DateUtils.getDateStreamTime();
        GlobalParams.getInstance().setSelfStream(StreamID);
        return StreamID;
    }

    /**
     * 从集合总移除
     *
     * @param userId
     */
    public void removeUserVideoMapView(String userId) {
        // Removes only the user's verification beans; layouts in videoRoomLayoutMapList stay until
        // removeLargeVideoList is called.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (null == videoViewVerifyMap) {
            return;
        }
        videoViewVerifyMap.remove(userId);
    }


    /**
     * 设置助教用户信息
     *
     * @param user
     */
    public void setAssistantUserInfo(UserInfo user) {
        // Counts the assistant whenever a non-null user is passed, without checking whether one
        // was already stored.
        if (user != null) {
            mUserNum++;
        }
        UserInfoStore.getInstance().setAssistantUserInfo(user);
    }

    /**
     * 获取助教用户信息
     *
     * @return
     */
    public UserInfo getAssistantUserInfo() {
        return UserInfoStore.getInstance().getAssistantUserInfo();
    }

    /**
     * 添加用户
     */
    public void addRoomZegoUser(UserInfo user) {
        // The count rises only if the user can be found after the add, so a user the store does
        // not keep is not counted.
        UserInfoStore.getInstance().addRoomUser(user);
        if (UserInfoStore.getInstance().findUserById(user.getId()) != null) {
            mUserNum++;
        }
    }

    /**
     * 批量添加用户
     */
    public void addRoomZegoUsers(List<UserInfo> users, int roomMemberNum) {
        // Takes the member count from the caller-supplied roomMemberNum instead of the list size,
        // replacing the running total.
        UserInfoStore.getInstance().addRoomUsers(users);
        this.mUserNum = roomMemberNum;
    }

    /**
     * 移除用户
     */
    public void removeRoomUser(String userId) {
        // Decrements only when the user exists, so removing an unknown id leaves the count
        // unchanged.
        if (UserInfoStore.getInstance().findUserById(userId) != null) {
            UserInfoStore.getInstance().removeRoomUser(userId);
            mUserNum--;
        }
    }

    public void addConnectedUser(UserInfo user) {
        UserInfoStore.getInstance().addConnectedUser(user);
    }

    /**
     * Returns UserInfoStore's own result for the removal.
     */
    public boolean removeConnectedUser(String userId) {
        return UserInfoStore.getInstance().removeConnectedUser(userId);
    }

    public void removeAllRoomUsers() {
        UserInfoStore.getInstance().removeAllRoomUsers();
    }

    public void removeAllConnectedUsers() {
        UserInfoStore.getInstance().removeAllConnectedUsers();
    }


    /**
     * 查找用户
     */
    public UserInfo findUserById(String userId) {
        return UserInfoStore.getInstance().findUserById(userId);
    }

    /**
     * 查找老师是否存在
     *
     * @param uid
     * @return
     */
    public boolean findTeacherById(String uid) {
        return UserInfoStore.getInstance().findTeacherById(uid);
    }

    public UserInfo findConnectedUserById(String userId) {
        return UserInfoStore.getInstance().findConnectedUserById(userId);
    }

    public void setCupNumUserId(String userId, int cupNum) {
        UserInfoStore.getInstance().setCupNumUserId(userId, cupNum);
    }

    public void setSafflowerNum(String userId, int cupNum) {
        UserInfoStore.getInstance().setSafflowerNum(userId, cupNum);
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
     * Empties both the verification map and the layout map; the user lists and the member count
     * are untouched.
     */
    public void clearVerifyMap() {
        clearVideoViewVerifyMap();
        clearVideoRoomLayoutMapList();
    }

    public void clearVideoViewVerifyMap() {
        if (null == videoViewVerifyMap) {
            return;
        }
        videoViewVerifyMap.clear();

    }

    public void clearVideoRoomLayoutMapList() {
        if (null == videoRoomLayoutMapList) {
            return;
        }
        videoRoomLayoutMapList.clear();

    }

    /**
     * Suppresses the lint warning for String.format without an explicit Locale.
     */
    @SuppressLint("DefaultLocale")
    public String getHeadImageUrl(long uid, String avatar) {
        // A non-empty avatar is returned unchanged; only a missing one falls back to the numbered
        // default image.
        if (!TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        // Picks one of 32 default images from the uid: uid 70 gives 70 % 32 = 6, plus 1, so
        // "avator_7.png" under URL_HEAD.
        return String.format("%s/avator_%d.png", URL_HEAD, uid % 32 + 1);
    }

    public int getUserNum() {
        return mUserNum;
    }

    /**
     * Manual adjustment with no lower bound; repeated calls can drive the count below zero.
     */
    public void removeUserNum() {
        mUserNum--;
    }

    public void addUserNum() {
        mUserNum++;
    }

    /**
     * 获取房间用户列表
     *
     * @return
     */
    public List<UserInfo> getRoomUserList() {
        return UserInfoStore.getInstance().getRoomUserList();
    }

    /**
     * 返回上麦的列表
     *
     * @return
     */
    public List<UserInfo> getConnectedUserList() {
        return UserInfoStore.getInstance().getConnectedUserList();
    }

    public void setConnectedUserList(List<UserInfo> connectedUserList) {
        UserInfoStore.getInstance().setConnectedUserList(connectedUserList);
    }

    /**
     * 获取老师
     *
     * @return
     */
    public UserInfo getTeacherUserInfo() {
        return UserInfoStore.getInstance().getmTeacherUserInfo();
    }

    /**
     * 设置老师信息
     *
     * @param user
     */
    public void setTeacherUserInfo(UserInfo user) {
        // Counts the teacher whenever a non-null user is passed, like setAssistantUserInfo.
        if (user != null) {
            mUserNum++;
        }
        UserInfoStore.getInstance().setmTeacherUserInfo(user);
    }

    /**
     * 移除老师
     */
    public void removeTeacherUserInfo() {
        // Decrements even when no teacher is stored, unlike removeRoomUser, which checks first.
        mUserNum--;
        UserInfoStore.getInstance().removeTeacherUserInfo();
    }

    public void removeAssistantUserInfo() {
        // Decrements without checking that an assistant exists.
        mUserNum--;
        UserInfoStore.getInstance().removeAssistantUserInfo();
    }

    /**
     * 移除所有列表
     */
    public void removeAllList() {
        // Clears the lists that UserInfoStore returns and resets the join id; the member count and
        // both maps are left as they are.
        getConnectedUserList().clear();
        getRoomUserList().clear();
        setUserJoinId(null);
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
     * Only stores the flag; nothing here reacts to the change.
     */
    public void setEnterRoomSuccess(boolean enterRoomSuccess) {
        this.enterRoomSuccess = enterRoomSuccess;
    }
}
