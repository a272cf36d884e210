/*
 * Shows one topic with its comments: a header view inside the list carries the topic itself, and
 * the bottom bar shows the class, the comment count and the like count. loadTopic fetches the
 * details and the first comment page; it runs on start, on reload, on pull refresh and after a
 * comment is sent, while load more requests further pages until pages is reached. Commenting,
 * replying and liking open the login screen while localUserId equals USERDEFAULTID; otherwise they
 * open a bottom comment dialog or ask the presenter to like the topic.
 */
package com.talrivel.newdemo.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.adapter.TopicDetailsListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.TopicDetailsContract;
import com.talrivel.newdemo.entity.TopicDetailsEntity;
import com.talrivel.newdemo.entity.TopicEntity;
import com.talrivel.newdemo.presenter.TopicDetailsPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.util.UriUtils;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;

/**
 * 话题详情
 */
public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicEntity>
        implements TopicDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView back;
    ImageView report;
    SimpleDraweeView classIcon;
    TextView className;
    TextView topicCommentNum;
    TextView topicLikeNum;
    ImageView topicShareNum;
    RecyclerView commentListView;
    BGARefreshLayout commentListRefresh;
    LinearLayout toClassLin;

    TopicDetailsPresenter presenter;
    String topicId;
    /**
     * Last topic response; null until showDataSuccess runs, so the share button and onViewClicked
     * do nothing until then.
     */
    private TopicEntity topicData;
    private TopicDetailsListAdapter adapter;
    private View header;
    private int currentPage = 1;
    /**
     * Total comment pages from the last comment response; load more stops at it.
     */
    private int pages = 1;

    @Override
    public TopicDetailsPresenter getPresenter() {
        presenter = new TopicDetailsPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.comment_list_refresh);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
        commentListRefresh.setDelegate(this);
        commentListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        commentListView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against the list for its layout parameters but not attached; the
        // adapter shows it above the comments.
        header = getLayoutInflater().inflate(R.layout.head_topic_details, commentListView, false);
        adapter = new TopicDetailsListAdapter(R.layout.item_topic_details_comment, this);
        adapter.addHeaderView(header);
        adapter.setOnReplyClickListener(new TopicDetailsListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String toId, String commentId, int position) {
                // Ids arrive as strings here and are parsed to long, which throws
                // NumberFormatException if one is not a number.
                reply(Long.parseLong(toId), Long.parseLong(commentId));
            }

            @Override
            public void onCommentClick(long toId, long commentId, int position, boolean flag) {
                // When flag is true, the click does nothing.
                if (!flag) {
                    reply(toId, commentId);
                }
            }
        });
        commentListView.setAdapter(adapter);
        topicCommentNum.setOnClickListener(v -> {
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                // The comment dialog is shown from the bottom; its contents are handled by
                // TopicDetailsActivityClosure3.
                NiceDialog.init().setLayoutId(R.layout.dialog_topic_comment)
                        .setConvertListener(new TopicDetailsActivityClosure3(this)).setShowBottom(true)
                        .show(getSupportFragmentManager());
            }
        });
        topicLikeNum.setOnClickListener(v -> {
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                presenter.likeTopic(topicId);
            }
        });
        topicShareNum.setOnClickListener(v -> {
            // Sharing waits for the topic data, then hands the whole topic plus its share URL and
            // class image to the screenshot screen.
            if (topicData != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("topicData", topicData);
                bundle.putString("shareUrl", topicData.getEntity().getShareUrl());
                bundle.putString("shareImageUrl", topicData.getEntity().getTopic().getClassesImage());
                startActivity(ClassScreenShotActivity.class, bundle);
            }
        });
    }

    //回复评论: 评论框同发表评论, 发送时带上被回复的评论
    private void reply(long targetId, long rootId) {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // Reuses the comment dialog setup and then sets the send button's listener, which replaces
        // any listener set before, so the sent comment carries targetId and rootId.
        NiceDialog.init().setLayoutId(R.layout.dialog_topic_comment).setConvertListener(new TopicDetailsActivityClosure3(this) {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                super.convertView(holder, dialog);
                TextView input = (TextView) holder.getView(R.id.edit_input);
                holder.getView(R.id.send_cotense).setOnClickListener(v -> {
                    String content = input.getText().toString().trim();
                    // Blank or whitespace-only input only shows a toast; the dialog is dismissed
                    // in both cases.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show("请输入评论内容！", 0);
                    } else {
                        presenter.commentTopic(topicId, targetId, content, rootId);
                    }
                    dialog.dismiss();
                });
            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        // The presenter must be attached before loadTopic, since its responses are delivered to
        // this view.
        presenter.attachView(this, this);
        topicId = getIntent().getStringExtra(Constant.TOPIC_ID);
        showLoadingView();
        loadTopic();
    }

    private void loadTopic() {
        // Resetting to page 1 makes showCommentList replace the list with the fresh first page.
        currentPage = 1;
        presenter.getTopicDetails(topicId);
        presenter.getTopicComment(topicId, currentPage);
    }

    @Override
    protected void reloadActivity() {
        loadTopic();
    }

    @Override
    public void showDataSuccess(TopicEntity data) {
        topicData = data;
        TopicEntity.EntityBean.TopicBean topic = data.getEntity().getTopic();
        ((TextView) header.findViewById(R.id.topic_title)).setText(topic.getTitle());
        ((TextView) header.findViewById(R.id.topic_user_name)).setText(topic.getCreateUser().getNickname());
        ((SimpleDraweeView) header.findViewById(R.id.topic_user_icon))
                .setImageURI(UriUtils.getUri(Constant.ONLINEPIC, topic.getCreateUser().getAvatar()));
        ((TextView) header.findViewById(R.id.topic_info))
                .setText(MessageFormat.format("{0}  浏览 {1}", topic.getCreateTime(), topic.getLookNum()));
        // The topic body is HTML rendered into the header's content view; unRegisterSomething
        // recycles RichText.
        RichText.fromHtml(topic.getContent()).into(header.findViewById(R.id.topic_content));
        className.setText(topic.getClassesName());
        classIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, topic.getClassesImage()));
        topicCommentNum.setText(String.valueOf(topic.getReplyNum()));
        topicLikeNum.setText(String.valueOf(topic.getLikeNum()));
    }

    @Override
    public void showCommentList(TopicDetailsEntity entity) {
        // pages is taken from every comment response, so it follows changes in the total.
        pages = entity.getEntity().getPages();
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
    }

    @Override
    public void likeSuccess() {
        // Only the details are fetched again, which refreshes the like and comment counts without
        // reloading the comments.
        presenter.getTopicDetails(topicId);
    }

    @Override
    public void commentSuccess() {
        // After a comment, the topic and the first comment page are both fetched again, so the new
        // comment and its count appear.
        loadTopic();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
        commentListRefresh.endRefreshing();
        // Both are ended since either a pull refresh or a load more may be running.
        commentListRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadTopic();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // E.g. with pages 3: from page 1 it loads 2, then 3, and at page 3 it returns false so the
        // layout stops loading more.
        if (currentPage < pages) {
            currentPage++;
            presenter.getTopicComment(topicId, currentPage);
            return true;
        }
        return false;
    }

    //进入话题所在的班级
    public void onViewClicked() {
        if (topicData != null) {
            Bundle bundle = new Bundle();
            // Passes the class id, name and image under the keys ClassDetailsActivity reads for
            // its header.
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(topicData.getEntity().getTopic().getClassesId()));
            bundle.putString(Constant.CLASS_NAME, topicData.getEntity().getTopic().getClassesName());
            bundle.putString(Constant.USER_HEAD_URL, topicData.getEntity().getTopic().getClassesImage());
            startActivity(ClassDetailsActivity.class, bundle);
        }
    }

    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }
}
