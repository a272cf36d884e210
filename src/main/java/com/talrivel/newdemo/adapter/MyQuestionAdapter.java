/*
 * Binds one question per row with the asker's avatar, display name, creation time, content and
 * like count. The name comes from the user's nickname, with the mobile number as a fallback.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyQuestionEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> {
    public MyQuestionAdapter(@LayoutRes int layoutResId, @Nullable List<MyQuestionEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {
        String temp;
        SimpleDraweeView avatarView = helper.getView(R.id.question_user_avatar);
        // Appending "" turns a null avatar into the string "null" before the URI is built from
        // `Constant.ONLINEPIC`.
        avatarView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar() + ""));
        // The display name falls back from nickname to mobile number, and stays empty when both
        // are empty or null.
        temp = "";
        if (!TextUtils.isEmpty(item.getUser().getNickname())) {
            temp = item.getUser().getNickname();
        } else {
            if (TextUtils.isEmpty(item.getUser().getNickname())) {
                if (!TextUtils.isEmpty(item.getUser().getMobile())) {
                    temp = item.getUser().getMobile();
                }
            }
        }
        helper.setText(R.id.question_userName, temp)
                .setText(R.id.question_date, item.getCreateTime())
                .setText(R.id.question_content, item.getContext());
        // Free and paid questions both show the thumb count as plain text.
        if (item.getIsFree() != 1) {
            helper.setText(R.id.question_like_num, String.valueOf(item.getThumbNum()));
        } else {//免费
            helper.setText(R.id.question_like_num, String.valueOf(item.getThumbNum()));
        }
    }
}
