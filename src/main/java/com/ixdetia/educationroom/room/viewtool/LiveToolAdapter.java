/*
 * Shows a row of tool icons in a RecyclerView, one per LiveToolBean, and passes each tap to a
 * LiveButtonToolOnClickListener along with that bean. The raise-hand icon and the chat red dot
 * change through partial binds: updateItem and updateRedItem call notifyItemChanged with a string
 * payload. The payload overload of onBindViewHolder reads that string, swaps the drawable or
 * toggles the dot, and writes the new state back into the bean. Adding or removing items also
 * resets the grid's span count to the item count.
 */
package com.ixdetia.educationroom.room.viewtool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdetia.educationroom.R;

import java.util.List;

//“举手”，“聊天”按钮tool
public class LiveToolAdapter extends RecyclerView.Adapter<LiveToolAdapter.MyHolder>{
    private Context mContext;
    private List<LiveToolBean> liveToolBeanList;
    private LiveButtonToolOnClickListener liveOnclickListener;
    /**
     * The two names the raise item toggles between as its hand state flips.
     */
    private static String RAISE = "raise";
    private static String UNRAISE = "unRaise";
    private static final String ICONRAISE = "raise";
    private static final String ICONWHITEBOARD = "whiteboard";
    private static final String TAG_LOG = LiveToolAdapter.class.getSimpleName();
    private RecyclerView rvLiveToolView;
    private String CHAT = "chat";
    /**
     * Tracks whether the chat dot is showing. The chatDisplay and chatHide payloads set it, and
     * full binds and updateRedItem read it.
     */
    private boolean chatType = false;
    public List<LiveToolBean> getLiveToolBeanList() {
        return liveToolBeanList;
    }

