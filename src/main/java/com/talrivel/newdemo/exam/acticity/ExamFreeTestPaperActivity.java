/*
 * Collects the settings for a self-assembled exam paper (name, question source, answer time and
 * question type), then either starts the exam at once or hands the settings on to
 * ExamFreeTestPaperNextActivity. On start, initView asks the presenter for the user's subjects.
 * showUserCustomSubject then fills in the default subject and course, builds the two option
 * pickers, and shows the record popup when a "custom" extra arrived. The pickers and onViewClicked
 * share entity, subjectPos, hasCourse, professionId and subjectId, which checkAndSendData joins as
 * "professionId,subjectId". getParameterJson writes every form value into the one questionEntity,
 * which is both serialized for the presenter and passed in the bundle.
 */
package com.talrivel.newdemo.exam.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.contract.ExamFreeRecordContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.CustomQuestionEntity;
import com.talrivel.newdemo.exam.entity.ExamSelectSubject;
import com.talrivel.newdemo.exam.entity.GroupExamRecordEntity;
import com.talrivel.newdemo.exam.presenter.ExamFreeRecordPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.StringUtils;
import com.talrivel.newdemo.widget.GroupExamRecordPop;

import java.util.List;

public class ExamFreeTestPaperActivity extends BaseActivity<ExamFreeRecordPresenter, GroupExamRecordEntity> implements ExamFreeRecordContract.View, GroupExamRecordPop.OnRecordClickListener {


    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    /**
     * Popup offered after the subjects load when a "custom" extra is present, or when
     * showDataSuccess gets an entity; a click on it runs onRecordClick.
     */
    private GroupExamRecordPop groupExamRecordPop;
    /**
     * Created once per initView and changed on every submit, so each submission overwrites the
     * values of the one before it.
     */
    private CustomQuestionEntity questionEntity;
    /**
     * Raw string from the "custom" intent extra; onRecordClick sends it to the presenter
     * unchanged, and a non-empty value opens the popup once the subjects arrive.
     */
    private String custom;
    @BindView(R.id.user_subject_name)
    TextView userSubjectName;
    @BindView(R.id.user_program_name)
    TextView userProgramName;
    private OptionsPickerView subjectPickerView;
    private OptionsPickerView programPickerView;
    /**
     * Subject list from the presenter; it stays null until showUserCustomSubject runs, and
     * onViewClicked checks this before opening either picker.
     */
    private List<ExamSelectSubject.EntityBean> entity;
    /**
     * Index into entity of the chosen subject; it starts at 0, which matches the defaults taken
     * from entity.get(0).
     */
    private int subjectPos;
    /**
     * True only while the current subject has at least one child course; it gates the course
     * picker.
     */
    private boolean hasCourse;
    /**
     * Id of the chosen course; it is set to null when the picker switches to a subject with no
     * courses.
     */
    private String subjectId;
    private String professionId;
    private ExamFreeRecordPresenter examFreeRecordPresenter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_custom_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public ExamFreeRecordPresenter getPresenter() {
        // A new presenter is created and stored on each call; initView uses the stored field, so
        // getPresenter must run before initView.
        examFreeRecordPresenter = new ExamFreeRecordPresenter(this);
        return examFreeRecordPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        questionEntity = new CustomQuestionEntity();
        examFreeRecordPresenter.attachView(this, this);
        // The reply arrives in showUserCustomSubject, which builds the pickers, so they do not
        // exist before then.
        examFreeRecordPresenter.getExamFreeCustomSubject();
        // These defaults (wrong-question source and unlimited question type) match the start label
        // set below, because unlimited leads straight to the exam.
        fromError.setChecked(true);
        questionTypeUnlimit.setChecked(true);
        freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
        groupExamRecordPop = new GroupExamRecordPop(this);
        groupExamRecordPop.setOnRecordClickListener(this);
        // With no extras, custom stays null and showUserCustomSubject does not open the popup.
        if (getIntent().getExtras() != null) {
            custom = getIntent().getExtras().getString("custom");
        }
    }

