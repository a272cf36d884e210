/*
 * Binds information list entries into the item_information_list row. Each row shows the title, a
 * shortened timestamp, the click count, an optional keyword and a cover image.
 */
package com.talrivel.newdemo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.InformationDataListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

public class InformationListFragmentAdapter extends BaseQuickAdapter<InformationDataListEntity.EntityBean.ListBean, BaseViewHolder> {

    public InformationListFragmentAdapter() {
        super(R.layout.item_information_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDataListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvTime = helper.getView(R.id.tv_time);
        // The creation time must hold a space between date and time. The first 5 characters of the
        // date and the seconds are dropped, so YYYY-MM-DD hh:mm:ss becomes MM-DD hh:mm.
        String[] split = item.getCreateTime().split(" ");
        tvTime.setText(split[0].substring(5, split[0].length()) + " " + split[1].substring(0, 5));
        helper.setText(R.id.tv_count, item.getClickNum() + "浏览" + "   ·");
        // With a null keyword the headline text is not set, so the view keeps whatever text it
        // already held.
        if (item.getKeyWord() != null) {
            helper.setText(R.id.tv_headline, item.getKeyWord());
        }
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.course_img);
        simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
    }
}
