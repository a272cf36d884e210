/*
 * Binds a teacher's questions with the asker's avatar, name, date, text and like count, and shows
 * a mine badge on questions asked by the logged-in user. The user id is read from preferences
 * once, when the adapter is made. setUserId replaces it and redraws the list.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ExpertQuestionListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * 讲师的问答列表适配器，标出当前用户本人的提问；点击问题内容进入问题详情
 */
public class ExperQuestionListAdapter extends BaseQuickAdapter<ExpertQuestionListEntity.EntityBean.ListBean, BaseViewHolder> {

    //当前登录用户，标出其本人的提问
    private int userId;

    public ExperQuestionListAdapter(@LayoutRes int layoutResId, @Nullable List<ExpertQuestionListEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
        // Read once here, so a login change shows in the badges only after setUserId.
        userId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertQuestionListEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatarView = helper.getView(R.id.question_user_avatar);
        avatarView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        // The badge shows when the author id equals userId. The question text is registered as a
        // child click target, so taps on it reach the adapter's child click listener.
        helper.setText(R.id.question_userName, item.getUser().getNickname())
                .setText(R.id.question_date, item.getCreateTime())
                .setText(R.id.question_content, item.getContext())
                .setText(R.id.question_like_num, String.valueOf(item.getThumbNum()))
                .setGone(R.id.question_mine, item.getUser().getId() == userId)
                .addOnClickListener(R.id.question_content);
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // Redraws all rows so every badge follows the new id.
        notifyDataSetChanged();
    }
}
