/*
 * Binds one promotional activity of an order per row. It shows the activity name, the description
 * passed through `HtmlUtils.delHTMLTag`, and a rule line built from the threshold and amount.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.SubmitOrderEntity;
import com.talrivel.newdemo.util.HtmlUtils;

import java.util.List;

public class OrderActivityAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.ActivityBean, BaseViewHolder> {
    public OrderActivityAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.ActivityBean item) {
        String activityType = item.getActivityType();
        // Type "1" shows a spend-threshold reduction and type "2" a spend-threshold gift; for
        // example, an ask amount of 100 with a sub amount of 20 shows 100, then the verb, then 20.
        // Other types leave the rule text unset, and a null type throws NullPointerException.
        if (activityType.equals("1")){
            helper.setText(R.id.activity_content,"满"+item.getAskAmount()+"减"+item.getSubAmount());
        }else if (activityType.equals("2")){
            helper.setText(R.id.activity_content,"满"+item.getAskAmount()+"赠"+item.getSubAmount());
        }
        helper.setText(R.id.activity_name,item.getActivityName())
                .setText(R.id.activity_des, HtmlUtils.delHTMLTag(item.getDepict()));
    }
}
