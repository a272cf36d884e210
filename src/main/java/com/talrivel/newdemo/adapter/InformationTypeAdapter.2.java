/*
 * Lists information types and draws the row at the stored position as selected: blue title and
 * blue line view, while other rows get grey. setPosition only stores the index. Rows restyle only
 * when they are next bound, so the caller has to notify the adapter after changing it.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.InformationTypeListEntity;

import java.util.List;

public class InformationTypeAdapter extends BaseQuickAdapter<InformationTypeListEntity.EntityBean, BaseViewHolder> {
    /**
     * The selected row index starts at 0, so the first type begins highlighted.
     */
    private int position = 0;
    private Context context;

    public InformationTypeAdapter(int layoutResId, Context context, @Nullable List<InformationTypeListEntity.EntityBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationTypeListEntity.EntityBean item) {
        TextView line = helper.getView(R.id.line);
        TextView title = helper.getView(R.id.title);
        title.setText(item.getTypeName());
        // getAdapterPosition is the RecyclerView position, so any header rows in the base adapter
        // shift it.
        if (position == helper.getAdapterPosition()) {
            title.setTextColor(context.getResources().getColor(R.color.col_4587F8));
            line.setBackgroundColor(context.getResources().getColor(R.color.col_4587F8));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.col_666666));
            line.setBackgroundColor(context.getResources().getColor(R.color.col_f6f6f6));
        }
    }

    public void setPosition(int item) {
        this.position = item;
    }
}
