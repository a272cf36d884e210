/*
 * Wires the views of ExamFreeTestPaperActivity. The constructor looks up each required view in
 * source, assigns eleven widget fields on target, and attaches a click listener to ten views that
 * all forward to target.onViewClicked. Those ten views are kept in fields so unbind can detach
 * their listeners; unbind then clears the widget fields and target, and a second call throws.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamFreeTestPaperActivity_ViewBinding<T extends ExamFreeTestPaperActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Each of these ten fields holds a view that got a click listener; they are read only in
     * unbind.
     */
    private View view2131297219;
    private View view2131297217;
    private View view2131297222;
    private View view2131297224;
    private View view2131297226;
    private View view2131298579;
    private View view2131298577;
    private View view2131298523;
    private View view2131299204;
    private View view2131299201;

    @UiThread
    public ExamFreeTestPaperActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field from the description string, when the id
        // is missing or the view has a different type.
        target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
        target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
        target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
        target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
        target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
        target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
        target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
        target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
        // The next-step view is both a field and a click target, so it is looked up once, cast for
        // the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
        target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
        view2131297219 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after an earlier debounced
        // click, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userSubjectName = Utils.findRequiredViewAsType(source, R.id.user_subject_name, "field 'userSubjectName'", TextView.class);
        target.userProgramName = Utils.findRequiredViewAsType(source, R.id.user_program_name, "field 'userProgramName'", TextView.class);
        // Views bound only for clicks have no field on target; the description string names just
        // the method.
        view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
        view2131297217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
        view2131297222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
        view2131297224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
        view2131297226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
        view2131298579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
        view2131298577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
        view2131298523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The subject and course rows use the same handler, and onViewClicked checks entity before
        // showing a picker.
        view = Utils.findRequiredView(source, R.id.user_subject_ll, "method 'onViewClicked'");
        view2131299204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_program_ll, "method 'onViewClicked'");
        view2131299201 = view;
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
        // A null target means unbind already ran, so a repeat call fails here instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the widget fields leaves the activity holding no views, so any later use of
        // them in the activity sees null.
        target.freeExamName = null;
        target.fromError = null;
        target.fromNeverDo = null;
        target.fromNothing = null;
        target.freeExamTime = null;
        target.questionTypeUnlimit = null;
        target.questionTypeRandom = null;
        target.questionCustom = null;
        target.freedomNextStep = null;
        target.userSubjectName = null;
        target.userProgramName = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131297217.setOnClickListener(null);
        view2131297217 = null;
        view2131297222.setOnClickListener(null);
        view2131297222 = null;
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
        view2131298579.setOnClickListener(null);
        view2131298579 = null;
        view2131298577.setOnClickListener(null);
        view2131298577 = null;
        view2131298523.setOnClickListener(null);
        view2131298523 = null;
        view2131299204.setOnClickListener(null);
        view2131299204 = null;
        view2131299201.setOnClickListener(null);
        view2131299201 = null;

        this.target = null;
    }
}
