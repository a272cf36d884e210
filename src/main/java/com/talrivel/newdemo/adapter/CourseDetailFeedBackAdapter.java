/*
 * Binds one comment per row. The avatar URI is built by UriUtils.getUri from Constant.ONLINEPIC
 * and the user's avatar path and goes into a Fresco SimpleDraweeView. The nickname, creation time
 * and comment text follow.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * 课程评论列表适配器
 */
public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean, BaseViewHolder> {

    public CourseDetailFeedBackAdapter(@LayoutRes int layoutResId, @Nullable List<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.feed_back_avatar);
        // Each item must carry a user object, because it is dereferenced for both the avatar and
        // the nickname.
        avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        helper.setText(R.id.feed_back_name, item.getUser().getNickname())
                .setText(R.id.feed_back_time, item.getCreateTime())
                .setText(R.id.feed_back_content, item.getComment());
    }
}
