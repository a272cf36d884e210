/*
 * Keeps one shared, process-wide record of the people in a classroom, split into an ordinary room
 * list and a list of users currently connected on the microphone, plus separate teacher and
 * assistant slots. Message handlers add and remove users by id, and the move methods shift a user
 * between the two lists while switching its state between the connected and normal values from
 * RoomSharedStatus. The teacher id from GlobalParams decides ordering: when a teacher joins either
 * list it is inserted at index 0. Both lists are plain LinkedLists with no locking, so every
 * caller shares and mutates the same instances.
 */
package com.ixdetia.educationroom.util;

import android.text.TextUtils;

import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于存放房间内所有用户信息的 单例，统一管理所有用户的添加和移除等操作
 */

public class UserInfoStore {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile UserInfoStore singleton = null;
    //傳參过来的房间用户信息列表
    private final List<UserInfo> roomUserList;
    //进行连麦操作的用户列表
    private List<UserInfo> connectedUserList;
    //老师用户信息
    private UserInfo mTeacherUserInfo;
    //陪同老师用户信息
    private UserInfo assistantUserInfo;

    private UserInfoStore() {
        roomUserList = new LinkedList<>();
        connectedUserList = new LinkedList<>();
    }

    /**
     * The first null test skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static UserInfoStore getInstance() {
        if (singleton == null) {
            synchronized (UserInfoStore.class) {
                if (singleton == null) {
                    singleton = new UserInfoStore();
                }
            }
        }
        return singleton;
    }


    /**
     * Returns the live list rather than a copy, so changes made by callers change the store
     * itself.
     */
    public List<UserInfo> getRoomUserList() {
        return roomUserList;
    }

    public List<UserInfo> getConnectedUserList() {
        return connectedUserList;
    }

    /**
     * Replaces the whole list object; a null here makes addConnectedUser return early and
     * removeConnectedUser return false.
     */
    public void setConnectedUserList(List<UserInfo> connectedUserList) {
        this.connectedUserList = connectedUserList;
    }

    /**
     * 用于MessageHandler初始化房间数据可login data 中等用户列表添加
     *
     * @param user 数据源
     */
    public void addRoomUser(UserInfo user) {
        // A user whose id is already in the room list is ignored, and the teacher goes to the
        // front so it stays first.
        if (findUserById(user.getId()) == null) {
            if (GlobalParams.getInstance().getTeacherId().equals(user.getId())) {
                roomUserList.add(0, user);
            } else {
                roomUserList.add(user);
            }
        }
    }

    /**
     * 用于移除 指定的 roomUserList
     *
     * @param userId id
     */
    public void removeRoomUser(String userId) {
        UserInfo user = findUserById(userId);
        if (user != null) {
            roomUserList.remove(user);
        }
    }

    /**
     * 用于MessageHandler初始化房间数据可login data 中等用户列表添加
     *
     * @param users 数据源
     */
    public void addRoomUsers(List<UserInfo> users) {
        // Appends everything as given, without the duplicate-id check or teacher-first ordering
        // that addRoomUser applies.
        roomUserList.addAll(users);
    }


    /**
     * 根据 连麦用户 列表 分别添加connected 列表
     */
    public void addConnectedUser(UserInfo user) {
        if (connectedUserList == null || user == null) {
            return;
        }
        // Any existing entry with the same id is removed before the user is added again, so the
        // newer object replaces it. For [A, B] plus a new B the list becomes [A] and then [A, B];
        // if the added user is the teacher T, it becomes [T, A].
        if (connectedUserList.size() != 0) {
            //移除重复连麦用户
            int index = -1;
            for (int i = 0; i < connectedUserList.size(); i++) {
                if (user.getId().equals(connectedUserList.get(i).getId())) {
                    index = i;
                    break;
                }
            }
            if (-1 != index) {
                connectedUserList.remove(index);
            }

            String teacherId = GlobalParams.getInstance().getTeacherId();
            if (TextUtils.isEmpty(teacherId)) {
                connectedUserList.add(user);
                return;
            }
            //添加manager
            if (user.getId().equals(teacherId)) {
                //最小索引
                connectedUserList.add(0, user);
            } else {
                connectedUserList.add(user);
            }

        } else {
            connectedUserList.add(user);
        }
    }


