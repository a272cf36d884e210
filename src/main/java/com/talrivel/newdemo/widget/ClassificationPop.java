/*
 * Two-column subject picker popup. The map passed in holds subject lists keyed by parent id as a
 * string, with the top-level list under "0". The left column shows a 全部 item followed by that
 * list. Tapping a left item either reports it at once or fills the right column with its children,
 * and tapping a right item reports that child. Every report calls the listener with id and name
 * and then dismisses, so the listener must be set before the first reporting tap.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.util.DimensUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分类选择: 左边一级专业("0"下的专业, 第一项为全部), 右边所选专业的子专业
 */
public class ClassificationPop extends BasePopupWindow {
    private OnSubjectItemClickListener onSubjectItemClickListener;

    public ClassificationPop(Context context, HashMap<String, List<VocationNewEntity.chilllBean>> subjects, String type) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // The 全部 entry is built here with only a name, and it is always the first row, even when
        // "0" is missing.
        List<VocationNewEntity.chilllBean> parents = new ArrayList<>();
        VocationNewEntity.chilllBean all = new VocationNewEntity.chilllBean();
        all.setSubjectName("全部");
        parents.add(all);
        if (subjects.get("0") != null) {
            parents.addAll(subjects.get("0"));
        }
        SubjectAdapter parentAdapter = new SubjectAdapter(parents);
        SubjectAdapter childAdapter = new SubjectAdapter(null);
        RecyclerView parentList = (RecyclerView) findViewById(R.id.classification_parent_list);
        parentList.setLayoutManager(new LinearLayoutManager(context));
        parentList.setAdapter(parentAdapter);
        RecyclerView childList = (RecyclerView) findViewById(R.id.classification_child_list);
        childList.setLayoutManager(new LinearLayoutManager(context));
        childList.setAdapter(childAdapter);
        parentAdapter.setOnItemClickListener((adapter, view, position) -> {
            VocationNewEntity.chilllBean parent = parentAdapter.getItem(position);
            List<VocationNewEntity.chilllBean> children = subjects.get(String.valueOf(parent.getId()));
            // Example: with "0" → [A(id 5)] and "5" → [B, C], tapping A shows B and C on the right
            // and reports nothing, and tapping B then reports B's id and name. A parent with id 0,
            // or with no entry or an empty list under its id, clears the right column and is
            // reported itself.
            if (parent.getId() == 0 || children == null || children.isEmpty()) {
                childAdapter.setNewData(null);
                onSubjectClick(parent);
            } else {
                childAdapter.setNewData(children);
            }
        });
        childAdapter.setOnItemClickListener((adapter, view, position) -> onSubjectClick(childAdapter.getItem(position)));
    }

    private void onSubjectClick(VocationNewEntity.chilllBean subject) {
        onSubjectItemClickListener.onSubjectItemClick(subject.getId(), subject.getSubjectName());
        dismiss();
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener onSubjectItemClickListener) {
        this.onSubjectItemClickListener = onSubjectItemClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Show slides the popup down from 600 dp above into place over 250 ms; exit reverses it
        // with an overshoot interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 600), 0);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        translateAnimation.setDuration(250);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_classification);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(int id, String name);
    }

    static class SubjectAdapter extends BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> {

        SubjectAdapter(List<VocationNewEntity.chilllBean> data) {
            // Both columns use the same single-text item layout and show only the subject name.
            super(R.layout.item_pop_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VocationNewEntity.chilllBean item) {
            helper.setText(R.id.pop_item_text, item.getSubjectName());
        }
    }
}
