/*
 * Lists all subjects as checkbox rows and keeps one selection in mSelectedPos, which is -1 when
 * nothing is selected. A click checks its own row at once and posts a payload update to the
 * previously selected row. That row's partial rebind then unchecks it, because its position no
 * longer matches.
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
import com.talrivel.newdemo.entity.AllSubjectEntity;

import java.util.ArrayList;
import java.util.List;

public class LearningSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<AllSubjectEntity.EntityBean> mList;
    private Context mContext;
    private int mSelectedPos = -1;

    /**
     * Replaces the list reference without notifying. The caller must notify, and the list must be
     * non-null because getItemCount calls size on it.
     */
    public void setDataSource(List<AllSubjectEntity.EntityBean> list) {
        mList = list;
    }

    public LearningSubAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactHolder contactHolder = new ContactHolder(mInflater.inflate(R.layout.item_guide_choose_lesson_list, parent, false));
        return contactHolder;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        final ContactHolder contact = (ContactHolder) holder;
        // An empty payload list means a full bind that also sets the name; the payload from
        // notifyItemChanged(pos, 0) only refreshes the checkbox.
        if (payloads.isEmpty()) {
            String name = mList.get(position).getSubjectName();
            contact.subjectName.setText(name);
            boolean b = mSelectedPos == position;
            contact.checkBox.setChecked(b);
        } else {
            boolean b = mSelectedPos == position;
            contact.checkBox.setChecked(b);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already selected row does nothing, so a selection can move but not
                // be cleared. With row 2 selected, tapping row 5 checks row 5, posts an update to
                // row 2 and sets mSelectedPos to 5. Row 2's later rebind then unchecks it.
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
