/*
 * Binds each reply row: the replier's avatar and display name, the name of the user being replied
 * to, the time and the reply text. Both names go through the same fallback chain: nickname, then
 * mobile number, then email, then a fixed anonymous-student label. A tap on either name is passed
 * to the registered OnNickNameClickListener with the displayed name and that user's id.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.AllReplyEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class AllReplayAdapter extends BaseQuickAdapter<AllReplyEntity.EntityBean.ListBean, BaseViewHolder> {

    public AllReplayAdapter(@LayoutRes int layoutResId, @Nullable List<AllReplyEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllReplyEntity.EntityBean.ListBean item) {
        SimpleDraweeView userIcon = helper.getView(R.id.user_avatar);
        //判空，如果不为空的话加载如果为空加载默认头像
        if (item.getUserMap() != null && !TextUtils.isEmpty(item.getUserMap().getAvatar() + "")) {
            userIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar() + ""));
        } else if (item.getUserMap() != null && TextUtils.isEmpty(item.getUserMap().getAvatar() + "")) {
            // The default avatar is loaded from a local drawable through the LOCALRESOURCE source
            // type.
            userIcon.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        String finalNameOne;
        //如果昵称为空 手机号不为空加载手机号 如果手机号为空 邮箱不为空加载邮箱
        String originalNameOne = item.getUserMap() != null ? item.getUserMap().getNickname() : null;
        String originalPhoneOne = item.getUserMap() != null ? item.getUserMap().getMobile() : null;
        String originalemailOne = item.getUserMap() != null ? item.getUserMap().getEmail() : null;
        if (!TextUtils.isEmpty(originalNameOne)) {
            finalNameOne = originalNameOne;
        } else if (TextUtils.isEmpty(originalNameOne) && !TextUtils.isEmpty(originalPhoneOne)) {
            finalNameOne = originalPhoneOne;
        } else if (TextUtils.isEmpty(originalNameOne) && TextUtils.isEmpty(originalPhoneOne) && !TextUtils.isEmpty(originalemailOne)) {
            finalNameOne = originalemailOne;
        } else {
            finalNameOne = "匿名学员";
        }

        String finalNameTwo;
        //如果昵称为空 手机号不为空加载手机号 如果手机号为空 邮箱不为空加载邮箱
        String originalNameTwo = item.getToUserMap().getNickname();
        String originalPhoneTwo = item.getToUserMap().getMobile();
        String originalemailTwo = item.getToUserMap().getEmail();
        if (!TextUtils.isEmpty(originalNameTwo)) {
            finalNameTwo = originalNameTwo;
        } else if (TextUtils.isEmpty(originalNameTwo) && !TextUtils.isEmpty(originalPhoneTwo)) {
            finalNameTwo = originalPhoneTwo;
        } else if (TextUtils.isEmpty(originalNameTwo) && TextUtils.isEmpty(originalPhoneTwo) && !TextUtils.isEmpty(originalemailTwo)) {
            finalNameTwo = originalemailTwo;
        } else {
            finalNameTwo = "匿名学员";
        }

        // Both name views are also registered as child-click views. Explicit click listeners are
        // then attached to the same views below.
        helper.setText(R.id.all_reply_name, finalNameOne)
                .setText(R.id.all_reply_to_name, finalNameTwo)
                .setText(R.id.all_reply_date, item.getCreateTime())
                .setText(R.id.all_reply_content, item.getReplyContext())
                .addOnClickListener(R.id.all_reply_name)
                .addOnClickListener(R.id.all_reply_to_name);

        // Final copies are needed because the anonymous listeners capture these local values.
        final String finalNameOne1 = finalNameOne;
        ((TextView) helper.getView(R.id.all_reply_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zq","点击第一个人名");
                // A tap on the replier's name is reported only when userMap exists. It passes the
                // displayed name, which may be a fallback such as the mobile number, together with
                // the user id.
                if (item.getUserMap() != null) {
                    listener.onNickNameClick(finalNameOne1, item.getUserMap().getId());
                }
            }
        });


        final String finalNameTwo1 = finalNameTwo;
        ((TextView) helper.getView(R.id.all_reply_to_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zq","点击第2个人名");
                listener.onToNickNameClick(finalNameTwo1, item.getToUserMap().getId());
            }
        });


    }


    /**
     * One receiver handles both name taps. The click handlers call it without a null check, so it
     * must be set before any name can be tapped.
     */
    private OnNickNameClickListener listener;

    //人名点击的接口回调
    public void setOnNickNameClickListener(OnNickNameClickListener listener) {
        this.listener = listener;
    }

    public interface OnNickNameClickListener {
        void onNickNameClick(String nickName, int id);

        void onToNickNameClick(String toNickName, int id);
    }
}
