/*
 * Renders account history entries. Each entry's history type code picks a label, an icon, a sign
 * and a sign colour through an if/else chain of exact string comparisons. Every row then gets its
 * amount and creation time. The chain produces only two visual styles: a "-" sign with
 * my_account_sale and one colour, or a "+" sign with my_accout_pro and another colour.
 */
package com.talrivel.newdemo.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyAccountListEntity;

import java.util.List;

/**
 * 我的账户适配器
 */

public class MyAccountAdapter extends BaseQuickAdapter<MyAccountListEntity.EntityBean.ListBean,BaseViewHolder> {
    public MyAccountAdapter(@LayoutRes int layoutResId, @Nullable List<MyAccountListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAccountListEntity.EntityBean.ListBean item) {
        // The comparisons are exact and case-sensitive, and they stop at the first match. A code
        // matching none of the branches leaves the label, icon and sign views as the recycled row
        // last set them.
        if (item.getActHistoryType().equals("SALES")){
            helper.setText(R.id.is_sale_tv,"消费")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_account_sale)
                    .setText(R.id.issale_flag,"-")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        }else if (item.getActHistoryType().equals("REFUND")){
            helper.setText(R.id.is_sale_tv,"退费")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag,"+")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }else if (item.getActHistoryType().equals("VMLOAD")){
            // VMLOAD gets the minus style, even though CASHLOAD and ADMINLOAD get the plus style.
            helper.setText(R.id.is_sale_tv,"充值卡")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_account_sale)
                    .setText(R.id.issale_flag,"-")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        }else if (item.getActHistoryType().equals("CASHLOAD")){
            helper.setText(R.id.is_sale_tv,"现金充值")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag,"+")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }else if (item.getActHistoryType().equals("ADMINLOAD")){
            helper.setText(R.id.is_sale_tv,"后台充值")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag,"+")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }else if (item.getActHistoryType().equals("ADMINREFUND")){
            helper.setText(R.id.is_sale_tv,"后台扣款")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_account_sale)
                    .setText(R.id.issale_flag,"-")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        }else if (item.getActHistoryType().equals("FORZEN_AMOUNT")){
            helper.setText(R.id.is_sale_tv,"冻结金额")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_account_sale)
                    .setText(R.id.issale_flag,"-")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        }else if (item.getActHistoryType().equals("THAW_AMOUNT")){
            // THAW_AMOUNT is given the same minus style as FORZEN_AMOUNT. Only the label text
            // tells the two apart.
            helper.setText(R.id.is_sale_tv,"解冻金额")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_account_sale)
                    .setText(R.id.issale_flag,"-")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        }else if (item.getActHistoryType().equals("SPREAD")){
            helper.setText(R.id.is_sale_tv,"推广收益")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag,"+")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }else if (item.getActHistoryType().equals("REWARD")){
            helper.setText(R.id.is_sale_tv,"推广奖金收益")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag,"+")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }else if (item.getActHistoryType().equals("ATTEND")){
            helper.setText(R.id.is_sale_tv,"问题围观收益")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_accout_pro)
                    .setText(R.id.issale_flag,"+")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#3e83e5"));
        }else if (item.getActHistoryType().equals("CASH")){
            helper.setText(R.id.is_sale_tv,"提现")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_account_sale)
                    .setText(R.id.issale_flag,"-")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        }else if (item.getActHistoryType().equals("REFUND_CASH")){
            // REFUND_CASH also uses the minus style, like CASH.
            helper.setText(R.id.is_sale_tv,"回退提现")
                    .setBackgroundRes(R.id.is_sale_img,R.drawable.my_account_sale)
                    .setText(R.id.issale_flag,"-")
                    .setTextColor(R.id.issale_flag, Color.parseColor("#e9473a"));
        }
        // These two fields are set for every row, matched or not. The amount goes through
        // String.valueOf so setText gets text and not a resource id.
        helper.setText(R.id.account_price,String.valueOf(item.getTrxAmount()))
                .setText(R.id.account_creat_time,item.getCreateTime());
    }
}
