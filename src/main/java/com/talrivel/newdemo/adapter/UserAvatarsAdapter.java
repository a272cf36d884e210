/*
 * Shows one avatar per attendee with a Fresco SimpleDraweeView. An attendee with a user object
 * gets that user's online avatar, and one without gets a bundled default avatar drawable.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.QuestionAttendEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class UserAvatarsAdapter extends BaseQuickAdapter<QuestionAttendEntity.EntityBean.AttendListBean,BaseViewHolder> {
    public UserAvatarsAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionAttendEntity.EntityBean.AttendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAttendEntity.EntityBean.AttendListBean item) {
        SimpleDraweeView draweeView = helper.getView(R.id.look_list_user_avatar);
        // A null user falls back to a local-resource URI built from the default avatar's drawable
        // id, so the image view is always given a URI.
        if (item.getUser()!=null){
            draweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getUser().getAvatar()));
        }else {
            draweeView.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }

    }
}
