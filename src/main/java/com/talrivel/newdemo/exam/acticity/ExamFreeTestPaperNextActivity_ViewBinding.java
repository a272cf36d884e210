/*
 * Connects the four view fields of ExamFreeTestPaperNextActivity to their layout views and routes
 * the back and start-exam buttons to its onViewClicked. It keeps both button views so unbind can
 * detach their listeners. The constructor must run before the activity reads those fields, and
 * unbind undoes every assignment.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamFreeTestPaperNextActivity_ViewBinding<T extends ExamFreeTestPaperNextActivity> implements Unbinder {

    protected T target;
    private View freedomBackView;
    private View freedomBeginExamView;

    @UiThread
    public ExamFreeTestPaperNextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is absent or the
        // view has another type, so layout ids and field types must stay in step.
        target.freeExamRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_exam_RecyclerView, "field 'freeExamRecyclerView'", RecyclerView.class);
        target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
        target.examTotalNumSeek = Utils.findRequiredViewAsType(source, R.id.exam_totalNum_seek, "field 'examTotalNumSeek'", SeekBar.class);
        target.freeCardView = Utils.findRequiredViewAsType(source, R.id.free_card_view, "field 'freeCardView'", CardView.class);

        view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
        freedomBackView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread. Both buttons pass the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.freedom_begin_exam, "method 'onViewClicked'");
        freedomBeginExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.freeExamRecyclerView = null;
        target.examTotalNum = null;
        target.examTotalNumSeek = null;
        target.freeCardView = null;

        freedomBackView.setOnClickListener(null);
        freedomBackView = null;
        freedomBeginExamView.setOnClickListener(null);
        freedomBeginExamView = null;

        this.target = null;
    }
}
