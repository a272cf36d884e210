/*
 * Lists the discount activities passed in by the order page and returns the one the user taps.
 * Tapping a row puts its name and id in the result intent under result code 602 and closes the
 * screen. The back button closes it without setting a result.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.OrderActivityAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.SubmitOrderEntity;
import com.talrivel.newdemo.util.Constant;

import java.util.List;

/**
 * 下单时选择优惠活动,选中的活动返回给下单页面(602)
 */
public class ACActivity extends BaseActivity {

    @BindView(R.id.order_activity_back)
    ImageView orderActivityBack;
    @BindView(R.id.order_activity_list)
    RecyclerView orderActivityList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_activity;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        orderActivityBack.setOnClickListener(view -> finish());
        // The list arrives as a serializable extra and is cast without a check; when the extra is
        // absent the adapter receives null.
        List<SubmitOrderEntity.EntityBean.ActivityBean> activities =
                (List<SubmitOrderEntity.EntityBean.ActivityBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_ACTIVITY_DATA);
        OrderActivityAdapter orderActivityAdapter = new OrderActivityAdapter(R.layout.item_order_activity, activities);
        // The tapped item is read from the adapter by position, so it reflects the adapter's
        // current data rather than the original list.
        orderActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubmitOrderEntity.EntityBean.ActivityBean activity = orderActivityAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra(Constant.ACTIVITY_NAME, activity.getActivityName());
            intent.putExtra(Constant.ACTIVITY_ID, activity.getId());
            setResult(602, intent);
            finish();
        });
        orderActivityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderActivityList.setAdapter(orderActivityAdapter);
    }

    @Override
    protected void reloadActivity() {

    }
}
