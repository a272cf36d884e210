/*
 * Binds a list of hot live courses into the cards of a RecyclerView, one card per entry of the
 * list passed to the constructor. For each card, onBindViewHolder fills in the title, the price
 * label, the original price with a strike-through, the participant count, the cover image and the
 * start time of the next live lesson. The adapter stores the position as the tag of the card's
 * root view and of all_lin. ViewHolder.onClick reads that tag and passes it to the listener
 * registered through setOnItemClickListener. If no listener is set, clicks are ignored.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.StudyNewEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * @description 热门直播
 */
public class MainNewHotLiveNewAdapter extends RecyclerView.Adapter<MainNewHotLiveNewAdapter.ViewHolder> {
    /**
     * The adapter keeps this list object as given and reads it on every bind and count. Changes to
     * it only appear after the owner notifies the adapter.
     */
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList;
    private Context context;
    /**
     * Set at any time through setOnItemClickListener. It is read at click time, so a listener set
     * after binding still gets clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public MainNewHotLiveNewAdapter(Context context, List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList) {
        this.context = context;
        this.hotLiveList = hotLiveList;
    }


    /**
     * An inner class rather than a static one, so onClick can reach the outer adapter's listener
     * field.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title, price, priceLow, time_one, time_two, time_three,tv_buy_count,nodata_live_tc;
        public SimpleDraweeView courseImage;
        public LinearLayout all_lin,live_time_lin;
        public ViewHolder(View itemView) {
            super(itemView);
            time_one = itemView.findViewById(R.id.time_one);
            time_two = itemView.findViewById(R.id.time_two);
            time_three = itemView.findViewById(R.id.time_three);
            title = itemView.findViewById(R.id.course_title);
            price = itemView.findViewById(R.id.price);
            priceLow = itemView.findViewById(R.id.price_low);
            tv_buy_count = itemView.findViewById(R.id.tv_buy_count);
            courseImage = itemView.findViewById(R.id.course_img);
            all_lin = itemView.findViewById(R.id.all_lin);
            live_time_lin = itemView.findViewById(R.id.live_time_lin);
            nodata_live_tc = itemView.findViewById(R.id.nodata_live_tc);
            // Only all_lin gets the click handler. A tap on another part of the card does not
            // reach onClick unless it falls inside all_lin.
            all_lin.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                int position = (int) v.getTag();
                switch (v.getId()){
                    case R.id.all_lin:
                        // all_lin is the only handled id, and it is always reported as ITEM_NAME.
                        // ITEM is never sent from this adapter.
                        mOnItemClickListener.onItemClick(v, ViewName.ITEM_NAME, position);
                        break;
                }
            }
        }
    }

    public enum ViewName {
        ITEM,
        ITEM_NAME
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
    }

    @Override
    @NonNull
    public MainNewHotLiveNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_new_hot_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainNewHotLiveNewAdapter.ViewHolder holder, int position) {
        // Every field below comes from the data-type map. Without one, none of the card's text or
        // image is set here, but the tags are still written.
        if (hotLiveList.get(position).getDataTypeMap() != null) {
            holder.title.setText(hotLiveList.get(position).getDataTypeMap().getCourseName());
            // An exact zero real price shows the free label in its own colour. A nonzero price
            // shows either the amount or the member label, depending on getMemberCourse.
            if (hotLiveList.get(position).getDataTypeMap().getRealPrice() == 0.00) {
                holder.price.setText("免费");
                holder.price.setTextColor(context.getResources().getColor(R.color.col_3ec89f));
            } else {
                if (hotLiveList.get(position).getDataTypeMap().getMemberCourse() == 0) {
                    holder.price.setText("¥" + hotLiveList.get(position).getDataTypeMap().getRealPrice());
                } else {
                    holder.price.setText("会员课");
                }
            }
            if (hotLiveList.get(position).getDataTypeMap().getLiveCourseCatalog() != null) {
                holder.live_time_lin.setVisibility(View.VISIBLE);
                holder.nodata_live_tc.setVisibility(View.GONE);
                // The start time is read as "yyyy-MM-dd HH:mm:ss". The date part splits on "-"
                // into [yyyy, MM, dd], and time_one shows "MM月dd日". The time part starts at the
                // space, so " HH:mm:ss" splits on ":" into [" HH", "mm", "ss"]. time_two therefore
                // gets the hour with a leading space, and time_three gets the minutes. The seconds
                // are dropped.
                String startTime = hotLiveList.get(position).getDataTypeMap().getLiveCourseCatalog().getLessonStartTime();
                if (!TextUtils.isEmpty(startTime)) {
                    String time = startTime.substring(startTime.indexOf(" "));
                    String[] strArray_time = time.split(":");
                    String[] strArray_date = startTime.substring(0, startTime.indexOf(" ")).split("-");
                    holder.time_one.setText(strArray_date[1] + "月" + strArray_date[2] + "日");
                    holder.time_two.setText(strArray_time[0]);
                    holder.time_three.setText(strArray_time[1]);
                }
            } else {
                holder.live_time_lin.setVisibility(View.GONE);
                holder.nodata_live_tc.setVisibility(View.VISIBLE);
            }

            // The original price is always shown struck through, even when the course is free.
            holder.priceLow.setText("¥" + hotLiveList.get(position).getDataTypeMap().getOrPrice());
            holder.priceLow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The count is the initial buy number plus the profile's buy count. For example, 100
            // and 23 give "共123人参加".
            holder.tv_buy_count.setText("共" + (hotLiveList.get(position).getDataTypeMap().getInitBuyNum() + hotLiveList.get(position).getDataTypeMap().getCourseProfile().getBuyCount()) + "人参加");
            holder.courseImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, hotLiveList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge()));
        }
        // These tags are what ViewHolder.onClick reads back as the clicked position.
        holder.itemView.setTag(position);
        holder.all_lin.setTag(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before data arrives.
        return hotLiveList == null || hotLiveList.isEmpty() ? 0 : hotLiveList.size();
    }
}
