/*
 * Binds each comment to a row with the author's avatar, nickname, creation time and content. The
 * content is parsed as HTML, so its tags render as styled text instead of raw markup.
 */
package com.talrivel.newdemo.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.AllCommentEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

public class AllCommentAdapter extends BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder> {


    public AllCommentAdapter() {
        super(R.layout.item_all_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentEntity.EntityBean.ListBean item) {
        SimpleDraweeView userIcon = helper.getView(R.id.item_user_icon);
        // The avatar path becomes a Uri through UriUtils with the ONLINEPIC source type.
        userIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        helper.setText(R.id.item_user_name, item.getUser().getNickname())
                .setText(R.id.item_comment_date,item.getCreateTime())
                .setText(R.id.item_comment_content, Html.fromHtml(item.getContent()));
        // Registering the reply view as a child-click view lets the host screen handle reply taps
        // through the adapter's item-child click callback, which receives the row position.
        helper.addOnClickListener(R.id.item_reply_comment);
    }
}
