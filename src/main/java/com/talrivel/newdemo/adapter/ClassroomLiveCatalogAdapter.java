/*
 * Renders a two-level live course catalog. Chapter rows come from EntityBean and lesson rows from
 * ChildCourseCatalogListBean, each tied to its own layout by view type. Every row shows a name, a
 * time range from TimeUtils and a status button whose text and colors follow the live play state.
 * A click first checks the stored user id and asks the host to log in if needed. Otherwise it
 * writes catalogId on the hosting ClassroomLiveDetailActivity, asks its presenter for a play code
 * and posts a sticky QaEvent when material exists. The click code casts mContext to
 * ClassroomLiveDetailActivity, so the adapter only works inside that activity.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.newdemo.entity.QaEvent;
import com.talrivel.newdemo.main.ClassroomLiveDetailActivity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class ClassroomLiveCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public Context context;

    /**
     * addItemType maps each view type to its layout, so every item's getItemType must return
     * TYPE_CHAPTER or TYPE_PROGRAM to get a layout.
     */
    public ClassroomLiveCatalogAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);//章
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);//节
        this.context = context;
    }

    public static final int TYPE_CHAPTER = 0;//章
    public static final int TYPE_PROGRAM = 1;//节

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        // The view type equals the item's getItemType and decides which bean class the item is
        // cast to. An item whose type does not match its class would throw ClassCastException.
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_CHAPTER:
                final LiveCourseDetailCatalogEntity.EntityBean charter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name, charter.getCatalogName());
                helper.setText(R.id.tv_live_course_charter_time, TimeUtils.getTimeType(charter.getLessonStartTime(), charter.getLessonEndTime()));
                final TextView charterTv = helper.getView(R.id.tv_joinBtn);
                // This resets the button to visible, because a recycled row may have been set GONE
                // by the final else branch below.
                charterTv.setVisibility(View.VISIBLE);
                LinearLayout carver_linearlayout = helper.getView(R.id.item_layout_chapter);
                carver_linearlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A stored user id equal to the default id means no user is logged in. The
                        // activity's login() runs and the click does nothing else.
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((ClassroomLiveDetailActivity) mContext).login();
                            return;
                        }
                        // Only a chapter without a child list starts playback. A chapter with
                        // children, even an empty non-null list, ignores the click.
                        if (charter.getChildCourseCatalogList() == null) {
                            ((ClassroomLiveDetailActivity) mContext).catalogId = charter.getId();
                            ((ClassroomLiveDetailActivity) mContext).presenter.getVideoPlayCode(charter.getCourseId() + "", charter.getId() + "", charter.getCourseId() + "", "0");
                            if (charter.getMaterial() != null) {
                                // The event is posted sticky, so a subscriber that registers after
                                // this click still receives the latest event.
                                QaEvent qaEvent = new QaEvent(charter.getId(), charter.getMaterial().getTeacherId(), charter.getMaterial().isTeacherQuestion());
                                EventBus.getDefault().postSticky(qaEvent);
                            }
                        }
                    }
                });
                int livePlayState = charter.getLivePlayState();

                // State mapping is 1 live, 2 not started, 3 ended, 4 early entry, and any other
                // value hides the button. State 3 shows replay only when getReplay() is 1, so that
                // test must stay ahead of the plain state 3 branch.
                if (livePlayState == 1) {
                    charterTv.setText("正在直播");
                    charterTv.setBackgroundResource(R.drawable.main_new_topin_btn);
                    charterTv.setTextColor(mContext.getResources().getColor(R.color.white));

                } else if (livePlayState == 2) {
                    charterTv.setText("未开始");
                    charterTv.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    charterTv.setTextColor(mContext.getResources().getColor(R.color.main_color));

                } else if (livePlayState == 3 && charter.getReplay() == 1) {
                    charterTv.setText("看回放");
                    charterTv.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    charterTv.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 3) {
                    charterTv.setText("已结束");
                    charterTv.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    charterTv.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 4) {
                    charterTv.setText("提前进入");
                    charterTv.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    charterTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    charterTv.setVisibility(View.GONE);
                }
                // This runs after the state chain, so a chapter without material hides the button
                // whatever its state. setVisible(false) makes the button INVISIBLE, which keeps
                // its space, unlike the GONE used above.
                if (charter.getMaterial() == null) {
                    helper.setVisible(R.id.tv_joinBtn, false);
                }
                break;
            case TYPE_PROGRAM:
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean program = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, program.getCatalogName());
                helper.setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(program.getLessonStartTime(), program.getLessonEndTime()));
                int playState = program.getLivePlayState();
                TextView textView = helper.getView(R.id.tv_serial_number);
                // The sort value is zero-based and padded to two digits: sort 0 shows "01" and
                // sort 11 shows "12".
                textView.setText(String.format("%02d", program.getSort() + 1));
                // The button is shown first and then hidden again when there is no material, so a
                // recycled row never keeps the previous item's visibility.
                helper.setVisible(R.id.tv_joinBtn, true);
                if (program.getMaterial() == null) {
                    helper.setVisible(R.id.tv_joinBtn, false);
                }
                final TextView programTv = helper.getView(R.id.tv_joinBtn);
                LinearLayout program_linearlayout = helper.getView(R.id.item_layout_program);
                program_linearlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((ClassroomLiveDetailActivity) mContext).login();
                            return;
                        }
                        ((ClassroomLiveDetailActivity) mContext).catalogId = program.getId();
                        ((ClassroomLiveDetailActivity) mContext).presenter.getVideoPlayCode(program.getCourseId() + "", program.getId() + "", program.getCourseId() + "", "0");
                        if (program.getMaterial() != null) {
                            QaEvent qaEvent = new QaEvent(program.getId(), program.getMaterial().getTeacherId(), program.getMaterial().isTeacherQuestion());
                            EventBus.getDefault().postSticky(qaEvent);
                        }
                    }
                });
                GifImageView gifImageView = helper.getView(R.id.gif_live_is_now);
                // By default the serial number shows and the live gif is hidden. Only state 1
                // swaps them, so a recycled row does not keep the animation.
                textView.setVisibility(View.VISIBLE);
                gifImageView.setVisibility(View.GONE);


                if (playState == 1) {
                    programTv.setText("正在直播");
                    textView.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                    programTv.setBackgroundResource(R.drawable.main_new_topin_btn);
                    programTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setText("");

                } else if (playState == 2) {
                    programTv.setText("未开始");
                    programTv.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    programTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (playState == 3 && program.getReplay() == 1) {
                    programTv.setText("看回放");
                    programTv.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    programTv.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (playState == 3) {
                    programTv.setText("已结束");
                    programTv.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    programTv.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (playState == 4) {
                    programTv.setText("提前进入");
                    programTv.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    programTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    programTv.setVisibility(View.GONE);
                }
                break;
        }
    }
}
