/*
 * Renders message rows with a type label, read marker, HTML content, date and an optional
 * selection checkbox. The ids of checked messages are kept in ids so that getCheckedItem can
 * return them as one comma-separated string. setCkVisable, setIsAll and setPosRead only change
 * fields, and rows reflect the change when convert next binds them. Under select-all, ids are
 * recorded as each row is bound, so ids holds only rows that convert has seen.
 */
package com.talrivel.newdemo.adapter;

import android.animation.Animator;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

public class MyMsgAdapter extends BaseQuickAdapter<MsgEntity.EntityBean.ListBean, BaseViewHolder> {
    private boolean isVisible;
    private boolean isAll;
    /**
     * pos and isRead together mark one adapter position whose read marker is hidden on bind. Only
     * one position is tracked at a time.
     */
    private int pos;
    private boolean isRead;
    /**
     * Message ids are stored as strings and kept unique by a contains check before each add. The
     * list is shared by select-all, the per-row listeners and getCheckedItem.
     */
    private final ArrayList<String> ids = new ArrayList<>();

    public MyMsgAdapter(@LayoutRes int layoutResId, @Nullable List<MsgEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);

    }

    /**
     * 设置CheckBox可见或隐藏
     */
    public void setCkVisable(boolean visable) {
        this.isVisible = visable;

    }

    /**
     * 全选
     */
    public void setIsAll(boolean isAll) {
        // Turning select-all off clears every recorded id, including rows checked one by one.
        // Turning it on adds nothing here.
        if (!isAll) {
            ids.clear();
        }
        this.isAll = isAll;
    }

    public void setPosRead(int pos, boolean isRead) {
        this.pos = pos;
        this.isRead = isRead;
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        // Staggers the first ten item animations by 150 ms each; for example, index 3 starts after
        // 450 ms. Index 10 and later keep the base delay.
        if (index < 10) {
            anim.setStartDelay(index * 150);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity.EntityBean.ListBean item) {

        // msgType 1 is labelled 管理员消息, and every other value is labelled 系统消息.
        if (item.getMsgType() == 1) {
            helper.setText(R.id.msg_type, "管理员消息");
        } else {
            helper.setText(R.id.msg_type, "系统消息");
        }
        // Status 1 shows the msg_is_read marker, and any other status removes it with GONE.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.msg_is_read, true);
        } else {
            helper.setGone(R.id.msg_is_read, false);
        }
        // This uses INVISIBLE rather than GONE, so the row at pos keeps the marker's space.
        if (isRead && helper.getAdapterPosition() == pos) {
            helper.setVisible(R.id.msg_is_read, false);
        }
        if (isVisible) {
            helper.setGone(R.id.item_msg_ckb, true);
        } else {
            helper.setGone(R.id.item_msg_ckb, false);
        }
        // The old listener is removed before setChecked. Otherwise restoring a recycled checkbox's
        // state would fire the previous item's listener and add or remove the wrong id.
        helper.setOnCheckedChangeListener(R.id.item_msg_ckb, null);
        if (isAll) {
            helper.setChecked(R.id.item_msg_ckb, true);
            if (!ids.contains(String.valueOf(item.getId()))) {
                ids.add(String.valueOf(item.getId()));
            }
        } else {
            // Outside select-all, the checkbox mirrors whether this id is in ids, which restores
            // the right state when the row is rebound.
            helper.setChecked(R.id.item_msg_ckb, ids.contains(String.valueOf(item.getId())));
        }

        ExpandableTextView expandText = helper.getView(R.id.expand_text_view);
        expandText.setText(Html.fromHtml(item.getContext()));
        helper.addOnClickListener(R.id.expand_text_view)
                .setText(R.id.msg_date, item.getCreateTime())
                .setOnCheckedChangeListener(R.id.item_msg_ckb, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (!ids.contains(String.valueOf(item.getId()))) {
                                ids.add(String.valueOf(item.getId()));
                            }
                        } else {
                            if (ids.contains(String.valueOf(item.getId()))) {
                                ids.remove(String.valueOf(item.getId()));
                            }
                        }
                    }
                });


    }

    /**
     * Example: ids ["5", "9"] gives "5,9"; an empty list gives an empty string.
     */
    public String getCheckedItem() {
        StringBuilder sb = new StringBuilder(new String());
        for (int i = 0; i < ids.size(); i++) {
            if (i != ids.size() - 1) {
                sb.append(ids.get(i) + ",");
            } else {
                sb.append(ids.get(i));
            }
        }
        return sb.toString();
    }

}
