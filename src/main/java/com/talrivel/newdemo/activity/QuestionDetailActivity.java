/*
 * Shows one question with its follow-up asks, the avatars of its viewers and a paged list of
 * replies, and lets the user like it or comment. The question body, the asks and the avatars sit
 * in a header inside replyAdapter, so the whole screen scrolls as one RecyclerView. loadQuestion
 * starts three separate presenter requests (detail, viewers and the first reply page), and each is
 * answered by its own show callback. applyResult stops both the refresh and load-more spinners.
 * currentPage and pages drive load-more: page 1 replaces the replies and later pages append to
 * them. A like or a follow-up reloads only the detail, while a new comment reloads everything.
 */
package com.talrivel.newdemo.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.QuestionAskjListAdapter;
import com.talrivel.newdemo.adapter.QuestionDetailAdapter;
import com.talrivel.newdemo.adapter.UserAvatarsAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.QuestionDetailContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.QuestionAttendEntity;
import com.talrivel.newdemo.entity.QuestionListEntity;
import com.talrivel.newdemo.entity.QuestionTeacherDetailEntity;
import com.talrivel.newdemo.presenter.QuestionDetailPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;

/**
 * 问答详情
 */
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter, PublicEntity>
        implements QuestionDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, QuestionDetailAdapter.CommentClickListener {
    ImageView questionDetailBack;
    ImageView questionDetailLikeImg;
    RecyclerView questionDetailRecyclerView;
    BGARefreshLayout questionDetailRefresh;
    TextView questionDetailCommentNum;
    LinearLayout questionDetailComment;
    TextView questionDetailIslike;
    LinearLayout questionDetailLike;
    LinearLayout questionDetailBotoomBtn;

    /**
     * Built from an int extra, so a missing extra gives "-1".
     */
    private String questionId;
    /**
     * loadQuestion resets this to 1, and each load-more moves it forward by one. pages is replaced
     * by every reply response.
     */
    private int currentPage = 1;
    private int pages = 1;
    /**
     * Whether the current user has liked the question. The like request sends its negation, and
     * this flag changes only after the detail reloads.
     */
    private boolean thumb;
    private TextView contentTv;
    private TextView timeTv;
    private QuestionDetailAdapter replyAdapter;
    private QuestionAskjListAdapter askAdapter;
    private UserAvatarsAdapter avatarsAdapter;

    @Override
    public QuestionDetailPresenter getPresenter() {
        return new QuestionDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_detail_refresh);
    }

    @Override
    protected void initView() {
        questionDetailRefresh.setDelegate(this);
        questionDetailRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        questionDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View header = getLayoutInflater().inflate(R.layout.head_question_detail, questionDetailRecyclerView, false);
        contentTv = header.findViewById(R.id.question_detail_content);
        timeTv = header.findViewById(R.id.question_detail_time);
        RecyclerView askList = header.findViewById(R.id.question_detail_ask_list);
        askList.setLayoutManager(new LinearLayoutManager(this));
        askAdapter = new QuestionAskjListAdapter(R.layout.item_question_detail_ask, null);
        askList.setAdapter(askAdapter);
        RecyclerView lookList = header.findViewById(R.id.question_detail_look_list);
        lookList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        avatarsAdapter = new UserAvatarsAdapter(R.layout.item_question_detail_avatar, null);
        lookList.setAdapter(avatarsAdapter);
        replyAdapter = new QuestionDetailAdapter(R.layout.item_question_detail_reply);
        replyAdapter.addHeaderView(header);
        replyAdapter.setOnCommentClickListener(this);
        // A child click on a reply opens a reply to that reply's author, with the reply id as
        // parent. Replies with no userMap are ignored.
        replyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            QuestionListEntity.EntityBean.ListBean item = adapter.getItem(position);
            if (item != null && item.getUserMap() != null) {
                showCommentDialog(String.valueOf(item.getUserMap().getId()), String.valueOf(item.getId()));
            }
        });
        questionDetailRecyclerView.setAdapter(replyAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        questionId = String.valueOf(getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1));
        showLoadingView();
        loadQuestion();
    }

    private void loadQuestion() {
        // Resetting to page 1 makes showQuestionListData replace the replies instead of appending
        // to them.
        currentPage = 1;
        mPresenter.getQuestionDetailData(questionId);
        mPresenter.getLookListByQuestionId(questionId);
        mPresenter.getCommentListByQuestionId(currentPage, questionId);
    }

    @Override
    protected void reloadActivity() {
        loadQuestion();
    }

    @Override
    public void showQuestionTeacherData(QuestionTeacherDetailEntity entity) {
        QuestionTeacherDetailEntity.EntityBean bean = entity.getEntity();
        contentTv.setText(bean.getContext());
        timeTv.setText(bean.getCreateTime());
        questionDetailCommentNum.setText(String.valueOf(bean.getReplyNum()));
        // thumb must be stored before showLike, which reads it.
        thumb = bean.isThumb();
        showLike(bean.getThumbNum());
        askAdapter.setNewData(bean.getQaAddList());
    }

    private void showLike(int thumbNum) {
        questionDetailLikeImg.setSelected(thumb);
        // With thumb true and 12 likes this shows "已赞 12"; with thumb false it shows "点赞 12".
        questionDetailIslike.setText(thumb ? "已赞 " + thumbNum : "点赞 " + thumbNum);
    }

    @Override
    public void showAttendData(QuestionAttendEntity entity) {
        avatarsAdapter.setNewData(entity.getEntity().getAttendList());
    }

    @Override
    public void showQuestionListData(QuestionListEntity entity) {
        pages = entity.getEntity().getPages();
        // This uses currentPage as it is when the response arrives, so a refresh during load-more
        // can replace the list with whichever page comes back.
        if (currentPage == 1) {
            replyAdapter.setNewData(entity.getEntity().getList());
        } else {
            replyAdapter.addData(entity.getEntity().getList());
        }
    }

    @Override
    public void showAgainAskSuccess(PublicEntity publicEntity) {
        mPresenter.getQuestionDetailData(questionId);
    }

    @Override
    public void showLikeSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        mPresenter.getQuestionDetailData(questionId);
    }

    @Override
    public void showCommentSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        loadQuestion();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadQuestion();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With pages 3, two load-mores fetch pages 2 and 3, and the next returns false so the
        // layout stops asking. Returning true leaves the spinner running until applyResult ends
        // it.
        if (currentPage < pages) {
            currentPage++;
            mPresenter.getCommentListByQuestionId(currentPage, questionId);
            return true;
        }
        return false;
    }

    @Override
    public void onNickNameClick(String nickName, int qaId, int userId) {
        // Both nickname taps reply to the given user, with qaId as the parent.
        showCommentDialog(String.valueOf(userId), String.valueOf(qaId));
    }

    @Override
    public void onToNickNameClick(String toNickName, int qaId, int userId) {
        showCommentDialog(String.valueOf(userId), String.valueOf(qaId));
    }

    @Override
    public void onCheckAllCommentClick(String nickName, String date, String imgUrl, String content, int entityId, int userId) {
    }

    //评论问题(toUserId、parentId为null)或回复
    private void showCommentDialog(String toUserId, String parentId) {
        EditText editText = new EditText(this);
        editText.setId(R.id.question_detail_comment_edt);
        new AlertDialog.Builder(this).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    String content = editText.getText().toString().trim();
                    // The text is trimmed, so whitespace-only input is rejected. The dialog closes
                    // in either case.
                    if (TextUtils.isEmpty(content)) {
                        showShortToast("请输入评论内容！");
                    } else {
                        mPresenter.comment(questionId, content, toUserId, parentId);
                    }
                }).show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_detail_back:
                finish();
                break;
            case R.id.question_detail_comment:
                // Null user and parent make the comment go to the question itself instead of to a
                // reply.
                showCommentDialog(null, null);
                break;
            case R.id.question_detail_like:
                // Sends "true" to like when not yet liked, and "false" to remove the like.
                mPresenter.questionLike(questionId, String.valueOf(!thumb));
                break;
            default:
                break;
        }
    }
}
