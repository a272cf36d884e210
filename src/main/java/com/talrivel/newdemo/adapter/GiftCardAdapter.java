/*
 * Binds each gift card row in three steps. The card type picks a background drawable and shows
 * either an amount block or a course block. The use type then picks between the activation button
 * and the already-activated marker. Taps on the activation button go through the base adapter's
 * child-click listener, so the host screen handles activation. Because rows are recycled, each
 * branch sets the visibility of both blocks instead of relying on layout defaults.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.GiftCardEntity;

import java.util.List;

/**
 * @Description: 礼品码
 */
public class GiftCardAdapter extends BaseQuickAdapter<GiftCardEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * The layout id and initial list go straight to the base adapter, which starts with an empty
     * list when data is null.
     */
    public GiftCardAdapter(@LayoutRes int layoutResId, @Nullable List<GiftCardEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCardEntity.EntityBean.ListBean item) {
        /*
         * 1=学币卡  2=课程卡  3=金额卡
         * 设置卡片的背景图
         */
        switch (item.getCardType()) {
            // Types 1 and 3 differ only in background: both show the amount block and hide the
            // course block. setGone(id, true) makes a view visible, and false removes it from
            // layout. A card type outside 1 to 3 changes none of these views.
            case 1:
                helper.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_student);
                helper.setGone(R.id.gift_course_rl, false)
                        .setGone(R.id.gift_stu_mon_rl, true)
                        .setText(R.id.gift_price, String.valueOf(item.getGiftCard().getAmount()))
                        .addOnClickListener(R.id.gift_activation_btn);
                break;
            // Type 2 shows the code and password and fills up to three course-name slots, with
            // tvt_2 and tvt_3 shown alongside the second and third slots.
            case 2:
                helper.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_course);
                helper.setGone(R.id.gift_course_rl, true)
                        .setGone(R.id.gift_stu_mon_rl, false)
                        .addOnClickListener(R.id.gift_activation_btn);
                helper.setText(R.id.gift_account_num, String.valueOf(item.getCode()))
                        .setText(R.id.gift_pwd, String.valueOf(item.getCodePwd()));
                // Only sizes 1, 2 and 3 are handled. For example, with two courses, slots one and
                // two get names while slot three and tvt_3 are set invisible, keeping their space.
                // Any other size changes none of the slots, so they keep what the recycled row
                // last showed.
                int size = item.getGiftCard().getCourseList().size();
                if (size == 1) {
                    helper.setText(R.id.gift_account_one, String.valueOf(item.getGiftCard().getCourseList().get(0).getCourseName()))
                            .setVisible(R.id.gift_account_two, false)
                            .setVisible(R.id.tvt_2, false)
                            .setVisible(R.id.tvt_3, false)
                            .setVisible(R.id.gift_account_three, false);
                }
                if (size == 2) {
                    helper.setText(R.id.gift_account_one, String.valueOf(item.getGiftCard().getCourseList().get(0).getCourseName()))
                            .setText(R.id.gift_account_two, String.valueOf(item.getGiftCard().getCourseList().get(1).getCourseName()))
                            .setVisible(R.id.gift_account_two, true)
                            .setVisible(R.id.tvt_2, true)
                            .setVisible(R.id.tvt_3, false)
                            .setVisible(R.id.gift_account_three, false);
                }
                if (size == 3) {
                    helper.setText(R.id.gift_account_one, String.valueOf(item.getGiftCard().getCourseList().get(0).getCourseName()))
                            .setText(R.id.gift_account_two, String.valueOf(item.getGiftCard().getCourseList().get(1).getCourseName()))
                            .setText(R.id.gift_account_three, String.valueOf(item.getGiftCard().getCourseList().get(2).getCourseName()))
                            .setVisible(R.id.gift_account_two, true)
                            .setVisible(R.id.tvt_2, true)
                            .setVisible(R.id.tvt_3, true)
                            .setVisible(R.id.gift_account_three, true);
                }
                break;
            case 3:
                helper.getView(R.id.gift_bg_layout).setBackgroundResource(R.drawable.gift_card_money);
                helper.setGone(R.id.gift_course_rl, false)
                        .setGone(R.id.gift_stu_mon_rl, true)
                        .setText(R.id.gift_price, String.valueOf(item.getGiftCard().getAmount()))
                        .addOnClickListener(R.id.gift_activation_btn);
                break;
        }

        // This runs after the type switch for every card. Use type 1 shows the activation button
        // and removes the marker; any other value does the reverse.
        if (item.getUseType() == 1) {
            helper.setGone(R.id.gift_activation_btn, true)
                    .setGone(R.id.already_activation, false);
        } else {
            helper.setGone(R.id.gift_activation_btn, false)
                    .setGone(R.id.already_activation, true);
        }
    }

}
