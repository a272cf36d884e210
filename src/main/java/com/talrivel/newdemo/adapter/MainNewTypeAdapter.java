/*
 * Binds live courses into list rows with BaseQuickAdapter. Each row shows the name, price,
 * struck-through original price, participant count, cover and next lesson time. The button text
 * depends on whether the userId given to the constructor equals Constant.USERDEFAULTID. The row
 * layout comes from the caller's layoutResId and must contain every view id looked up in convert.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class MainNewTypeAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Fixed when the adapter is constructed. If the user changes, a new adapter is needed for the
     * button text to change.
     */
    private int userId;

    public MainNewTypeAdapter(Context context, int layoutResId, @Nullable List<LiveCourseListEntity.EntityBean.ListBean> data,int userId) {
        super(layoutResId, data);
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.course_title, item.getCourseName());
        LinearLayout live_time_lin =  helper.getView(R.id.live_time_lin);
        TextView nodata_live_tc = helper.getView(R.id.nodata_live_tc);
        TextView user_img = helper.getView(R.id.user_img);
        // When the id equals the default-user constant, the button reads "参加直播". Any other id gets
        // "看直播".
        if(userId == Constant.USERDEFAULTID){
            user_img.setText("参加直播");
        }else{
            user_img.setText("看直播");
        }

        // A zero real price shows the free label in one colour. Any other price shows "¥" plus the
        // amount in a second colour, so recycled rows always get their colour reset.
        if (item.getRealPrice() == 0) {
            helper.setText(R.id.price, "免费");
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_3ec89f));
        }else {
            helper.setText(R.id.price, "¥" + item.getRealPrice());
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_f94536));
        }
        TextView priceLow = helper.getView(R.id.price_low);
        // The strike-through is applied on every bind. The original price is shown even when the
        // course is free.
        priceLow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceLow.setText("¥" + item.getOrPrice());
        if(item.getCourseProfile()!=null){
            // The count adds the initial buy number to the profile count, for example 50 + 7 gives
            // "共57人加入". Without a profile, the text is left as it was.
            helper.setText(R.id.tv_buy_count,  "共" + (item.getInitBuyNum()+item.getCourseProfile().getBuyCount()) + "人加入");
        }
        if(item.getImageMap()!=null){
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.course_img);
            simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        }
        if(item.getLiveCourseCatalog()!=null){
            live_time_lin.setVisibility(View.VISIBLE);
            nodata_live_tc.setVisibility(View.GONE);
            String startTime = item.getLiveCourseCatalog().getLessonStartTime();
            // The same "yyyy-MM-dd HH:mm:ss" split as the hot-live adapter. time_one gets month
            // and day, time_two gets the hour with its leading space, and time_three gets the
            // minutes.
            if(!TextUtils.isEmpty(startTime)){
                String time = startTime.substring(startTime.indexOf(" "));
                String[] strArray_time = time.split(":");
                String[] strArray_date = startTime.substring(0, startTime.indexOf(" ")).split("-");
                helper.setText(R.id.time_one,  strArray_date[1] + "月" + strArray_date[2] + "日");
                helper.setText(R.id.time_two, strArray_time[0]);
                helper.setText(R.id.time_three,  strArray_time[1]);
            }
        }else{
            live_time_lin.setVisibility(View.GONE);
            nodata_live_tc.setVisibility(View.VISIBLE);
        }



    }
}
