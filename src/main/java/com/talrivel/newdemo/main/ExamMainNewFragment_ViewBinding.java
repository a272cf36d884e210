/*
 * Fills ExamMainNewFragment's bound view fields from the inflated layout, connects seven clickable
 * views to its onViewClicked, and reverses both in unbind. Each lookup throws at bind time if the
 * id is missing or the view has a different type. The seven private View fields exist so unbind
 * can clear the listeners. my_test has no fragment field and is held only here. The constructor
 * must run first, and unbind may run only once; a second call throws.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.newdemo.R;

public class ExamMainNewFragment_ViewBinding<T extends ExamMainNewFragment> implements Unbinder {
    /**
     * The bound fragment. unbind nulls it, and that null also marks that unbinding has already
     * happened.
     */
    protected T target;

    private View toSubjectMajorClickView;

    private View examTimeClickView;

    private View testSitesClickView;

    private View wrongTestClickView;

    private View freeGroupClickView;

    private View realTestClickView;

    private View myTestClickView;

    @UiThread
    public ExamMainNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the view and casts it in one step, failing with an
        // exception on a missing id or wrong type.
        target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
        target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
        View view;
        // The view is found once and then cast, so the toSubjectMajor field and the click listener
        // refer to the same instance.
        view = Utils.findRequiredView(source, R.id.to_subject_major, "field 'toSubjectMajor' and method 'onViewClicked'");
        target.toSubjectMajor = Utils.castView(view, R.id.to_subject_major, "field 'toSubjectMajor'", TextView.class);

        toSubjectMajorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The seven view ids bound here match the @OnClick list and the switch cases in
                // onViewClicked. An id without a case falls to default and the tap is ignored.
                target.onViewClicked(p0);
            }
        });

        target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
        target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
        target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
        target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
        target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
        // The layout's num view must be a TextView or binding throws.
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exam_time, "field \'exam_time\' and method \'onViewClicked\'");
        target.exam_time = Utils.castView(view, R.id.exam_time, "field \'exam_time\'", LinearLayout.class);

        examTimeClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.test_sites, "field \'test_sites\' and method \'onViewClicked\'");
        target.test_sites = Utils.castView(view, R.id.test_sites, "field \'test_sites\'", LinearLayout.class);

        testSitesClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.wrong_test, "field \'wrong_test\' and method \'onViewClicked\'");
        target.wrong_test = Utils.castView(view, R.id.wrong_test, "field \'wrong_test\'", LinearLayout.class);

        wrongTestClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.free_group, "field \'free_group\' and method \'onViewClicked\'");
        target.free_group = Utils.castView(view, R.id.free_group, "field \'free_group\'", LinearLayout.class);

        freeGroupClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.real_test, "field \'real_test\' and method \'onViewClicked\'");
        target.real_test = Utils.castView(view, R.id.real_test, "field \'real_test\'", LinearLayout.class);

        realTestClickView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // title_lin is bound as a field only and gets no click listener.
        target.title_lin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field \'title_lin\'", LinearLayout.class);
        // my_test is looked up only for its click; no fragment field holds it.
        myTestClickView = Utils.findRequiredView(source, R.id.my_test, "method 'onViewClicked'");
        myTestClickView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Calling unbind after the bindings were cleared throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field filled by the constructor, including title_lin, so the fragment no
        // longer holds those views.
        target.toolbarPublicBack = null;
        target.toolbarPublicTitle = null;
        target.toSubjectMajor = null;
        target.circleWaveview = null;
        target.examRightPercent = null;
        target.examTotalNum = null;
        target.examScore = null;
        target.examPaperNum = null;
        target.num = null;
        target.exam_time = null;
        target.test_sites = null;
        target.wrong_test = null;
        target.free_group = null;
        target.real_test = null;
        target.title_lin = null;

        // Each anonymous listener captures target. Removing the listeners stops the views from
        // keeping the fragment reachable.
        toSubjectMajorClickView.setOnClickListener(null);
        toSubjectMajorClickView = null;
        examTimeClickView.setOnClickListener(null);
        examTimeClickView = null;
        testSitesClickView.setOnClickListener(null);
        testSitesClickView = null;
        wrongTestClickView.setOnClickListener(null);
        wrongTestClickView = null;
        freeGroupClickView.setOnClickListener(null);
        freeGroupClickView = null;
        realTestClickView.setOnClickListener(null);
        realTestClickView = null;
        myTestClickView.setOnClickListener(null);
        myTestClickView = null;

        // target is cleared last, so the guard at the top sees null on any later call.
        this.target = null;
    }
}
