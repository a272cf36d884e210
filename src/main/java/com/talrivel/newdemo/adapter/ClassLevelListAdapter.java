/*
 * Binds a class-level row with course name, summary, classmate count and a circular cover image
 * loaded through GlideUtil.
 */
package com.talrivel.newdemo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ClassLevelEntity;
import com.talrivel.newdemo.util.GlideUtil;

/**
 * 班次列表
 */
public class ClassLevelListAdapter extends BaseQuickAdapter<ClassLevelEntity.EntityBean.ListBean, BaseViewHolder> {
    public ClassLevelListAdapter() {
        super(R.layout.item_qianye_my_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassLevelEntity.EntityBean.ListBean item) {
        helper.setText(R.id.itemClassNameTv,item.getCourseName());
        helper.setText(R.id.itemClassInfoTv,item.getSummary());
        // The classmate count is initBuyNum plus courseBuyNum; for example, 20 and 5 show "25".
        // String.valueOf sends the sum to the text overload of setText.
        helper.setText(R.id.itemClassmateTv,String.valueOf(item.getInitBuyNum()+item.getCourseBuyNum()));

        ImageView headImage=helper.getView(R.id.itemClassImage);
        if (item.getImageMap()!=null) {
            GlideUtil.loadCircleHeadImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), headImage);
        }else{
            // Without an image map, an empty URL is still passed, so the image view of a recycled
            // row gets a fresh load call.
            GlideUtil.loadCircleHeadImage(mContext, "", headImage);
        }

    }
}
