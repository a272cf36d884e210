/*
 * Copies the topic-detail views out of the given root into the target activity's fields. Each
 * required id that is missing raises an exception naming the field. Clicks on the class row go to
 * target.onViewClicked through a debouncing listener. unbind clears every bound field and that
 * listener, and it may run only once: a second call throws IllegalStateException.
 */
package com.talrivel.newdemo.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class TopicDetailsActivity_ViewBinding<T extends TopicDetailsActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the class-row view so unbind can detach its click listener.
     */
    private View view2131298998;
    @UiThread
    public TopicDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", ImageView.class);
        target.classIcon = Utils.findRequiredViewAsType(source, R.id.class_icon, "field 'classIcon'", SimpleDraweeView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
        target.topicCommentNum = Utils.findRequiredViewAsType(source, R.id.topic_comment_num, "field 'topicCommentNum'", TextView.class);
        target.topicLikeNum = Utils.findRequiredViewAsType(source, R.id.topic_like_num, "field 'topicLikeNum'", TextView.class);
        target.topicShareNum = Utils.findRequiredViewAsType(source, R.id.topic_share_num, "field 'topicShareNum'", ImageView.class);
        target.commentListView = Utils.findRequiredViewAsType(source, R.id.topic_comment_list_view, "field 'commentListView'", RecyclerView.class);
        target.commentListRefresh = Utils.findRequiredViewAsType(source, R.id.comment_list_refresh, "field 'commentListRefresh'", BGARefreshLayout.class);
        // The untyped view is fetched first because it is needed both for the typed field and for
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.toClass_lin, "field 'toClassLin' and method 'onViewClicked'");
        target.toClassLin = Utils.castView(view, R.id.toClass_lin, "field 'toClassLin'", LinearLayout.class);
        this.view2131298998 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so onViewClicked is not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target means unbind already ran, which leads to the exception below.
        if (t != null) {
            t.back = null;
            t.report = null;
            t.classIcon = null;
            t.className = null;
            t.topicCommentNum = null;
            t.topicLikeNum = null;
            t.topicShareNum = null;
            t.commentListView = null;
            t.commentListRefresh = null;
            t.toClassLin = null;
            // Removing the listener drops the anonymous class's reference to the activity.
            this.view2131298998.setOnClickListener(null);
            this.view2131298998 = null;
            this.target =  null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
