/*
 * Lists the members of a large class room through LargePersonAdapter in a vertical RecyclerView.
 * The public methods forward full refreshes and single-user changes to the adapter. They are
 * ignored before initViews creates the adapter, or when given a null list, a null user or an empty
 * id. Changing a user's connected state removes the row and re-adds the user from RoomStore.
 */
package com.ixdetia.educationroom.Fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.LargePersonAdapter;
import com.ixdetia.educationroom.base.BaseFragment;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

import java.util.List;

/**
 * 大班课成员列表Fragment
 */
public class PersonFragment extends BaseFragment {

    private LargePersonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_largeclass_person;
    }

    @Override
    protected void initViews(View view) {
        adapter=new LargePersonAdapter(getActivity());

        RecyclerView rv = view.findViewById(R.id.rv_personnel_lm_lang);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    /**
     * 刷新用户列表
     */
    public void refresh(List<UserInfo> userInfos) {
        if (adapter != null && userInfos != null) {
            adapter.refresh(userInfos);
        }
    }

    /**
     * 添加一个用户
     */
    public void addUserItem(UserInfo userInfo) {
        if (adapter != null && userInfo != null) {
            adapter.addUser(userInfo);
        }
    }

    /**
     * 移除一个用户
     */
    public void removeUserItem(String userId) {
        if (adapter != null && !TextUtils.isEmpty(userId)) {
            adapter.removeUser(userId);
        }
    }


    /**
     * 将用户更新为连麦用户
     */
    public void updateConnectUser(String userId) {
        if (adapter != null && !TextUtils.isEmpty(userId)) {
            // The row is removed first; if RoomStore has no connected user with this id, it is not
            // re-added and the user drops out of the list.
            adapter.removeUser(userId);
            //重新更新item
            UserInfo userInfo = RoomStore.getInstance().findConnectedUserById(userId);
            if (userInfo != null) {
                adapter.updateConnectUser(userInfo);
            }
        }
    }

    /**
     * 将用户更新为非连麦用户
     */
    public void updateUnConnectUser(String userId) {
        if (adapter != null && !TextUtils.isEmpty(userId)) {
            // Same removal and re-add as updateConnectUser, but the user is looked up among all
            // users in RoomStore and added back as an unconnected row.
            removeUserItem(userId);
            //重新更新item
            UserInfo userInfo = RoomStore.getInstance().findUserById(userId);
            if (userInfo != null) {
                adapter.updateUnConnectItem(userInfo);
            }
        }
    }

}
