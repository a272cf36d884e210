/*
 * Binds each course in an activation package to a row with the course name and a tick image, and
 * lets the user toggle the tick. The checked state is stored on the item object itself, so it
 * survives view recycling: each bind redraws the image from isCheck(). Required courses are forced
 * to checked on every bind and cannot be cleared.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ActivationEntity;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.List;

public class ActivationListAdapter extends BaseQuickAdapter<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean, BaseViewHolder> {

    public ActivationListAdapter(int layoutResId, @Nullable List<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean item) {
        helper.setText(R.id.name, item.getCourse().getCourseName());
        ImageView select = helper.getView(R.id.select);
        // Required items (getRequired() == 1) are marked checked here, during binding, so code
        // that reads isCheck() after the list has been shown sees them as selected.
        if (item.getRequired() == 1) {//是否必选 1 是 0 不是
            select.setImageResource(R.drawable.register_sel);
            item.setCheck(true);
        } else {
            select.setImageResource(item.isCheck() ? R.drawable.register_sel : R.drawable.register_sel_null);
        }
        // The click handler flips the image directly instead of notifying the adapter.
        // item.setCheck keeps the model in step, so a later rebind draws the same state the user
        // left.
        select.setOnClickListener(view -> {
            if (item.getRequired() == 1) {
                ToastUtil.showShort("该课程是必选项");
            } else {
                if (item.isCheck()) {
                    select.setImageResource(R.drawable.register_sel_null);
                    item.setCheck(false);
                } else {
                    select.setImageResource(R.drawable.register_sel);
                    item.setCheck(true);
                }
            }
        });
    }

    private OnSelectClickListener onSelectClickListener;

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnSelectClickListener {
        void onSelectClick();
    }

}
