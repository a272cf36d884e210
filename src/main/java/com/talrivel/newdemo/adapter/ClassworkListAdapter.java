/*
 * Lists assignments with a status button whose text and background come from the assignment's exam
 * record. Every row shows the same course name, the one given to the constructor.
 */
package com.talrivel.newdemo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ClassworkEntity;

public class ClassworkListAdapter extends BaseQuickAdapter<ClassworkEntity.EntityBean.ListBean,BaseViewHolder>{

    private String courseName;

    public ClassworkListAdapter(String courseName) {
        super(R.layout.item_classwork_list);
        this.courseName = courseName;
    }
    @Override
    protected void convert(BaseViewHolder helper, ClassworkEntity.EntityBean.ListBean item) {
        helper.setText(R.id.classworkNameTv,item.getName());
        helper.setText(R.id.classNameTv,courseName);
        // The checks run in order. No record gives "start". Status 1 gives "continue". Manual
        // marking that is done gives "view analysis", and manual marking not yet done gives
        // "reviewing". Anything else gives "view analysis". For example, status 2, marking 1 and
        // marked 0 lands on 批阅中 with the red background.
        if(item.getExamRecord() == null){//未提交
            helper.setText(R.id.classworkStatus,"开始作业");
            helper.setBackgroundRes(R.id.classworkStatus,R.drawable.solid_classwork_blue);
        }else{
            int status = item.getExamRecord().getStatus();// 记录状态 1未提交 2已提交
            int marking = item.getExamRecord().getMarking();// 是否存在手动阅卷 0 不存在 1存在
            int marked = item.getExamRecord().getMarked();// 是否阅卷 0 未阅卷 1已阅卷
            if(status == 1){
                helper.setText(R.id.classworkStatus,"继续作业");
                helper.setBackgroundRes(R.id.classworkStatus,R.drawable.solid_classwork_orange);
            }else if(marking == 1){
                if(marked == 1){
                    helper.setText(R.id.classworkStatus,"查看解析");
                    helper.setBackgroundRes(R.id.classworkStatus,R.drawable.solid_classwork_green);
                }else{
                    helper.setText(R.id.classworkStatus,"批阅中");
                    helper.setBackgroundRes(R.id.classworkStatus,R.drawable.solid_classwork_red);
                }
            }else{
                helper.setText(R.id.classworkStatus,"查看解析");
                helper.setBackgroundRes(R.id.classworkStatus,R.drawable.solid_classwork_green);
            }
        }
    }
}
