/*
 * A side panel that shows room members: teachers (roles "1" and "2") in a two-column grid,
 * students (role "3") in a vertical list, and a member-count label. Callers replace whole lists
 * through the two refresh methods, apply single joins and removals through addmemberJoin and
 * kickOutUser, and forward per-user changes to the student adapter through the update methods.
 * Every list change ends in updatePersonnelNum. That method reads the count from RoomStore rather
 * than from the adapters, subtracts teachers, and mirrors the raw total into
 * Constant.NOW_ROOM_LIVE_USER_SIZE. Only the (Context, FrameLayout) constructor builds the views.
 */
package com.ixdetia.educationroom.room.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.RightStudent2Adapter;
import com.ixdetia.educationroom.adapter.RightTeacher2Adapter;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RightPersonnelLayout extends LinearLayout {

    private Context mContenxt;
    private RecyclerView rv_personnel_view;
    private RecyclerView rv_personnel_student_view;
    private RightTeacher2Adapter rightTeacherAdapter;
    private RightStudent2Adapter rightStudent2Adapter;
    private TextView tv_personnel_num;


    public RightPersonnelLayout(Context context) {
        super(context);
    }

    public RightPersonnelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightPersonnelLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private FrameLayout mFrameLayout;

    /**
     * The only constructor that runs initLayout; the others leave both adapters and the label
     * null.
     */
    public RightPersonnelLayout(Context mContenxt, FrameLayout mFrameLayout) {
        super(mContenxt);
        this.mContenxt = mContenxt;
        this.mFrameLayout = mFrameLayout;
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.right_personnel_view,
                null, false);
        addView(view);

        rv_personnel_view = view.findViewById(R.id.rv_personnel_item_view);
        rv_personnel_student_view = view.findViewById(R.id.rv_personnel_item_student_view);
        tv_personnel_num = view.findViewById(R.id.tv_personnel_num);

        //grid
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContenxt, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_personnel_view.setLayoutManager(gridLayoutManager);

        rightTeacherAdapter = new RightTeacher2Adapter(mContenxt);
        rv_personnel_view.setAdapter(rightTeacherAdapter);
        rv_personnel_view.setItemAnimator(new DefaultItemAnimator());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContenxt);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_personnel_student_view.setLayoutManager(linearLayoutManager);
        rightStudent2Adapter = new RightStudent2Adapter(mContenxt, rv_personnel_student_view);
        rv_personnel_student_view.setAdapter(rightStudent2Adapter);
        rv_personnel_student_view.setItemAnimator(new DefaultItemAnimator());

    }

    /*--------------------刷新老师列表------------------*/
    public void refreshAdapterUserList(List<UserInfo> roomUserList) {
        // A null or empty input yields an empty list, which clears the teacher grid.
        List<UserInfo> roomUserTeacherList = new ArrayList<>();

        if(roomUserList != null && roomUserList.size() > 0){
            for (int i = 0; i < roomUserList.size(); i++) {
                // Both role "1" and role "2" go into the teacher grid. Members with any other role
                // are dropped here.
                if ("1".equals(roomUserList.get(i).getRole())  ||"2".equals(roomUserList.get(i).getRole())) {
                    roomUserTeacherList.add(roomUserList.get(i));
                }
            }
        }

        rightTeacherAdapter.refreshUserList(roomUserTeacherList);
        updatePersonnelNum();
    }

    /*-----------------刷新学生列表-------------------*/
    public void refreshStudentUserList(List<UserInfo> roomUserList) {
        List<UserInfo> roomUserStudentList = new ArrayList<>();
        if(roomUserList != null &&roomUserList.size() > 0){


            // Two passes set the display order: students whose state matches getStateConnected
            // come first, then those matching getModeNormal. For example, [A normal, B connected]
            // becomes [B, A]. Students in any other state are left out.
            for (int i = 0; i < roomUserList.size(); i++) {
                if ("3".equals(roomUserList.get(i).getRole()) &&
                        RoomSharedStatus.getStateConnected().equals(roomUserList.get(i).getState())){
                    roomUserStudentList.add(roomUserList.get(i));
                }
            }

            for (int i = 0; i < roomUserList.size(); i++) {
                if ("3".equals(roomUserList.get(i).getRole())&&
                        RoomSharedStatus.getModeNormal().equals(roomUserList.get(i).getState())){
                    roomUserStudentList.add(roomUserList.get(i));
                }
            }
        }

        rightStudent2Adapter.refreshUserList(roomUserStudentList);
        updatePersonnelNum();
    }


    /*--------------------加入聊天们---------------------*/
    public void addmemberJoin(UserInfo userInfo) {
        // Only role "3" goes to the student list; any other role, including a null one, is added
        // to the teacher grid.
        if ("3".equals(userInfo.getRole())) {
            rightStudent2Adapter.addUserItemView(userInfo);
        } else {
            rightTeacherAdapter.addItem(userInfo);
        }
        updatePersonnelNum();
    }


    /*--------------------更新房间人数-------------------*/
    public void updatePersonnelNum() {

        // The label shows the total minus teachers, while the constant keeps the total. For
        // example, 10 users with 2 teachers shows 8 and stores 10. The result depends on RoomStore
        // already containing the change, not on what the adapters hold.
        int NOW_ROOM_LIVE_USER_SIZE = RoomStore.getInstance().getRoomUserList().size();
        int right_user = NOW_ROOM_LIVE_USER_SIZE - getTeacherNum();//过滤老师
        String people_numStr = String.format(getResources().
                getString(R.string.right_personnel_user_size), right_user);
        tv_personnel_num.setText(people_numStr);
        Constant.NOW_ROOM_LIVE_USER_SIZE = NOW_ROOM_LIVE_USER_SIZE;
    }

    /*--------------------开播更新同时连接的人数----------------*/
    public void updateSockNum(String join_sock) {
        // An empty count leaves the label as it is.
        if (TextUtils.isEmpty(join_sock)) {
            return;
        }
        // Text that is not a number makes parseInt throw NumberFormatException.
        int sock_num = Integer.parseInt(join_sock);
        // When the socket count equals RoomStore's size, the label from updatePersonnelNum is
        // already right, so nothing changes.
        if (sock_num == RoomStore.getInstance().getRoomUserList().size()) {
            return;
        }
        // Teachers are still taken from RoomStore. For example, socket count 12 with 2 teachers
        // shows 10 and stores 12.
        int right_user = sock_num - getTeacherNum();
        String people_numStr = String.format(getResources().
                getString(R.string.right_personnel_user_size), right_user);
        tv_personnel_num.setText(people_numStr);
        Constant.NOW_ROOM_LIVE_USER_SIZE = sock_num;

    }


    /*--------------------踢出人--------------------*/
    public void kickOutUser(String uid) {
        // Only a uid equal to GlobalParams' teacher id is removed from the teacher grid; any other
        // uid is removed from the student list. If either id is empty, nothing is removed, but the
        // count is still refreshed.
        if (!TextUtils.isEmpty(uid)) {
            String teacherId = GlobalParams.getInstance().getTeacherId();
            if (!TextUtils.isEmpty(teacherId)) {
                if (teacherId.equals(uid)) {
                    rightTeacherAdapter.removeItem(uid);
                } else {
                    rightStudent2Adapter.removeUserItemView(uid);
                }
            }
        }
        updatePersonnelNum();
    }

    /***---------------------------过滤老师角色-------------------*/
    private int getTeacherNum() {
        // Counts members of RoomStore with role "1" or "2". getRole is dereferenced directly, so
        // each stored user must have a non-null role.
        int i = 0;
        List<UserInfo> roomUserList = RoomStore.getInstance().getRoomUserList();
        if(roomUserList != null && roomUserList.size() > 0){

            for (int i1 = 0; i1 < roomUserList.size(); i1++) {
                UserInfo userInfo = roomUserList.get(i1);
                if (userInfo.getRole().equals("1") || userInfo.getRole().equals("2")) {
                    i++;
                }
            }
        }
        return i;
    }

    /*-------------------------摄像头开关--------------------*/
    public void updateCamera(String fromUid, boolean camera) {
        // Camera, mic and cup changes all end in refreshUserType with only the uid, leaving the
        // adapter to redraw that student's row.
        rightStudent2Adapter.refreshUserType(fromUid);
    }


    /*--------------------------麦克开关--------------------*/
    public void updateMic(String fromUid, boolean mic) {
        rightStudent2Adapter.refreshUserType(fromUid);
    }

    /***--------------------学生连接变化--------------------*/
    public void updateConnect(String fromUid) {
        // Connection changes use a separate adapter method from the camera, mic and cup updates.
        rightStudent2Adapter.refreshUserConnect(fromUid);
    }

    /*-------------------更新奖杯个数------------------------*/
    public void updateCup(String fromUid) {
        rightStudent2Adapter.refreshUserType(fromUid);
    }


}
