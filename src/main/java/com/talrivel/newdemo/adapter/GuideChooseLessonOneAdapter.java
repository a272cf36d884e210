/*
 * Single-choice list of subjects. Each row shows a subject name and a check box that is checked
 * only for the row at mSelectedPos. Tapping an unselected row checks its box directly and sends a
 * payload-only change to the previous row, which the partial bind unchecks without resetting the
 * name. The host reads the choice through getSelectedPos, where -1 means nothing has been chosen
 * yet.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.VocationNewEntity;

import java.util.ArrayList;
import java.util.List;

public class GuideChooseLessonOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<VocationNewEntity.chilllBean> mList;
    private int mSelectedPos = -1;
    private LayoutInflater mInflater;

    public GuideChooseLessonOneAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = new ArrayList<>();
    }

    /**
     * Replaces the list reference without notifying, so rows change only after a refresh that the
     * caller triggers.
     */
    public void setDataSource(List<VocationNewEntity.chilllBean> list) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContactHolder(mInflater.inflate(R.layout.item_guide_choose_lesson_list, viewGroup, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, List payloads) {
        final ContactHolder contact = (ContactHolder) viewHolder;
        // Empty payloads mean a full bind, so the name is set. A non-empty payload, such as the 0
        // sent on deselect, only refreshes the check state.
        if (payloads.isEmpty()) {
            String subjectName = mList.get(position).getSubjectName();
            contact.subjectName.setText(subjectName);
            contact.checkBox.setChecked(mSelectedPos == position ? true : false);
        } else {
            contact.checkBox.setChecked(mSelectedPos == position ? true : false);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with row 2 selected, tapping row 5 checks row 5, asks row 2 to rebind,
                // and stores 5. That rebind runs in a later layout pass, when mSelectedPos already
                // holds 5, so row 2 turns unchecked. Tapping the selected row again does nothing,
                // so a choice cannot be cleared.
                if (mSelectedPos != position) {
                    contact.checkBox.setChecked(true);
                    if (mSelectedPos != -1) {
                        notifyItemChanged(mSelectedPos, 0);
                    }
                    mSelectedPos = position;
                }
            }
        });
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView subjectName;

        public ContactHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_guide_choose_lesson_ckb);
            subjectName = itemView.findViewById(R.id.item_guide_choose_lesson_subjectName);
        }
    }
}