    /**
     * 移除正在连麦中的用户
     *
     * @param userId
     */
    public boolean removeConnectedUser(String userId) {
        // Only the first entry with a matching id is removed; the result tells the caller whether
        // anything was found.
        if (connectedUserList != null && connectedUserList.size() > 0) {
            for (int i = 0; i < connectedUserList.size(); i++) {
                if (connectedUserList.get(i).getId().equals(userId)) {
                    connectedUserList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    public void removeAllRoomUsers() {
        roomUserList.clear();
    }

    /**
     * 將 未连麦 中的 还原
     */
    public void removeAllConnectedUsers() {
        //移除 连麦中的用户
        connectedUserList.clear();
        // Empties the connected list without moving those users back, then resets every room user
        // that is not already in the normal state.
        for (UserInfo user : roomUserList) {
            //将 非连麦中的用户的 状态改变 修改为 普通 状态
            if (!RoomSharedStatus.getModeNormal().equals(user.getState())) {
                user.setState(RoomSharedStatus.getModeNormal());
            }
        }
    }


    /**
     * 根据服务器广播发来的 TeacherID 查询该用户是否在用户列表或连麦列表中
     */
    public boolean findTeacherById(String tearcheUid) {
        // Looks in the room list first and then in the connected list, so the teacher counts as
        // present in either one.
        if (tearcheUid != null) {
            for (int i = 0; i < roomUserList.size(); i++) {
                if (tearcheUid.equals(roomUserList.get(i).getId())) {
                    return true;
                }
            }
            for (int i = 0; i < connectedUserList.size(); i++) {
                if (tearcheUid.equals(connectedUserList.get(i).getId())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 使用 String id 查询在列表中的 用户 UserInfo 对象
     */
    public UserInfo findConnectedUserById(String connectedId) {
        // Uses connectedId as the receiver of equals, so the argument must not be null.
        for (int i = 0; i < connectedUserList.size(); i++) {
            UserInfo connectedUser = connectedUserList.get(i);
            if (connectedId.equals(connectedUser.getId())) {
                return connectedUser;
            }
        }
        return null;
    }


    /**
     * 设置指定用户的 杯数
     *
     * @param userId
     * @param numberCup
     */
    public void setCupNumUserId(String userId, int numberCup) {
        // There is no break, so every room entry with this id gets the new trophy count; connected
        // users are not updated.
        if (!TextUtils.isEmpty(userId)) {
            for (int i = 0; i < roomUserList.size(); i++) {
                if (roomUserList.get(i).getId().equals(userId)) {
                    roomUserList.get(i).setTrophyCount(numberCup);
                }
            }
        }
    }

    /**
     * Same matching rule as setCupNumUserId, applied to the safflower count.
     */
    public void setSafflowerNum(String userId, int glassNum) {
        if (!TextUtils.isEmpty(userId)) {
            for (int i = 0; i < roomUserList.size(); i++) {
                if (roomUserList.get(i).getId().equals(userId)) {
                    roomUserList.get(i).setSafflowerCount(glassNum);
                }
            }
        }
    }


    /**
     * 根据指定用户id 添加从 用户列表添加到 连麦列表
     *
     * @param userId
     */
    public void addUserToConnectList(String userId) {
        // The user is removed from the room list before its state is set and it is added, so it is
        // never in both lists; addConnectedUser then applies the duplicate and teacher-first
        // rules.
        UserInfo user = findUserById(userId);
        if (user != null) {
            //移除指定用户数据
            roomUserList.remove(user);
            user.setState(RoomSharedStatus.getStateConnected());
            addConnectedUser(user);
        }

    }

    /**
     * 移除 连麦中指定的 用户 并添加进 大教室中用户列表
     *
     * @param userId
     */
    public void removeConnectUserToUserList(String userId) {
        // The user goes back to the end of the room list, without the teacher-first placement that
        // addRoomUser would give.
        UserInfo user = findConnectedUserById(userId);
        if (user != null) {
            removeConnectedUser(userId);
            user.setState(RoomSharedStatus.getModeNormal());
            roomUserList.add(user);
        }
    }


    /**
     * 将 全体移除连麦 中的用户 移到 教室用户 列表
     */
    public void removeAllConnectUserToUserList() {
        // States are reset before the bulk copy, and the connected list is cleared only after the
        // copy, so no user is lost between the two lists.
        for (UserInfo user : connectedUserList) {
            user.setState(RoomSharedStatus.getModeNormal());
        }
        roomUserList.addAll(connectedUserList);
        connectedUserList.clear();
    }


    /**
     * @param id 使用用户id 查询 用户信息
     * @return
     */
    public UserInfo findUserById(String id) {
        // A null or empty id returns null at once, and only the room list is searched, so a user
        // who is connected is not found here.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (int i = 0; i < roomUserList.size(); i++) {
            UserInfo userInfo = roomUserList.get(i);
            if (id.equals(userInfo.getId())) {
                return userInfo;
            }
        }
        return null;
    }


    public UserInfo getmTeacherUserInfo() {
        return mTeacherUserInfo;
    }

    public void setmTeacherUserInfo(UserInfo mTeacherUserInfo) {
        this.mTeacherUserInfo = mTeacherUserInfo;
    }


    public UserInfo getAssistantUserInfo() {
        return assistantUserInfo;
    }

    public void setAssistantUserInfo(UserInfo assistantUserInfo) {
        this.assistantUserInfo = assistantUserInfo;
    }


    public void removeTeacherUserInfo() {
        if (mTeacherUserInfo != null) {
            mTeacherUserInfo = null;
        }
    }

    public void removeAssistantUserInfo() {
        if (assistantUserInfo != null) {
            assistantUserInfo = null;
        }
    }

}
