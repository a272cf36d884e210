/*
 * Binds a recommended article row: title, creation time, click count with a views suffix, and a
 * large mobile cover image resolved against Constant.ONLINEPIC through UriUtils.
 */
package com.talrivel.newdemo.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.InformationListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class InformationDetailsAdapter extends BaseQuickAdapter<InformationListEntity.EntityBean.RecommendListBean, BaseViewHolder> {
    public InformationDetailsAdapter(int layoutResId, List<InformationListEntity.EntityBean.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListEntity.EntityBean.RecommendListBean item) {
        TextView tvHeadLine = helper.getView(R.id.tv_headline);
        // This list reuses a row layout that has a headline view, and it sets that view to GONE on
        // every bind.
        tvHeadLine.setVisibility(View.GONE);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.setText(R.id.tv_count,item.getClickNum()+"浏览");
        SimpleDraweeView imgNews = helper.getView(R.id.course_img);
        imgNews.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
    }
}
