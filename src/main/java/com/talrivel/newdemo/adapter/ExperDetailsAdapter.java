/*
 * Binds each string of the data list as the text of one comment row; nothing else is shown or
 * clickable.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;

import java.util.List;

/**
 * 专家详情页的评论列表适配器
 */
public class ExperDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExperDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.expert_details_content, item);
    }
}
