/*
 * Binds interactive class items to rows showing the name, the topic count followed by 个话题, and the
 * small mobile image loaded with Glide. getImageMap() must be non-null, or reading it throws.
 */
package com.talrivel.newdemo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LiveInteractiveEntity;

public class CourseClassAdapter extends BaseQuickAdapter<LiveInteractiveEntity.EntityBean, BaseViewHolder> {

    public CourseClassAdapter() {
        super(R.layout.layout_item_course_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInteractiveEntity.EntityBean item) {
        helper.setText(R.id.class_title, item.getName());
        helper.setText(R.id.class_topic, item.getTopicCount() + "个话题");
        // Without a mobile URL map Glide is never called, so the image keeps whatever the recycled
        // row last displayed.
        if (item.getImageMap().getMobileUrlMap() != null) {
            Glide.with(mContext).load(item.getImageMap().getMobileUrlMap().getSmall()).into((ImageView) helper.getView(R.id.class_image));
        }
    }
}
