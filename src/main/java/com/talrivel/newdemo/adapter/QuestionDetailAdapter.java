/*
 * Binds each reply in a question discussion: avatar, a display name from a fallback chain, date,
 * content, and a nested CommentListTextView of child replies with sender and recipient names and
 * ids. Name clicks and the check-all click in that nested list are forwarded with the reply's id
 * to the CommentClickListener set through setOnCommentClickListener. The callbacks call that
 * listener without a null check, so it must be set before the list is clicked. Taps on
 * replay_level_1 go to the adapter's item-child click listener.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.QuestionListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Read only inside the nested-list callbacks created in convert, so replacing it also affects
     * rows that are already bound.
     */
    private CommentClickListener commentClickListener;

    public QuestionDetailAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListEntity.EntityBean.ListBean item) {
        // A new list is built on every bind, so one reply's child comments never mix with
        // another's.
        List<CommentListTextView.CommentInfo> temp = new ArrayList<>();
        SimpleDraweeView sdvUserAvatar = helper.getView(R.id.question_list_userAvatar);
        QuestionListEntity.EntityBean.ListBean.UserMapBean userMap = item.getUserMap();
        List<QuestionListEntity.EntityBean.ListBean.ChildListBean> childList = item.getChildList();
        // Prefixing with "" turns a null avatar into the text "null", which is not empty. Only an
        // empty-string avatar selects the default drawable, and a null user map sets no image at
        // all.
        if (userMap != null && !TextUtils.isEmpty("" + item.getUserMap().getAvatar())) {  //头像
            sdvUserAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, "" + item.getUserMap().getAvatar()));
        } else if (userMap != null && TextUtils.isEmpty("" + item.getUserMap().getAvatar())) {
            sdvUserAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        String finalUserName;
        // Fallback order is nickname, then mobile, then email, then 匿名学员. For example, an empty
        // nickname and mobile with an email "a@b" display "a@b".
        if (userMap == null) { //暂无数据  显示 匿名学员
            finalUserName = "匿名学员";
        } else if (!TextUtils.isEmpty(item.getUserMap().getNickname())) {
            finalUserName = item.getUserMap().getNickname();
        } else if (TextUtils.isEmpty(item.getUserMap().getNickname())
                && !TextUtils.isEmpty(item.getUserMap().getMobile())) { //手机号码显示
            finalUserName = item.getUserMap().getMobile();
        } else if (TextUtils.isEmpty(item.getUserMap().getNickname())
                && TextUtils.isEmpty(item.getUserMap().getMobile()) && !TextUtils.isEmpty(item.getUserMap().getEmail())) {  //邮箱显示
            finalUserName = item.getUserMap().getEmail();
        } else { //暂无数据  显示 匿名学员
            finalUserName = "匿名学员";
        }
        helper.setText(R.id.question_list_userName, finalUserName) //用户名
                .setText(R.id.question_list_commnet_date, item.getCreateTime()) //日期
                .setText(R.id.question_list_commnet_content, item.getReplyContext());
        // The sender and recipient names and ids are reset at the start of each child iteration. A
        // child without a user map therefore gets null names and id 0 instead of the previous
        // child's values.
        String n1 = null;  //谁发的
        String n2 = null;  //给谁发的
        int nId1 = 0;
        int nId2 = 0;

        if (childList != null) {
            helper.setGone(R.id.question_detail_child_list, true);
            CommentListTextView questionChildRecycler = helper.getView(R.id.question_detail_child_list);
            // The tag holds the adapter position at bind time.
            questionChildRecycler.setTag(helper.getAdapterPosition());    //设置tag
            // Limits the collapsed list to two lines, with the look_more text offered to show the
            // rest.
            questionChildRecycler.setMaxlines(2);  //最大的行数
            questionChildRecycler.setMoreStr(mContext.getResources().getString(R.string.look_more));  //设置查看更多评论的字符
            questionChildRecycler.setNameColor(mContext.getResources().getColor(R.color.col_999999));            //设置昵称颜色
            questionChildRecycler.setCommentColor(mContext.getResources().getColor(R.color.black));         //设置评论内容颜色
            questionChildRecycler.setTalkStr("@"); //设置回复的字符
            questionChildRecycler.setTalkColor(mContext.getResources().getColor(R.color.main_color));           //设置回复的颜色

            for (int i = 0; i < item.getChildList().size(); i++) {
                n1 = null;
                n2 = null;
                nId1 = 0;
                nId2 = 0;
                if (item.getChildList().get(i).getUserMap() != null) {
                    nId1 = item.getChildList().get(i).getUserMap().getId();
                    // The sender name falls back from nickname to mobile to email. If all three
                    // are empty, n1 keeps an empty or null email value.
                    if (TextUtils.isEmpty(item.getChildList().get(i).getUserMap().getNickname())) {
                        n1 = item.getChildList().get(i).getUserMap().getMobile();
                        if (TextUtils.isEmpty(n1)) {
                            n1 = item.getChildList().get(i).getUserMap().getEmail();
                        }
                    } else {
                        n1 = item.getChildList().get(i).getUserMap().getNickname();
                    }

                }
                if (item.getChildList().get(i).getToUserMap() != null) {
                    nId2 = item.getChildList().get(i).getToUserMap().getId();
                    // The recipient name uses the same nickname, mobile, email fallback as the
                    // sender.
                    if (TextUtils.isEmpty(item.getChildList().get(i).getToUserMap().getNickname())) {
                        n2 = item.getChildList().get(i).getToUserMap().getMobile();
                        if (TextUtils.isEmpty(n2)) {
                            n2 = item.getChildList().get(i).getToUserMap().getEmail();
                        }
                    } else {
                        n2 = item.getChildList().get(i).getToUserMap().getNickname();
                    }
                }
                CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo();
                commentInfo.setComment(item.getChildList().get(i).getReplyContext())
                        .setNickname(n1)
                        .setTonickname(n2);
                commentInfo.setNickNameId(nId1);
                commentInfo.setTonickNameId(nId2);
                temp.add(commentInfo);
            }

            // Handing over the full list at once replaces whatever entries the recycled view
            // showed before.
            questionChildRecycler.setData(temp);

            String finalUserName1 = finalUserName;
            // A new listener is set on every bind, capturing this row's item and userMap. Clicks
            // therefore report the reply currently shown, and the position argument p is not used.
            questionChildRecycler.setonCommentListener(new CommentListTextView.onCommentListener() {
                @Override
                public void onNickNameClick(int p, CommentListTextView.CommentInfo info) {
                    // Passes the clicked sender's name, the parent reply id and the sender's user
                    // id taken from the CommentInfo.
                    commentClickListener.onNickNameClick(info.getNickname(), item.getId(), info.getNickNameId());
                }
                @Override
                public void onToNickNameClick(int p, CommentListTextView.CommentInfo info) {
                    commentClickListener.onToNickNameClick(info.getTonickname(), item.getId(), info.getTonickNameId());
                }
                @Override
                public void onCommentItemClick(int p, CommentListTextView.CommentInfo info) {
                }
                @Override
                public void onCheckAllClick() {
                    // Forwards the parent reply's name, date, avatar (an empty string when the
                    // avatar text is empty), content, reply id and user id. With a null user map,
                    // nothing is forwarded.
                    if (userMap != null && !TextUtils.isEmpty("" + item.getUserMap().getAvatar())) {
                        commentClickListener.onCheckAllCommentClick(finalUserName1, item.getCreateTime(), "" + item.getUserMap().getAvatar(), item.getReplyContext(), item.getId(), item.getUserMap().getId());
                    } else if (userMap != null && TextUtils.isEmpty("" + item.getUserMap().getAvatar())) {
                        commentClickListener.onCheckAllCommentClick(finalUserName1, item.getCreateTime(), "", item.getReplyContext(), item.getId(), item.getUserMap().getId());
                    }
                }

                @Override
                public void onOtherClick() {
                }
            });

        } else {
            // Only a null child list hides the view. An empty list still shows it, with no
            // entries.
            helper.setGone(R.id.question_detail_child_list, false);
        }
        helper.addOnClickListener(R.id.replay_level_1);
    }

    /**
     * Stores the callback used by every bound row's nested-list listener.
     */
    public void setOnCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }


    /**
     * qaId is the id of the parent reply, and userId is the id of the clicked or owning user.
     */
    public interface CommentClickListener {

        void onNickNameClick(String nickName, int qaId, int userId);

        void onToNickNameClick(String toNickName, int qaId, int userId);

        void onCheckAllCommentClick(String nickName, String date, String imgUrl, String content, int entityId, int userId);
    }
}
