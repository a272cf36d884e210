/*
 * Finds the exam content fragment's seventeen views by id in the inflated root and stores them in
 * the target's fields. unbind sets all of them back to null. Unlike the course detail binding, it
 * attaches no listeners, so unbind has only the fields to clear.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

/**
 * Typed on the fragment so a subclass can reuse the same field assignments.
 */
public class CourseExamContentFragment_ViewBinding<T extends CourseExamContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseExamContentFragment_ViewBinding(T target, View source) {
    // Kept until unbind so the fields can be cleared later. Null marks an already-unbound state.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different class, so the fragment's fields are never left null after construction.
    target.examTypeName = Utils.findRequiredViewAsType(source, R.id.exam_typeName, "field 'examTypeName'", TextView.class);
    target.examQuestionIndex = Utils.findRequiredViewAsType(source, R.id.exam_question_index, "field 'examQuestionIndex'", TextView.class);
    target.examTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.exam_totalquestionCount, "field 'examTotalquestionCount'", TextView.class);
    target.examQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.exam_question_content_tv, "field 'examQuestionContentTv'", TextView.class);
    target.examSubQuestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.exam_sub_question_recyclerview, "field 'examSubQuestionRecyclerview'", RecyclerView.class);
    target.examSplitviewRl = Utils.findRequiredViewAsType(source, R.id.exam_splitview_rl, "field 'examSplitviewRl'", RelativeLayout.class);
    target.examOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_option_recyclerView, "field 'examOptionRecyclerView'", RecyclerView.class);
    target.examAnswerEdit = Utils.findRequiredViewAsType(source, R.id.exam_answer_edit, "field 'examAnswerEdit'", EditText.class);
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    target.answerAnalysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'answerAnalysisContent'", TextView.class);
    target.answerExamPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'answerExamPointContent'", TextView.class);
    target.examAnswerLayout = Utils.findRequiredViewAsType(source, R.id.exam_answer_layout, "field 'examAnswerLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment drop its references to a view hierarchy that is being
    // torn down.
    target.examTypeName = null;
    target.examQuestionIndex = null;
    target.examTotalquestionCount = null;
    target.examQuestionContentTv = null;
    target.examSubQuestionRecyclerview = null;
    target.examSplitviewRl = null;
    target.examOptionRecyclerView = null;
    target.examAnswerEdit = null;
    target.examRightAnswer = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.answerAnalysisContent = null;
    target.answerExamPointContent = null;
    target.examAnswerLayout = null;

    // Cleared last so a repeat call is caught by the guard.
    this.target = null;
  }
}
