/*
 * Binds a two-level course catalog list in which chapter rows and program rows each get their own
 * layout, chosen by the item's view type. For each row, convert fills in the name and time range
 * and turns the numeric live-play state into the label, colours and visibility of the join button.
 * It also installs a click listener that either asks the host LiveDetailNewAct to log in or sets
 * that activity's catalogId and requests a play code from its presenter. After that request, when
 * the row has material, the listener posts a sticky QaEvent. The adapter's context must be a
 * LiveDetailNewAct, since every click casts mContext to it.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.newdemo.entity.QaEvent;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 课程目录多重适配器
 */
public class LiveCourseDetailCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public Context context;

    /**
     * View type keys; each item's getItemType must return one of these so that convert picks the
     * matching branch and cast.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PROGRAM = 1;

    /**
     * Maps each view type to its row layout; the multi-item base adapter inflates the layout from
     * the item's type, so a type without a mapping has no layout.
     */
    public LiveCourseDetailCatalogAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);
        this.context = context;
    }

    /**
     * One switch handles both row kinds and shares livePlayStatus, so each branch must set every
     * view it changes, because recycled holders keep state from earlier binds.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int livePlayStatus;
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                // Chapter rows must hold EntityBean items; any other type here throws
                // ClassCastException.
                final LiveCourseDetailCatalogEntity.EntityBean itemCharter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name,itemCharter.getCatalogName());
                helper.setText(R.id.tv_live_course_charter_time,TimeUtils.getTimeType(itemCharter.getLessonStartTime(),itemCharter.getLessonEndTime()));
                final TextView textView = helper.getView(R.id.tv_joinBtn);
                // Made visible again on every bind because a recycled holder may still carry GONE
                // from the unknown-state branch of an earlier row.
                textView.setVisibility(View.VISIBLE);
                LinearLayout layout = helper.getView(R.id.item_layout_chapter);
                // A new listener is set on each bind, so it always captures the item now shown in
                // this holder.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the stored user id equals the default id, the click only triggers
                        // the activity's login() and never requests playback.
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((LiveDetailNewAct) mContext).login();
                        } else {
                            // A chapter whose child list is non-null, even if empty, does nothing
                            // on click; only chapters without a child list request playback
                            // themselves.
                            if(itemCharter.getChildCourseCatalogList()!=null){
                                return;
                            }
                            ((LiveDetailNewAct) mContext).catalogId = itemCharter.getId();
                            ((LiveDetailNewAct) mContext).presenter.getSegmentedVideoPlayCode(itemCharter.getCourseId() + "", itemCharter.getId() + "", itemCharter.getCourseId() + "", "0",itemCharter.getBackUrlList());
                            // Sticky posting keeps the latest QaEvent in EventBus, so a subscriber
                            // that registers after this click still receives the catalog id,
                            // teacher id and teacher-question flag.
                            if(itemCharter.getMaterial()!=null){
                                EventBus.getDefault().postSticky(new QaEvent(itemCharter.getId(), itemCharter.getMaterial().getTeacherId(), itemCharter.getMaterial().isTeacherQuestion()));
                            }
                        }
                    }
                });
                // States 1 to 4 pick the button text and style, and any other value hides the
                // button; state 1 changes only the text and keeps the current background and
                // colour.
                livePlayStatus = itemCharter.getLivePlayState();
                if (livePlayStatus == 1) {
                    textView.setText("正在直播");
                } else if (livePlayStatus == 2) {
                    //未开始
                    textView.setText("未开始");
                    textView.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayStatus == 3) {
                    // A finished lesson (state 3) with replay flag 1 gets the grey style, and its
                    // label depends on whether replay URLs exist; any other replay value shows the
                    // plain ended label.
                    if(itemCharter.getReplay()==1){
                        //已结束
                        textView.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                        textView.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                        // A non-empty back URL list selects the choose-replay label; a null or
                        // empty list selects the single-replay label.
                        if (itemCharter.getBackUrlList()!=null&&!itemCharter.getBackUrlList().isEmpty()){
                            textView.setText("选择回放");
                        }else {
                            textView.setText("看回放");
                        }
                    }else {
                        //已结束
                        textView.setText("已结束");
                        textView.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                        textView.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                    }
                } else if (livePlayStatus == 4) {
                    //提前进入
                    textView.setText("提前进入");
                    textView.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    // Unknown states, for example 0 or 5, hide the button entirely.
                    textView.setVisibility(View.GONE);
                }

                // Runs after the status branch, so a row without material always ends with its
                // join button hidden, whatever its state.
                if(itemCharter.getMaterial()==null){
                    helper.setVisible(R.id.tv_joinBtn, false);
                }
                break;
            case TYPE_PROGRAM:
                // Program rows must hold ChildCourseCatalogListBean items; any other type throws
                // ClassCastException here.
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean itemProgram = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, itemProgram.getCatalogName());
                helper.setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(itemProgram.getLessonStartTime(), itemProgram.getLessonEndTime()));
                livePlayStatus = itemProgram.getLivePlayState();
                TextView sno_tv = helper.getView(R.id.tv_serial_number);
                // The serial number is sort plus one, zero-padded to two digits: sort 0 shows "01"
                // and sort 11 shows "12".
                sno_tv.setText(String.format("%02d",itemProgram.getSort()+1));
                // Shown first and then hidden again when material is null, so a recycled holder's
                // earlier visibility never leaks into this row.
                helper.setVisible(R.id.tv_joinBtn, true);
                if(itemProgram.getMaterial()==null){
                    helper.setVisible(R.id.tv_joinBtn, false);
                }
                TextView programTbtn = helper.getView(R.id.tv_joinBtn);
                LinearLayout linearProgram = helper.getView(R.id.item_layout_program);
                // Unlike the chapter listener, it has no child-list check: once the user is logged
                // in, a program click always requests the play code.
                linearProgram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((LiveDetailNewAct) mContext).login();
                        } else {
                            ((LiveDetailNewAct) mContext).catalogId = itemProgram.getId();
                            ((LiveDetailNewAct) mContext).presenter.getSegmentedVideoPlayCode(itemProgram.getCourseId() + "", itemProgram.getId() + "", itemProgram.getCourseId() + "", "0",itemProgram.getBackUrlList());
                            if(itemProgram.getMaterial()!=null){
                                EventBus.getDefault().postSticky(new QaEvent(itemProgram.getId(), itemProgram.getMaterial().getTeacherId(), itemProgram.getMaterial().isTeacherQuestion()));
                            }
                        }
                    }
                });
                GifImageView gif_live_is_now = helper.getView(R.id.gif_live_is_now);
                // Resets the serial number to shown and the live GIF to hidden before the status
                // branch, so a recycled row that was live does not keep the indicator.
                sno_tv.setVisibility(View.VISIBLE);
                gif_live_is_now.setVisibility(View.GONE);
                // A live program swaps its serial number for the animated GIF and clears the
                // number text.
                if (livePlayStatus == 1) {
                    //正在直播
                    programTbtn.setText("正在直播");
                    sno_tv.setVisibility(View.GONE);
                    gif_live_is_now.setVisibility(View.VISIBLE);
                    sno_tv.setText("");
                } else if (livePlayStatus == 2) {
                    //未开始
                    programTbtn.setText("未开始");
                    programTbtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    programTbtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayStatus == 3) {
                    if(itemProgram.getReplay()==1){
                        //已结束
                        programTbtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                        programTbtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                        if (itemProgram.getBackUrlList()!=null&&!itemProgram.getBackUrlList().isEmpty()){
                            programTbtn.setText("选择回放");
                        }else {
                            programTbtn.setText("看回放");
                        }
                    }else {
                        //已结束
                        programTbtn.setText("已结束");
                        programTbtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                        programTbtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                    }
                } else if (livePlayStatus == 4) {
                    //提前进入
                    programTbtn.setText("提前进入");
                    programTbtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    programTbtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    // Unknown states hide the program's button with GONE.
                    programTbtn.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 把直播时间转换成需要的形式
     * @param openTime 开始时间
     * @param closeTime 结束时间
     * @return 指定格式
     */
    private String getTime(String openTime, String closeTime) {
        if (TextUtils.isEmpty(openTime) || TextUtils.isEmpty(closeTime)) {
            return "";
        }
        String[] time1 = openTime.split(" ");
        String[] time2 = closeTime.split(" ");
        String[] date1 = time1[0].split("-");
        String[] date2 = time2[0].split("-");
        String[] times1 = time1[1].split(":");
        String[] times2 = time2[1].split(":");

        return date1[1] + "月" + date1[2] + "日 " + times1[0] + ":" + times1[1] + "-" + date2[1] + "月" + date2[2] + "日 " + times2[0] + ":" + times2[1];
    }
}
