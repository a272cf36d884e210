/*
 * Shows one row per top-level subject, each with its name and a flow of tag chips for its child
 * subjects, looked up in the map passed to the constructor. Tapping the subject name or a child
 * tag opens CourseListActivity with that subject's id and name plus the whole map. The next screen
 * receives the same subject tree through the intent.
 */
package com.talrivel.newdemo.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.CourseListActivity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.util.Constant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class ChooseLessonClassificationAdapter extends BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> {

    /**
     * Maps a parent subject id, as a string, to its child subjects. convert looks children up with
     * item.getId()+"", so keys must be the decimal text of the ids.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> datamap;

    public ChooseLessonClassificationAdapter(@LayoutRes int layoutResId, @Nullable List<VocationNewEntity.chilllBean> data,
                                             HashMap<String, List<VocationNewEntity.chilllBean>> chill) {
        super(layoutResId, data);
        this.datamap = chill;

    }

    @Override
    protected void convert(BaseViewHolder helper, final VocationNewEntity.chilllBean item) {
        helper.setText(R.id.item_classification_vocationName, item.getSubjectName());
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.item_choose_lesson_flowlayout);

        //点击分类名称跳转到课程列表
        helper.getView(R.id.item_classification_vocationName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra(Constant.COURSEID, item.getId());
                intent.putExtra(Constant.COURSE_NAME, item.getSubjectName());
                // The whole HashMap travels as a Serializable extra, so the map and every bean in
                // it must be serializable for the intent to be delivered.
                intent.putExtra(Constant.VOCATIONKEY, datamap);
                intent.setClass(mContext, CourseListActivity.class);
                mContext.startActivity(intent);
            }
        });


        // Children come from the shared map, not from the item, so a parent with no map entry gets
        // null here.
        final List<VocationNewEntity.chilllBean> childList = datamap.get(item.getId()+"");
      // A new tag adapter is created on each bind, so a recycled row always shows the children of
      // its current subject.
      TagFlowLayoutAdapter tagFlowLayoutAdapter=  new TagFlowLayoutAdapter(childList, tagFlowLayout);
        tagFlowLayout.setAdapter(tagFlowLayoutAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent();
                intent.putExtra(Constant.COURSEID, childList.get(position).getId());
                intent.putExtra(Constant.COURSE_NAME, childList.get(position).getSubjectName());
                intent.putExtra(Constant.VOCATIONKEY, datamap);
                intent.setClass(mContext, CourseListActivity.class);
                mContext.startActivity(intent);
                // One second after the list screen is launched, onChanged() makes the flow layout
                // rebuild its tag views from the adapter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       tagFlowLayout.onChanged();
                    }
                },1000);
                // Returning true tells TagFlowLayout that the tap has been handled.
                return true;
            }
        });
    }

    /**
     * Inflates one TextView chip per child subject. The flow layout is given as the inflate parent
     * so the chip's layout params resolve, and attachToRoot is false so that TagFlowLayout adds
     * the view itself.
     */
    public class TagFlowLayoutAdapter extends TagAdapter<VocationNewEntity.chilllBean> {
        private final TagFlowLayout flowLayout;

        public TagFlowLayoutAdapter(List<VocationNewEntity.chilllBean> datas, TagFlowLayout flowLayout) {
            super(datas);
            this.flowLayout = flowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, VocationNewEntity.chilllBean item) {
            TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
            tv.setText(item.getSubjectName());
            return tv;
        }
    }


}
