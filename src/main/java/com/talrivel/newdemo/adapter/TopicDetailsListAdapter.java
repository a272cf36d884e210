/*
 * Binds top-level topic comments to rows, each with an avatar, name, date, HTML-rendered content
 * and a reply button. Replies nested under a comment appear in an inner RecyclerView driven by
 * CommentAdapter: at most five real replies, then a synthetic entry whose nickname reads
 * "查看全部N条评论>". Both the reply button and taps on inner rows go to the single OnReplyClickListener,
 * passing the outer row's position. Inner taps carry a flag that is true only for the last inner
 * row.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.TopicDetailsEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsListAdapter extends BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean, BaseViewHolder> {
    private final List<CommentListTextView.CommentInfo> mCommentInfos;

    public TopicDetailsListAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        // Sets the context field inherited from BaseQuickAdapter. The inner LinearLayoutManager is
        // built from it on every bind.
        this.mContext = mContext;
        mCommentInfos = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicDetailsEntity.EntityBean.ListBean item) {

        if (mCommentInfos != null) {
            mCommentInfos.clear();
        }
        List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> leaf_list = item.getLeafList();
        SimpleDraweeView topic_comment_userAvatar = helper.getView(R.id.topic_comment_userAvatar);
        // item.getUser() is not null-checked here, so every comment needs a user object.
        topic_comment_userAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        helper.setText(R.id.topic_comment_userName, item.getUser().getNickname());
        helper.setText(R.id.topic_comment_date, item.getCreateTime());
        // The content is parsed as HTML, so markup in it renders as styled text instead of literal
        // tags.
        helper.setText(R.id.topic_comment_content, Html.fromHtml(item.getContent()));
        // The position is read when the click happens, not when the row is bound, so it follows
        // the row if the list shifts. Both id arguments are this comment's own id as a string.
        helper.getView(R.id.reply_comment).setOnClickListener(v -> {
            if (onReplyClickListener != null) {
                onReplyClickListener.onReplyClick(String.valueOf(item.getId()),
                        String.valueOf(item.getId()), helper.getAdapterPosition());
            }
        });
        // A null or empty reply list hides the inner list. Otherwise the inner adapter and layout
        // manager are rebuilt each time the row is bound.
        if (leaf_list != null && leaf_list.size() > 0) {
            helper.setVisible(R.id.item_topic_comment_list_view, true);
            RecyclerView recyclerView = helper.getView(R.id.item_topic_comment_list_view);
            // Turning off nested scrolling keeps the inner list from scrolling on its own inside
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            CommentAdapter mCommentAdapter;
            // With 8 replies, the first 5 are copied and the synthetic entry is appended, giving 6
            // inner rows. The label uses getLeafCount(), not the list size.
            if (leaf_list.size() > 5) {
                List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> leafList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    leafList.add(leaf_list.get(i));
                }
                // The synthetic entry carries only a user with a nickname. No content or id is
                // set, and CommentAdapter shows it without a trailing colon.
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean leafListBean = new TopicDetailsEntity.EntityBean.ListBean.LeafListBean();
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean user = new
                        TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean();
                user.setNickname("查看全部" + item.getLeafCount() + "条评论>");
                leafListBean.setUser(user);
                leafList.add(leafListBean);
                mCommentAdapter = new CommentAdapter(leafList);
            } else {
                // copy so that rebinding the same item does not append the entry again
                List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> leafList = new ArrayList<>(leaf_list);
                // The synthetic entry is added even when there are five or fewer replies: 3
                // replies give 4 inner rows.
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean leafListBean = new TopicDetailsEntity.EntityBean.ListBean.LeafListBean();
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean user = new
                        TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean();
                user.setNickname("查看全部" + item.getLeafCount() + "条评论>");
                leafListBean.setUser(user);
                leafList.add(leafListBean);
                mCommentAdapter = new CommentAdapter(leafList);
            }
            mCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onReplyClickListener != null) {
                        // Position + 1 equal to the item count means the synthetic last row was
                        // tapped, so the flag is true. The ids passed are always the outer
                        // comment's id, not the tapped reply's.
                        if (adapter.getItemCount() == position + 1) {
                            onReplyClickListener.
                                    onCommentClick(item.getId(), item.getId(), helper.getAdapterPosition(), true);
                        } else {
                            onReplyClickListener.
                                    onCommentClick(item.getId(), item.getId(), helper.getAdapterPosition(), false);
                        }
                    }
                }
            });
            recyclerView.setAdapter(mCommentAdapter);
        } else {
            helper.setVisible(R.id.item_topic_comment_list_view, false);
        }

    }

    /**
     * Renders one inner reply row using the fixed item_comment_layout. Every row but the last
     * shows the nickname followed by a full-width colon. The last row, which is the synthetic
     * entry, shows the nickname alone.
     */
    static class CommentAdapter extends BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean.LeafListBean,
            BaseViewHolder> {

        public CommentAdapter(@Nullable List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> data) {
            super(R.layout.item_comment_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicDetailsEntity.EntityBean.ListBean.LeafListBean item) {
            // This check relies on the synthetic entry always being the last item in the list.
            if (helper.getAdapterPosition() + 1 == getItemCount()) {
                helper.setText(R.id.item_user_name, item.getUser().getNickname());
            } else {
                helper.setText(R.id.item_user_name, item.getUser().getNickname() + "：");
            }
            helper.setText(R.id.item_user_comment, item.getContent());
        }
    }

    /**
     * Stays null until setOnReplyClickListener is called, and both click paths skip the callback
     * while it is null.
     */
    private OnReplyClickListener onReplyClickListener;

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * onReplyClick receives ids as strings. onCommentClick receives them as longs, with a flag
     * that is true when the tapped inner row is the last one.
     */
    public interface OnReplyClickListener {

        void onReplyClick(String toId, String commentId, int position);

        void onCommentClick(long toId, long commentId, int position, boolean flag);
    }
}
