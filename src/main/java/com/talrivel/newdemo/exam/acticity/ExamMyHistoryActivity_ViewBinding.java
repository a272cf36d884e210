/*
 * Connects ExamMyHistoryActivity's filter menu field to its layout view and routes the back button
 * to the activity's no-argument onViewClicked through a debouncing listener. It keeps the back
 * view so unbind can remove that listener. unbind clears the field, the listener and the target,
 * and throws if called a second time.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.widget.ExamFilterDropMenu;

public class ExamMyHistoryActivity_ViewBinding<T extends ExamMyHistoryActivity> implements Unbinder {

    protected T target;
    private View examHistoryBackView;

    @UiThread
    public ExamMyHistoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not an ExamFilterDropMenu, so
        // the activity can use this field without a null check.
        target.examHistoryFilterMenu = Utils.findRequiredViewAsType(source, R.id.examHistoryFilterMenu, "field 'examHistoryFilterMenu'", ExamFilterDropMenu.class);

        view = Utils.findRequiredView(source, R.id.exam_history_back, "method 'onViewClicked'");
        examHistoryBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.examHistoryFilterMenu = null;

        examHistoryBackView.setOnClickListener(null);
        examHistoryBackView = null;

        this.target = null;
    }
}
