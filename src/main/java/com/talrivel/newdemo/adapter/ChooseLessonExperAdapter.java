/*
 * Binds an expert row whose layout depends on isQuestion. Ordinary teachers (0) show a course
 * count and hide the question button, the price block and the expert badge. Q&A teachers show
 * student and solved-question counts, the badge, the ask button and a price that reads as free
 * when the fee is zero.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ExperListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class ChooseLessonExperAdapter extends BaseQuickAdapter<ExperListEntity.EntityBean.ListBean, BaseViewHolder> {


    public ChooseLessonExperAdapter(@LayoutRes int layoutResId, @Nullable List<ExperListEntity.EntityBean.ListBean> data
            ,Context context) {
        super(layoutResId, data);
        // The passed context is stored in the inherited mContext, which convert uses to resolve
        // the free-price colour.
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.exper_name, item.getTeacherName())
                .setText(R.id.exper_teacher_introduction, item.getDepict());
        // Each branch sets the visibility of every optional view, so a recycled row never keeps
        // the other teacher type's layout.
        if(item.getIsQuestion()==0){//0为普通老师  非0为答疑老师
            helper.setText(R.id.exper_student_count, "课程数："+String.valueOf(item.getCourseNum()));
            helper.setGone(R.id.exper_put_question,false);
            helper.setGone(R.id.price_layout,false);//问答价格布局隐藏
            helper.setGone(R.id.exper_is_specialist,false);//是否为专家字段隐藏
        }else{
            helper.setText(R.id.exper_student_count, "学生数："+String.valueOf(item.getUserNum())+" 解决问题数："+String.valueOf(item.getQuestionNum()));
            helper.setGone(R.id.exper_put_question,true);
            helper.setGone(R.id.exper_is_specialist, true);
            helper.setGone(R.id.price_layout, true);//问答价格布局显示
            // The exact comparison means only a fee of exactly zero counts as free. For example,
            // 0.01 shows "0.01" with the currency sign and count views visible.
            if(item.getQuestionFee()==0.00){
                helper.setGone(R.id.exper_dollar, false);
                helper.setGone(R.id.exper_count, false);
                helper.setText(R.id.exper_price,"免费").setTextColor(R.id.exper_price, mContext.getResources().getColor(R.color.col_3ec89f));
            }else{
                helper.setGone(R.id.exper_dollar, true);
                helper.setGone(R.id.exper_count, true);
                helper.setText(R.id.exper_price,String.valueOf(item.getQuestionFee()));
            }

        }
        SimpleDraweeView userAavatar = helper.getView(R.id.exper_teacher_avatar);
        // imageMap and its mobile URL map must be present, because the large image is read without
        // null checks.
        userAavatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));//老师头像

           // The ask button is registered as a child-click view, so the host screen handles it
           // with the row position.
           helper.addOnClickListener(R.id.exper_put_question);


    }
}
