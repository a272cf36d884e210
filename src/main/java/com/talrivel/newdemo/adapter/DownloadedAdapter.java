/*
 * Binds rows of downloaded courses with the cover, the course name and the number of downloaded
 * files; a count of 3 shows 已下载3个.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.DownloadedEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * 已下载的课程列表适配器
 */
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter(@LayoutRes int layoutResId, @Nullable List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        SimpleDraweeView courseImg = helper.getView(R.id.downloaded_course_img);
        // The cover address is built by UriUtils from the ONLINEPIC base and the stored image
        // path.
        courseImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCourseImg()));
        helper.setText(R.id.downloaded_course_name, item.getCourseName())
                .setText(R.id.downloaded_course_count, "已下载" + item.getCount() + "个");
    }
}
