/*
 * Shows a full-screen popup with a vertical RecyclerView list of users and a back button that
 * closes it. The constructor inflates the layout, looks up the views, sets the click listener and
 * attaches a StandardUserListWindowAdapter. Each public update method passes its arguments
 * straight to that adapter, which holds the list data. Joins and leaves pass a UserInfo, while
 * cup-count and whiteboard-access changes pass a streamId.
 */
package com.ixdetia.educationroom.weiget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.StandardUserListWindowAdapter;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.ScreenUtils;

import java.util.List;

/**
 * 人员详情列表弹窗
 */
public class StandardUserListWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used only as the parent for inflating, so that the layout's root attributes resolve.
     */
    private ViewGroup mViewGroup;
    private ImageView iv_pop_personnel_back;
    private RecyclerView rv_personnel_lm_lang;
    private LinearLayout ll_background;

    /**
     * Created at the end of initWindow; the update methods below need the constructor to have
     * finished first.
     */
    private StandardUserListWindowAdapter adapter;

    public StandardUserListWindow(Context context, ViewGroup mViewGroup) {
        super(context);
        this.mViewGroup = mViewGroup;
        initWindow(context);
    }

    private void initWindow(Context context) {
        // With attachToRoot false, the parent supplies the layout params but the view is not added
        // to it.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_personnel_detail_list_land, mViewGroup, false);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run before initEvent, which calls methods on the fields looked up here.
        findView(view);
        //给整个界面解决刘海屏padding
        view.setPadding(ScreenUtils.getNotchHeight(context), 0, 0, 0);
        setAnimationStyle(R.style.AnimBottomIn);
        // A non-null background together with focusable and outside-touchable lets an outside
        // touch or the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        initEvent();

        // RecyclerView
        adapter = new StandardUserListWindowAdapter(context);
        rv_personnel_lm_lang.setLayoutManager(new LinearLayoutManager(context));
        rv_personnel_lm_lang.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view == iv_pop_personnel_back || view == ll_background) {
            dismiss();
        }
    }


    private void initEvent() {
        iv_pop_personnel_back.setOnClickListener(this);
    }

    private void findView(View view) {
        iv_pop_personnel_back = view.findViewById(R.id.iv_pop_personnel_back);
        rv_personnel_lm_lang = view.findViewById(R.id.rv_personnel_lm_lang);
        ll_background = view.findViewById(R.id.ll_background);
    }

    /**
     * 用户列表更新
     *
     * @param list 最新数据
     */
    public void refresh(List<UserInfo> list) {
        // Replaces the whole displayed list; the window itself keeps no copy of it.
        adapter.refresh(list);
    }

    /**
     * 新人加入，当前用户列表中添加
     *
     * @param userInfo 加入的用户
     */
    public void addUser(UserInfo userInfo) {
        adapter.addUser(userInfo);
    }

    /**
     * 用户退出，当前用户列表中移除
     *
     * @param userInfo 要移除的用户
     */
    public void removeUser(UserInfo userInfo) {
        adapter.removeUser(userInfo);
    }

    /**
     * 清空用户数据
     */
    public void removeAllUsers() {
        adapter.removeAllUsers();
    }

    /**
     * 奖杯数量发生变化
     *
     * @param streamId 用户
     * @param cupNum   数量
     */
    public void cupNumChanged(String streamId, int cupNum) {
        // The user is found by streamId, not by a UserInfo object.
        adapter.cupNumChanged(streamId, cupNum);
    }

    /**
     * 白板权限状态发生变化
     *
     * @param streamId 用户
     * @param access   权限状态
     */
    public void whiteAccessStatusChanged(String streamId, boolean access) {
        adapter.whiteAccessStatusChanged(streamId, access);
    }
}