    @Override
    public void showDataSuccess(GroupExamRecordEntity entity) {
        // The popup opens only when the returned entity reports isEntity as true.
        if (entity.isEntity()) {
            groupExamRecordPop.showPopupWindow();
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @OnClick({R.id.freedom_back, R.id.from_error_ll, R.id.from_never_do_ll, R.id.from_nothing_ll, R.id.question_type_unlimit_ll, R.id.question_type_random_ll, R.id.question_custom_ll, R.id.freedom_next_step, R.id.user_subject_ll, R.id.user_program_ll})
    public void onViewClicked(View view) {
        // The three source rows and the three question-type rows each act as a radio group that
        // can also be fully cleared. Tapping a checked row unchecks it; tapping an unchecked row
        // checks it and clears the other two. For example, tapping the never-done row while the
        // error row is checked leaves only never-done checked.
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_next_step:
                checkAndSendData();
                break;
            case R.id.from_error_ll:
                if (fromError.isChecked()) {
                    fromError.setChecked(false);
                } else {
                    fromError.setChecked(true);
                    fromNeverDo.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_never_do_ll:
                if (fromNeverDo.isChecked()) {
                    fromNeverDo.setChecked(false);
                } else {
                    fromNeverDo.setChecked(true);
                    fromError.setChecked(false);
                    fromNothing.setChecked(false);
                }
                break;
            case R.id.from_nothing_ll:
                if (fromNothing.isChecked()) {
                    fromNothing.setChecked(false);
                } else {
                    fromNothing.setChecked(true);
                    fromError.setChecked(false);
                    fromNeverDo.setChecked(false);
                }
                break;
            // The button shows the start label only while unlimited is checked; every other state,
            // including none checked, shows the next label.
            case R.id.question_type_unlimit_ll:
                if (questionTypeUnlimit.isChecked()) {
                    questionTypeUnlimit.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeUnlimit.setChecked(true);
                    questionTypeRandom.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_start_paper));
                }
                break;
            case R.id.question_type_random_ll:
                if (questionTypeRandom.isChecked()) {
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionTypeRandom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
            case R.id.question_custom_ll:
                if (questionCustom.isChecked()) {
                    questionCustom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                } else {
                    questionCustom.setChecked(true);
                    questionTypeUnlimit.setChecked(false);
                    questionTypeRandom.setChecked(false);
                    freedomNextStep.setText(getResources().getString(R.string.exam_free_paper_next));
                }
                break;
            case R.id.user_subject_ll:
                // The pickers are built only once the subjects have loaded, so this null check
                // stops a picker from being shown before it exists.
                if (entity != null) {
                    subjectPickerView.show();
                }
                break;
            case R.id.user_program_ll:
                // The course picker also needs the current subject to have courses.
                if (entity != null && hasCourse) {
                    programPickerView.show();
                }
                break;
        }
    }

    private void checkAndSendData() {
        // The checks run in order, and the first one that fails shows a toast and returns before
        // anything is sent.
        String freeExamNameContent = freeExamName.getText().toString().trim();
        if (TextUtils.isEmpty(freeExamNameContent)) {
            showShortToast("试卷名称不能为空!");
            return;
        }
        // A name is rejected when StringUtils.signTextLength gives more than 20.
        if (StringUtils.signTextLength(freeExamNameContent) > 20) {
            showShortToast("试卷名称不能超过20字");
            return;
        }
        if (!fromError.isChecked() && !fromNeverDo.isChecked() && !fromNothing.isChecked()) {
            showShortToast("试卷来源必须选择一项!");
            return;
        }
        // The source rows are mutually exclusive, so at most one box is checked and each later
        // line overrides the one before. Codes: error 1, never-done 2, nothing 3. For example,
        // with only nothing checked the value goes 0, 0, 3 and ends as 3.
        int fromType = fromError.isChecked() ? 1 : 0;
        fromType = fromNeverDo.isChecked() ? 2 : fromType;
        fromType = fromNothing.isChecked() ? 3 : fromType;
        String freeExamTimeContent = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(freeExamTimeContent)) {
            showShortToast("请设置答题时间!");
            return;
        }
        // A time from 0 to 180 inclusive is accepted: 180 passes and 181 shows the toast.
        int freeExamTimeInt = Integer.parseInt(freeExamTimeContent);
        if (freeExamTimeInt < 0 || freeExamTimeInt > 180) {
            showShortToast("请设置正确的答题时间!");
            return;
        }
        if (!questionTypeUnlimit.isChecked() && !questionTypeRandom.isChecked() && !questionCustom.isChecked()) {
            showShortToast("题型与题量必须选择一项!");
            return;
        }
        // Compose codes: custom 1, random 2, unlimited 3, chosen by the same override pattern as
        // fromType.
        int composeValue = questionCustom.isChecked() ? 1 : 0;
        composeValue = questionTypeRandom.isChecked() ? 2 : composeValue;
        composeValue = questionTypeUnlimit.isChecked() ? 3 : composeValue;
        // Unlimited sends the JSON to the presenter straight away, and the created exam comes back
        // through showExam. The other types call getParameterJson only to fill questionEntity,
        // which is then bundled under Constant.EXAM_GROUP_KEY for the next screen.
        if (composeValue == 3) {
            // The subject ids are sent as "professionId,subjectId"; for example, ids 12 and 34
            // give "12,34".
            String getJson = getParameterJson(freeExamNameContent, fromType, professionId + "," + subjectId, freeExamTimeInt, composeValue);
            Log.i("wtf", "自由组卷规则Json：" + getJson);
            mPresenter.startExamFreeCustom(getJson);
        } else {
            getParameterJson(freeExamNameContent, fromType, professionId + "," + subjectId, freeExamTimeInt, composeValue);
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, questionEntity);
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);
        }
    }

    /**
     * Fills questionEntity with string values and replaces its compose bean on each call, then
     * serializes the whole entity with Gson, so any other field already set on it also goes into
     * the JSON.
     */
    private String getParameterJson(String examName, int source, String professionIds, int answerTime, int compose) {
        questionEntity.setExamName(examName);
        questionEntity.setSource(String.valueOf(source));
        questionEntity.setAnswerTime(String.valueOf(answerTime));
        questionEntity.setSubjectIds(professionIds);
        CustomQuestionEntity.ComposeBean composeBean = new CustomQuestionEntity.ComposeBean();
        composeBean.setValue(String.valueOf(compose));
        questionEntity.setCompose(composeBean);
        Gson gson = new Gson();
        return gson.toJson(questionEntity);
    }

    @Override
    public void onRecordClick() {
        // The request body is the intent's custom string as it stands, not one built from the
        // form.
        mPresenter.startExamFreeCustom(custom);
        groupExamRecordPop.dismiss();
    }

    @Override
    public void showUserCustomSubject(ExamSelectSubject examSelectSubject) {
        // The defaults come from the first subject and its first child course.
        entity = examSelectSubject.getEntity();
        if (entity != null && !entity.isEmpty()) {
            String subjectValue = entity.get(0).getSubjectName();
            userSubjectName.setText(subjectValue);
            // subjectId is set here only when the first subject has a course; otherwise it keeps
            // its earlier value.
            if (entity.get(0).getChildSubjectList().size() > 0) {
                String programValue = entity.get(0).getChildSubjectList().get(0).getSubjectName();
                userProgramName.setText(programValue);
                subjectId = String.valueOf(entity.get(0).getChildSubjectList().get(0).getId());
                hasCourse = true;
            } else {
                hasCourse = false;
            }
            professionId = String.valueOf(entity.get(0).getId());
        } else {
            hasCourse = false;
        }
        // Both pickers read entity and subjectPos while being built, so they must be created after
        // both are set above.
        initCustomPicker();
        initCustomProgramPicker();
        if (!TextUtils.isEmpty(custom)) {
            groupExamRecordPop.showPopupWindow();
        }
    }

    @Override
    public void showExam(CreateCustomExamEntity createCustomExamEntity) {
        // Closing this screen after opening the exam means Back does not return to the form.
        ExamBeginAcitivity.start(this, createCustomExamEntity.getEntity());
        finish();
    }

    private void initCustomPicker() {
        // 专业选择器
        subjectPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only a different subject is handled, so confirming the current one (index 0 on
                // first load) leaves the course and ids as they were.
                if (subjectPos != options1) {
                    subjectPos = options1;
                    userSubjectName.setText(entity.get(options1).getSubjectName());

                    // 如果专业下的课程不为空
                    if (entity.get(subjectPos).getChildSubjectList() != null
                            && !entity.get(subjectPos).getChildSubjectList().isEmpty()) {
                        // 刷新专业的次级课程选择器
                        programPickerView.setPicker(entity.get(subjectPos).getChildSubjectList());
                        // 为课程赋值默认选择器默认选择
                        userProgramName.setText(entity.get(subjectPos).getChildSubjectList().get(0).getSubjectName());
                        // 刷新当前选中专业和次级课程id
                        professionId = String.valueOf(entity.get(subjectPos).getId());
                        subjectId = String.valueOf(entity.get(subjectPos).getChildSubjectList().get(0).getId());
                        hasCourse = true;
                    } else {
                        // A subject with no courses sets subjectId to null, and hasCourse set to
                        // false stops onViewClicked from opening the course picker.
                        professionId = String.valueOf(entity.get(subjectPos).getId());
                        subjectId = null;
                        hasCourse = false;
                        userProgramName.setText("该专业下没有课程");
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.subject_cancel);
                        final TextView tvOK = v.findViewById(R.id.subject_ok);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                subjectPickerView.dismiss();
                            }
                        });
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel position to the
                                // onOptionsSelect listener above before the picker closes; Cancel
                                // only closes it.
                                subjectPickerView.returnData();
                                subjectPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        subjectPickerView.setPicker(entity);
    }

    private void initCustomProgramPicker() {
        programPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the child list of the subject at subjectPos, the same list that
                // the subject listener last gave this picker.
                String itemValue = entity.get(subjectPos).getChildSubjectList().get(options1).getSubjectName();
                subjectId = String.valueOf(entity.get(subjectPos).getChildSubjectList().get(options1).getId());
                userProgramName.setText(itemValue);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_program_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.program_cancel);
                        final TextView tvOK = v.findViewById(R.id.program_ok);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                programPickerView.dismiss();
                            }
                        });
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                programPickerView.returnData();
                                programPickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        // 没有专业数据时不填充课程选择器
        if (entity != null && !entity.isEmpty()) {
            // On first load subjectPos is 0, so the picker starts with the first subject's
            // courses.
            programPickerView.setPicker(entity.get(subjectPos).getChildSubjectList());
        }
    }
}
