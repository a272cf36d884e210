/*
 * Binds a class card with its cover image, a full badge, name, summary, member count and topic
 * count. The subtitle is always hidden.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class ClassAllListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> {


    public ClassAllListAdapter(int layoutResId,
                               @Nullable List<ClassAllEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean.ListBean item) {
        SimpleDraweeView classImg = helper.getView(R.id.item_class_all_img);
        // Without an imageMap, no cover is set for this row.
        if(item.getImageMap()!=null){
            classImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getImageMap().getMobileUrlMap().getSmall()));
        }
        //是否满员
        if(item.getFull() == 1){
            // setVisible switches between VISIBLE and INVISIBLE, so the badge keeps its space when
            // hidden. In contrast, setGone below removes the subtitle from the layout.
            helper.setVisible(R.id.item_class_all_full, true);
        }else {
            helper.setVisible(R.id.item_class_all_full, false);
        }
        helper.setText(R.id.item_class_all_name,item.getName());
        helper.setGone(R.id.item_class_all_subName,false);
        helper.setText(R.id.item_class_all_desc,item.getSummary());
        helper.setText(R.id.item_class_all_member,item.getStudentCount());
        helper.setText(R.id.item_class_all_topic,item.getTopicCount());
    }
}
