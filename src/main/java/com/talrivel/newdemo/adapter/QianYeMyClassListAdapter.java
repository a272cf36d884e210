/*
 * Binds the user's enrolled classes into rows of name, summary, classmate count and a circular
 * cover image loaded through GlideUtil.
 */
package com.talrivel.newdemo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyClassEntity;
import com.talrivel.newdemo.util.GlideUtil;

public class QianYeMyClassListAdapter extends BaseQuickAdapter<MyClassEntity.EntityBean.ListBean, BaseViewHolder> {

    public QianYeMyClassListAdapter() {
        super(R.layout.item_qianye_my_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClassEntity.EntityBean.ListBean item) {
        helper.setText(R.id.itemClassNameTv, item.getCourse().getCourseName());
        helper.setText(R.id.itemClassInfoTv, item.getCourse().getSummary());
        // The two counts are added before conversion, so an initial 100 plus 5 purchases shows
        // "105" rather than "1005".
        helper.setText(R.id.itemClassmateTv, String.valueOf(item.getCourse().getInitBuyNum() + item.getCourseBuyNum()));
        ImageView itemClassImage = helper.getView(R.id.itemClassImage);
        // Without an image map, an empty path is passed instead of skipping the load, so the load
        // call still runs for this row.
        if (item.getCourse().getImageMap() != null) {
            GlideUtil.loadCircleHeadImage(mContext, item.getCourse().getImageMap().getMobileUrlMap().getLarge(),itemClassImage);
        } else {
            GlideUtil.loadCircleHeadImage(mContext, "",itemClassImage);
        }
    }
}
