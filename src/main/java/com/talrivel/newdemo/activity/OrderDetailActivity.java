/*
 * Shows one order's details. initData reads the order number, time, three prices, order id and a
 * serialized list of child items from the launching intent, then fills the header text views and
 * binds the item list through MyOrderChildAdapter. It then shows the loading view and asks
 * OrderDetailPresenter for more data by order id. The course and coupon name lists are filled
 * through the OrderDetailContract.View callbacks setOrderCourse and setOrderCoupon, and each
 * callback also reveals its section.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MyOrderChildAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.OrderDetailContract;
import com.talrivel.newdemo.entity.MyOrderEntity;
import com.talrivel.newdemo.entity.OrderDetailEntity;
import com.talrivel.newdemo.presenter.OrderDetailPresenter;
import com.talrivel.newdemo.util.Constant;

import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailEntity> implements OrderDetailContract.View {


    @BindView(R.id.order_detail_list_view)
    RecyclerView orderDetailListView;
    @BindView(R.id.order_course_list)
    RecyclerView orderCourseList;
    @BindView(R.id.order_coupon_list)
    RecyclerView orderCouponList;
    @BindView(R.id.order_detail_num)
    TextView orderDetailNum;
    @BindView(R.id.order_detail_time)
    TextView orderDetailTime;
    @BindView(R.id.order_detail_realPrice)
    TextView orderDetailRealPrice;
    @BindView(R.id.order_detail_yhPrice)
    TextView orderDetailYhPrice;
    @BindView(R.id.order_detail_allPrice)
    TextView orderDetailAllPrice;
    @BindView(R.id.order_course_coupon)
    LinearLayout orderCourseCoupon;
    @BindView(R.id.order_course)
    LinearLayout orderCourse;
    @BindView(R.id.order_coupon)
    LinearLayout orderCoupon;
    /**
     * Copied from the intent extras in initData; these stay null when the activity starts without
     * extras.
     */
    private String time;
    private String allPrice;
    private String yhPrice;
    private String realPrice;
    private String orderId;

    /**
     * Passed in as a Serializable extra under Constant.ORDER_CHILD_DATA_KEY; it backs the adapter
     * of orderDetailListView.
     */
    private List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderData;
    private String orderNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void showDataSuccess(OrderDetailEntity data) {

    }

    /**
     * Reveals the shared container and the course section, then gives the course list a new
     * NameAdapter. A repeated call replaces the earlier adapter rather than appending rows.
     */
    @Override
    public void setOrderCourse(List<OrderDetailEntity.EntityBean.NameBean> data) {
        orderCourseCoupon.setVisibility(View.VISIBLE);
        orderCourse.setVisibility(View.VISIBLE);
        orderCourseList.setAdapter(new NameAdapter(data));
    }

    @Override
    public void setOrderCoupon(List<OrderDetailEntity.EntityBean.NameBean> data) {
        orderCourseCoupon.setVisibility(View.VISIBLE);
        orderCoupon.setVisibility(View.VISIBLE);
        orderCouponList.setAdapter(new NameAdapter(data));
    }

    /**
     * Writes each NameBean's name into item_name of one layout_item_name_list row. Being static,
     * it holds no reference to the activity.
     */
    private static class NameAdapter extends BaseQuickAdapter<OrderDetailEntity.EntityBean.NameBean, BaseViewHolder> {

        public NameAdapter(@Nullable List<OrderDetailEntity.EntityBean.NameBean> data) {
            super(R.layout.layout_item_name_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailEntity.EntityBean.NameBean item) {
            helper.setText(R.id.item_name, item.getName());
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public OrderDetailPresenter getPresenter() {
        // Each call builds a fresh presenter with this activity as its view.
        return new OrderDetailPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.detail_content);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        // The presenter is attached before anything else because the request at the end of this
        // method goes through it.
        mPresenter.attachView(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            time = bundle.getString("time");
            allPrice = bundle.getString("allPrice");
            yhPrice = bundle.getString("yhPrice");
            realPrice = bundle.getString("realPrice");
            orderId = bundle.getString("orderId");
            orderNum = bundle.getString(Constant.ORDER_NUM_KEY);
            // This is an unchecked cast. The extra must hold a List of OrderDetailsListBean, or
            // reading its elements later throws ClassCastException.
            orderData = (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) bundle.getSerializable(Constant.ORDER_CHILD_DATA_KEY);
        }

        orderCourseList.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size. Disabling nested scrolling leaves scrolling to the enclosing layout. The coupon
        // list gets the same setup below.
        orderCourseList.setHasFixedSize(true);
        orderCourseList.setNestedScrollingEnabled(false);

        orderCouponList.setLayoutManager(new LinearLayoutManager(this));
        orderCouponList.setHasFixedSize(true);
        orderCouponList.setNestedScrollingEnabled(false);

        orderDetailNum.setText(orderNum);
        orderDetailTime.setText(time);
        // Prices stay strings and only get the yuan sign in front, so a realPrice of "99.00" shows
        // as ¥99.00. Nothing is parsed or rounded.
        orderDetailRealPrice.setText(String.format("¥%s", realPrice));
        orderDetailYhPrice.setText(String.format("¥%s", yhPrice));
        orderDetailAllPrice.setText(String.format("¥%s", allPrice));
        orderDetailListView.setLayoutManager(new LinearLayoutManager(this));
        MyOrderChildAdapter childAdapter = new MyOrderChildAdapter(R.layout.item_my_order_child_list, orderData,true);
        orderDetailListView.setNestedScrollingEnabled(false);
        orderDetailListView.setAdapter(childAdapter);
        // The loading view goes up before the request so that it covers the screen while the order
        // info is fetched.
        showLoadingView();
        mPresenter.getOrderInfoActivity(orderId);
    }

    @Override
    public void showDataError(String massage) {

    }

    @Override
    public void applyResult() {

    }


    /**
     * Back closes the screen. The other two ids open CouponActivity or MyCourseAct through
     * BaseActivity's startActivity(Class) helper and leave this screen open.
     */
    @OnClick({R.id.order_detail_back,R.id.order_my_coupon, R.id.order_my_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_back: {
                finish();
                break;
            }
            case R.id.order_my_coupon:
                startActivity(CouponActivity.class);
                break;
            case R.id.order_my_course:
                startActivity(MyCourseAct.class);
                break;
        }
    }
}
