/*
 * Binds the views of an ExamAnalysisFragment layout to the fragment's fields and clears them
 * again. The constructor finds each id under source, casts the view to the field's type and
 * assigns it. Through ButterKnife's Utils, a missing view or one of another type fails right away
 * with IllegalStateException, and the message names the field. unbind nulls every field it set and
 * then its own target, so a second unbind throws. The constructor and unbind pair one to one and
 * are marked for the UI thread.
 */
package com.talrivel.newdemo.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

/**
 * Generic over T, so a subclass of ExamAnalysisFragment can be bound through this class; the
 * binder keeps only the target, not the views.
 */
public class ExamAnalysisFragment_ViewBinding<T extends ExamAnalysisFragment> implements Unbinder {
  /**
   * The bound fragment, non-null from construction until unbind; null afterwards is how unbind
   * detects a repeated call.
   */
  protected T target;

  @UiThread
  public ExamAnalysisFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup searches source by id, so source must be the inflated layout holding all 25
    // ids; the quoted text is used only in the exception message.
    target.analysisTypeName = Utils.findRequiredViewAsType(source, R.id.analysis_typeName, "field 'analysisTypeName'", TextView.class);
    target.analysisQuestionIndex = Utils.findRequiredViewAsType(source, R.id.analysis_question_index, "field 'analysisQuestionIndex'", TextView.class);
    target.analysisTotalquestionCount = Utils.findRequiredViewAsType(source, R.id.analysis_totalquestionCount, "field 'analysisTotalquestionCount'", TextView.class);
    target.analysisContentToolBar = Utils.findRequiredViewAsType(source, R.id.analysis_content_toolBar, "field 'analysisContentToolBar'", Toolbar.class);
    target.analysisQuestionContentTv = Utils.findRequiredViewAsType(source, R.id.analysis_question_content_tv, "field 'analysisQuestionContentTv'", TextView.class);
    target.examRightAnswer = Utils.findRequiredViewAsType(source, R.id.exam_right_answer, "field 'examRightAnswer'", TextView.class);
    target.userExamGrade = Utils.findRequiredViewAsType(source, R.id.user_exam_grade, "field 'userExamGrade'", TextView.class);
    // The answer_list id fills the rightAnswerList field, so id and field name differ here;
    // renaming either side must keep this pairing.
    target.rightAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'rightAnswerList'", RecyclerView.class);
    target.userAnswerList = Utils.findRequiredViewAsType(source, R.id.user_answer_list, "field 'userAnswerList'", RecyclerView.class);
    target.examIsRight = Utils.findRequiredViewAsType(source, R.id.exam_is_right, "field 'examIsRight'", ImageView.class);
    target.examRightAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_right_answer_ll, "field 'examRightAnswerLl'", LinearLayout.class);
    target.userExamGradeLayout = Utils.findRequiredViewAsType(source, R.id.user_exam_grade_layout, "field 'userExamGradeLayout'", LinearLayout.class);
    target.answerListLayout = Utils.findRequiredViewAsType(source, R.id.answer_list_layout, "field 'answerListLayout'", LinearLayout.class);
    target.userAnswerListLayout = Utils.findRequiredViewAsType(source, R.id.user_answer_list_layout, "field 'userAnswerListLayout'", LinearLayout.class);
    target.examYourAnswer = Utils.findRequiredViewAsType(source, R.id.exam_your_answer, "field 'examYourAnswer'", TextView.class);
    target.examYourIsRight = Utils.findRequiredViewAsType(source, R.id.exam_your_is_right, "field 'examYourIsRight'", ImageView.class);
    target.examYourAnswerLl = Utils.findRequiredViewAsType(source, R.id.exam_your_answer_ll, "field 'examYourAnswerLl'", LinearLayout.class);
    target.analysisContent = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'analysisContent'", TextView.class);
    target.examPointTitle = Utils.findRequiredViewAsType(source, R.id.exam_point_title, "field 'examPointTitle'", TextView.class);
    target.examPointContent = Utils.findRequiredViewAsType(source, R.id.exam_point_content, "field 'examPointContent'", TextView.class);
    // analysis_answerType_layout must be a NestedScrollView in the layout, or the cast check fails
    // while binding.
    target.analysisAnswerTypeLayout = Utils.findRequiredViewAsType(source, R.id.analysis_answerType_layout, "field 'analysisAnswerTypeLayout'", NestedScrollView.class);
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_recyclerView, "field 'analysisRecyclerView'", RecyclerView.class);
    // exam_score_user is bound as an EditText, the one editable view among these fields.
    target.examScoreUser = Utils.findRequiredViewAsType(source, R.id.exam_score_user, "field 'examScoreUser'", EditText.class);
    target.userInputScore = Utils.findRequiredViewAsType(source, R.id.user_input_score, "field 'userInputScore'", LinearLayout.class);
    target.examScoreTrunk = Utils.findRequiredViewAsType(source, R.id.exam_score_trunk, "field 'examScoreTrunk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below use one reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 25 fields the constructor set; a field added to the constructor must also be
    // cleared here.
    target.analysisTypeName = null;
    target.analysisQuestionIndex = null;
    target.analysisTotalquestionCount = null;
    target.analysisContentToolBar = null;
    target.analysisQuestionContentTv = null;
    target.examRightAnswer = null;
    target.userExamGrade = null;
    target.rightAnswerList = null;
    target.userAnswerList = null;
    target.examIsRight = null;
    target.examRightAnswerLl = null;
    target.userExamGradeLayout = null;
    target.answerListLayout = null;
    target.userAnswerListLayout = null;
    target.examYourAnswer = null;
    target.examYourIsRight = null;
    target.examYourAnswerLl = null;
    target.analysisContent = null;
    target.examPointTitle = null;
    target.examPointContent = null;
    target.analysisAnswerTypeLayout = null;
    target.analysisRecyclerView = null;
    target.examScoreUser = null;
    target.userInputScore = null;
    target.examScoreTrunk = null;

    // Cleared last, which drops this binder's reference to the fragment and arms the check above.
    this.target = null;
  }
}
