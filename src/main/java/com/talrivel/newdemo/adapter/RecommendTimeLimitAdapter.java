/*
 * Binds plain strings as course names in time-limited recommendation rows, each paired with the
 * same local drawable image.
 */
package com.talrivel.newdemo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class RecommendTimeLimitAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public RecommendTimeLimitAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.timelimit_r_item_coursename_tv,item);
        SimpleDraweeView simg=helper.getView(R.id.timelimit_r_item_simg);
        // The image ignores the item: every row loads R.drawable.viewone through the LOCALRESOURCE
        // URI scheme.
        simg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE,R.drawable.viewone));
    }
}
