/*
 * Binds views from a ClassroomLiveFeedbackFragment layout to the fragment's fields, sends clicks
 * on eight views to its onViewClicked, and undoes both in unbind. The constructor finds each view
 * in the source hierarchy by resource id and casts the typed ones. It also keeps a private
 * reference to every clickable view so its listener can be removed later. Each listener is
 * ButterKnife's DebouncingOnClickListener, which filters rapid repeated clicks before they reach
 * the fragment. The constructor must run before unbind, and unbind may run only once: a second
 * call throws because target is already null.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class ClassroomLiveFeedbackFragment_ViewBinding<T extends ClassroomLiveFeedbackFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that null also serves as
     * the flag that unbinding has already happened.
     */
    protected T target;

    /**
     * Clickable views are kept only so unbind can detach their listeners. Five of them
     * (rb_feedback, rb_share, rb_consult, advisory and question) have no fragment field and are
     * reachable only through these fields.
     */
    private View downloadRbtView;

    private View feedbackRbtView;

    private View shareRbtView;

    private View rbFeedbackView;

    private View rbShareView;

    private View rbConsultView;

    private View advisoryView;

    private View questionRbtView;

    @UiThread
    public ClassroomLiveFeedbackFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type. A layout change that drops or retypes a view therefore fails at bind
        // time instead of leaving a null field.
        target.llBelow = Utils.findRequiredViewAsType(source, R.id.include_ll_below, "field 'llBelow'", LinearLayout.class);
        target.allFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_feedback_recyclerView, "field 'allFeedbackRecyclerView'", RecyclerView.class);
        View view;
        // A view that is both a field and a click source is looked up once and then cast, so the
        // field and the listener share the same instance. The message string names both uses and
        // is used for the error text.
        view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field \'courseDetailDirectoryDownloadRbt\' and method \'onViewClicked\'");
        target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field \'courseDetailDirectoryDownloadRbt\'", RadioButton.class);

        downloadRbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this one handler; the fragment tells them apart by
                // the id of p0.
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field \'courseDetailDirectoryFeedbackRbt\' and method \'onViewClicked\'");
        target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field \'courseDetailDirectoryFeedbackRbt\'", RadioButton.class);

        feedbackRbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field \'courseDetailDirectoryShareRbt\' and method \'onViewClicked\'");
        target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field \'courseDetailDirectoryShareRbt\'", RadioButton.class);

        shareRbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.courseDeailFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.course_deail_feedback_refresh, "field 'courseDeailFeedbackRefresh'", BGARefreshLayout.class);
        // The radioGroup field is bound to R.id.ll_top, so the layout's ll_top view must be a
        // RadioGroup or binding throws.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'radioGroup'", RadioGroup.class);
        // This view is looked up only to receive the click; no fragment field holds it.
        rbFeedbackView = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
        rbFeedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        rbShareView = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
        rbShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        rbConsultView = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
        rbConsultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        advisoryView = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
        advisoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        questionRbtView = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
        questionRbtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again after the bindings are cleared throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields releases its references to the view tree, so the fragment
        // no longer holds those views.
        target.llBelow = null;
        target.allFeedbackRecyclerView = null;
        target.courseDetailDirectoryDownloadRbt = null;
        target.courseDetailDirectoryFeedbackRbt = null;
        target.courseDetailDirectoryShareRbt = null;
        target.courseDeailFeedbackRefresh = null;
        target.radioGroup = null;

        // Each listener is removed before its reference is dropped. Every anonymous listener
        // captures target, so a listener left on a view would keep the fragment reachable through
        // that view.
        downloadRbtView.setOnClickListener(null);
        downloadRbtView = null;
        feedbackRbtView.setOnClickListener(null);
        feedbackRbtView = null;
        shareRbtView.setOnClickListener(null);
        shareRbtView = null;
        rbFeedbackView.setOnClickListener(null);
        rbFeedbackView = null;
        rbShareView.setOnClickListener(null);
        rbShareView = null;
        rbConsultView.setOnClickListener(null);
        rbConsultView = null;
        advisoryView.setOnClickListener(null);
        advisoryView = null;
        questionRbtView.setOnClickListener(null);
        questionRbtView = null;

        // target is cleared last, so the guard at the top of unbind sees null on any later call.
        this.target = null;
    }
}
