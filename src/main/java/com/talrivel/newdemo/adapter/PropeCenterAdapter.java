/*
 * Binds promotion course entries into list rows: a cover image loaded through a Fresco URI, the
 * course name, the first teacher's name, the buy count and the real price. The row's promote
 * button is registered so that its clicks reach the adapter's item-child click listener.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ExtensionEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class PropeCenterAdapter extends BaseQuickAdapter<ExtensionEntity.Entity.EntityBean, BaseViewHolder> {

    public PropeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<ExtensionEntity.Entity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtensionEntity.Entity.EntityBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.course_popularize_item_simg);
        //设置课程图片
        simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        //设置课程名
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                //设置讲师名
                .setText(R.id.course_recommend_item_author_tv,
                        item.getTeacherList() != null && !item.getTeacherList().isEmpty() ?
                                item.getTeacherList().get(0).getTeacherName() : "")
                //购买数量
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getBuyCount()))
                //设置课程真实价格
                .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()))
                .addOnClickListener(R.id.course_popularize_btn);
    }
}
