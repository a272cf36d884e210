/*
 * Shows answer options lettered from A and lets the user toggle any number of them. The selection
 * lives in one list that clicks change in place and that getSelectContent hands out, so the caller
 * reads the current choice at the moment it asks.
 */
package com.ixdetia.educationroom.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdetia.educationroom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题器选项：A、B、C... 共 optionCount 个，点击选中/取消，选中的选项记录在 getSelectContent()
 */
public class ProfessionRecyclerViewAdapter extends RecyclerView.Adapter<ProfessionRecyclerViewAdapter.AnswerViewHolder> {

    private Context mContext;
    private List<String> mOptions = new ArrayList<>();
    private List<String> mSelectContent = new ArrayList<>();

    public ProfessionRecyclerViewAdapter(Context context, int optionCount) {
        this.mContext = context;
        // The count is capped at 26 letters: 4 gives A to D, 30 still stops at Z, and zero or less
        // gives no options.
        for (int i = 0; i < optionCount && i < 26; i++) {
            mOptions.add(String.valueOf((char) ('A' + i)));
        }
    }

    /**
     * 已选中的选项（随点击变化的同一个集合）
     */
    public List<String> getSelectContent() {
        // The live list is returned, not a copy. Its order is the order in which the options were
        // clicked.
        return mSelectContent;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.profession_recycler_item, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AnswerViewHolder holder, int position) {
        String option = mOptions.get(position);
        holder.tvAnswer.setText(option);
        holder.tvAnswer.setSelected(mSelectContent.contains(option));
        holder.tvAnswer.setOnClickListener(v -> {
            // The position is read at click time because the holder may have been rebound or moved
            // since it was bound. A click while the position is NO_POSITION is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            String item = mOptions.get(index);
            if (mSelectContent.contains(item)) {
                mSelectContent.remove(item);
            } else {
                mSelectContent.add(item);
            }
            notifyItemChanged(index);
        });
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAnswer;

        AnswerViewHolder(View itemView) {
            super(itemView);
            tvAnswer = itemView.findViewById(R.id.tv_profession_answer);
        }
    }
}
