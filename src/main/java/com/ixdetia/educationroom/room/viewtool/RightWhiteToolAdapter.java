/*
 * Lists whiteboard tools as icon-and-label rows in a RecyclerView, each drawn from a
 * WebViewToolBean. A selected bean shows its hover icon and blue label, and the others show their
 * normal icon and grey label. Taps pass the bean to a ToolItemOnClickListener, and update swaps in
 * a whole new list and redraws every row.
 */
package com.ixdetia.educationroom.room.viewtool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetia.educationroom.R;

import java.util.List;

public class RightWhiteToolAdapter extends RecyclerView.Adapter<RightWhiteToolAdapter.ToolViewHolder>{
    private Context mContext;
    private List<WebViewToolBean> mToolBeanList;

    //监听
    private ToolItemOnClickListener mToolItemOnClickListener;
    public void setItemOnClickListener(ToolItemOnClickListener listener){
        this.mToolItemOnClickListener = listener;
    }
    public RightWhiteToolAdapter(Context context, List<WebViewToolBean> mToolBeanList){
        this.mContext = context;
        this.mToolBeanList = mToolBeanList;
    }

    /**
     * 创建View，被LayoutManager所用
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建View
        View view = LayoutInflater.from(mContext).inflate(R.layout.right_white_tool_view, parent, false);
        return new ToolViewHolder(view);
    }
    /**
     * 判断当前是否已经选中，设置用户的数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
       // Both branches set the icon and the text color, so a recycled holder never keeps the
       // previous row's selected look.
       if(mToolBeanList.get(position).isSelected()){
           holder.iv_white_tool.setImageDrawable(mContext.getResources().getDrawable(mToolBeanList.get(position).getIconHover()));
           holder.tv_white_tool.setTextColor(mContext.getResources().getColor(R.color.color_FF1093ED));
       }else {
           holder.iv_white_tool.setImageDrawable(mContext.getResources().getDrawable(mToolBeanList.get(position).getIconNormal()));
           holder.tv_white_tool.setTextColor(mContext.getResources().getColor(R.color.color_FF666666));
       }
       holder.tv_white_tool.setText(mToolBeanList.get(position).getName());
       // The lambda captures the position at bind time and reads whichever bean sits at that index
       // when tapped. The listener is called without a null check, so it must be set first.
       holder.itemView.setOnClickListener(view -> {
           mToolItemOnClickListener.toolItemListener(mToolBeanList.get(position));
           });
    }

    @Override
    public int getItemCount() {
        return mToolBeanList==null ? 0:mToolBeanList.size();
    }

    static class ToolViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_white_tool;
        private ImageView iv_white_tool;

        public ToolViewHolder(View itemView) {
            super(itemView);
            iv_white_tool = itemView.findViewById(R.id.iv_white_tool);
            tv_white_tool = itemView.findViewById(R.id.tv_white_tool);
        }
    }

    /**
     * Keeps the caller's list reference as it is. notifyDataSetChanged then rebinds all rows,
     * which is how a change in selection becomes visible.
     */
    public void update(List<WebViewToolBean> mToolBeanList) {
        this.mToolBeanList = mToolBeanList;
        notifyDataSetChanged();
    }

    public interface ToolItemOnClickListener{
        void toolItemListener(WebViewToolBean webViewToolBean);
    }

    public List<WebViewToolBean> getmToolBeanList() {
        return mToolBeanList;
    }
}
