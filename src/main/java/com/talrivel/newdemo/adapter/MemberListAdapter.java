/*
 * Shows membership plans as rows of name and price. The background of each row marks whether its
 * entity is checked.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.UserMemberListEntity;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<UserMemberListEntity.EntityBean,BaseViewHolder> {
    public MemberListAdapter(@LayoutRes int layoutResId, @Nullable List<UserMemberListEntity.EntityBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberListEntity.EntityBean item) {
      // Concatenating with an empty string turns the numeric price into text, so setText does not
      // read it as a resource id.
      helper.setText(R.id.member_title,item.getMemberName())
              .setText(R.id.member_price,item.getPrice() + "");
      // The selection state lives in each entity's isCheck flag. To change the highlight, the
      // caller must update the flag and refresh the adapter.
      if (item.isCheck()){
          helper.setBackgroundRes(R.id.member_layout,R.drawable.btn_shape_orange_null);
      }else {
          helper.setBackgroundRes(R.id.member_layout,R.drawable.btn_shape_gray_small);
      }

    }
}