    /**
     * Set this before the first tap, because MyHolder.onClick calls the listener without a null
     * check.
     */
    public void setButtonOnClickListener(LiveButtonToolOnClickListener listener){
        this.liveOnclickListener = listener;
    }
    public LiveToolAdapter(Context context, List<LiveToolBean> liveToolBeanList, RecyclerView rvLiveToolView){
        mContext = context;
        this.liveToolBeanList = liveToolBeanList;
        this.rvLiveToolView  =rvLiveToolView;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_recycle_item, viewGroup,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    /**
     * 用来填充itemview子视图
     * @param myHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // A full bind draws the bean's current icon. The chat item's dot is made visible when
        // chatType is set, and every other item's dot is hidden.
        myHolder.iv_image_tool.setImageDrawable(mContext.getResources().getDrawable(liveToolBeanList.get(position).getIconNormal()));
        if(CHAT.equals(liveToolBeanList.get(position).getIconName())){
            if(chatType){
                myHolder.standard_mbtv_chat_red.setVisibility(View.VISIBLE);
            }
        }else {
            myHolder.standard_mbtv_chat_red.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return liveToolBeanList==null?0:liveToolBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, for example after notifyItemInserted, so the
        // two-argument bind does the work.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            for (int i = 0; i < payloads.size(); i++) {
                // raiseNormal gives a raise item the hand-disable icon and renames it unRaise, so
                // a second raiseNormal finds no raise item and does nothing. raiseDisable sets the
                // normal hand icon and the raise name on whichever item it is sent to.
                if("raiseNormal".equals(payloads.get(i))){
                    if(RAISE.equals(liveToolBeanList.get(position).getIconName())) {
                        holder.iv_image_tool.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_hand_disable));
                        liveToolBeanList.get(position).setIconNormal(R.drawable.icon_hand_disable);
                        liveToolBeanList.get(position).setIconName(UNRAISE);
                    }
                }else if("raiseDisable".equals(payloads.get(i))){
                    holder.iv_image_tool.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_hand_normal));
                    liveToolBeanList.get(position).setIconNormal(R.drawable.icon_hand_normal);
                    liveToolBeanList.get(position).setIconName(RAISE);
                }

                // chatDisplay shows the dot and sets chatType only on the chat item; sent to any
                // other item, it hides that item's dot. chatHide acts only on the chat item.
                if("chatDisplay".equals(payloads.get(i))){
                    if(CHAT.equals(liveToolBeanList.get(position).getIconName())){
                        holder.standard_mbtv_chat_red.setVisibility(View.VISIBLE);
                        chatType = true;
                    }else {
                        holder.standard_mbtv_chat_red.setVisibility(View.GONE);
                    }
                }else if("chatHide".equals(payloads.get(i))){
                    if(CHAT.equals(liveToolBeanList.get(position).getIconName())){
                        holder.standard_mbtv_chat_red.setVisibility(View.GONE);
                        chatType = false;
                    }
                }
            }
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_image_tool;
        private ImageView standard_mbtv_chat_red;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            iv_image_tool = itemView.findViewById(R.id.iv_live_tool_image_view);
            standard_mbtv_chat_red = itemView.findViewById(R.id.standard_mbtv_chat_red);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the bean's index at tap time, so it follows inserts and
            // removals made after binding.
            liveOnclickListener.buttonToolOnClick(liveToolBeanList.get(getAdapterPosition()));
        }
    }

    public interface LiveButtonToolOnClickListener{
        void buttonToolOnClick(LiveToolBean liveToolBean);
    }

    /**
     * Scans the whole list and keeps the last match, returning its index plus one, or -1 if
     * nothing matches. For example, with [chat, raise] and "raise" it returns 2.
     */
    public int getItemPosition(String iconName){
        int position =-1;
        for (int i = 0;i< getLiveToolBeanList().size();i++){
            if((iconName).equals(this.getLiveToolBeanList().get(i).getIconName())){
                position = i+1;
            }
        }
        return position;
    }

    // 加入新的 itemview
    public void setAddLiveToolItem(String iconName) {
        // Only whiteboard adds an item; raise is accepted and ignored, and any other name matches
        // no case.
        switch (iconName) {
            case ICONWHITEBOARD :
                getItemPosition(ICONRAISE);
                // 笔工具
                LiveToolBean liveToolBeanWhiteBoard = new LiveToolBean(3,R.drawable.icon_pen_hover,ICONWHITEBOARD);
                addItem(liveToolBeanWhiteBoard,3);
                break;

            case ICONRAISE :// 举手icon
                break;
        }
    }

    // 加入新的 item
    private void addItem(LiveToolBean liveToolBean,int position) {
        // Duplicates are judged by icon name: if any item already has the new name, nothing is
        // inserted.
        int findItem = -1;
        if((liveToolBeanList!=null)&&(liveToolBeanList.size()>0)){
            for (int i = 0; i < liveToolBeanList.size(); i++) {
                if(liveToolBeanList.get(i).getIconName().equals(liveToolBean.getIconName())){
                    findItem = i;
                }
            }
        }else {
            findItem = -1;
        }
        if(findItem == -1) {        //没有找到
            if(liveToolBeanList!=null){
                liveToolBeanList.add(position, liveToolBean);
                notifyItemInserted(position);
                // The span count equals the list size, which keeps every icon on one row; for
                // example, four items give four spans.
                rvLiveToolView.setLayoutManager(new GridLayoutManager(mContext,liveToolBeanList.size()));
            }
        }
    }
    //修改item
    public void updateItem(int position,String str) {
        // str becomes the payload, so only raiseNormal, raiseDisable, chatDisplay or chatHide
        // change the view; any other string leaves it as it is.
        notifyItemChanged(position,str);
    }

    //显示/隐藏红点
    public void updateRedItem(boolean isShow){
        // Both early returns drop a request that matches the current chatType, so the dot is
        // redrawn only when it would change.
        if((chatType)&&(isShow)){
            return;
        }
        if((!chatType)&&(!isShow)){
            return;
        }

        // Holds the index of the last item named chat. It stays -1 when there is no chat item or
        // the list is empty, and then nothing is notified.
        int updateItem = -1;
        if((liveToolBeanList!=null)&&(liveToolBeanList.size()>0)){
            for (int i = 0; i < liveToolBeanList.size(); i++) {
                if((CHAT).equals(liveToolBeanList.get(i).getIconName())){
                    updateItem = i;
                }
            }
        }else {
            updateItem = -1;
        }

        if(isShow){
            if(updateItem!=-1) {
                notifyItemChanged(updateItem,"chatDisplay");
            }
        }else {
            if(updateItem!=-1) {
                notifyItemChanged(updateItem,"chatHide");
            }
        }
    }

    // 删除 item
    private void removeItem(LiveToolBean liveToolBean) {
        // indexOf relies on LiveToolBean's equals, which is not overridden, so it finds this exact
        // bean object.
        int position = liveToolBeanList.indexOf(liveToolBean);
        liveToolBeanList.remove(position);
        notifyItemRemoved(position);
    }


    //删除 itemview iconName
    public void goneIconItem(String iconName){
        // Removes each item whose name equals iconName and rebuilds the layout manager at every
        // loop step, so the span count follows the list size.
        for (int i = 0; i < liveToolBeanList.size(); i++) {
            if((liveToolBeanList.get(i).getIconName()).equals(iconName)){
                removeItem(liveToolBeanList.get(i));
            }
            rvLiveToolView.setLayoutManager(new GridLayoutManager(mContext,liveToolBeanList.size()));
        }
    }

    public RecyclerView getRvLiveToolView() {
        return rvLiveToolView;
    }

    public void setRvLiveToolView(RecyclerView rvLiveToolView) {
        this.rvLiveToolView = rvLiveToolView;
    }
}
