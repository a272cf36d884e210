/*
 * Opens a wrong-question practice exam for one subject. The subject id comes from the launching
 * intent, and the presenter is asked to create the exam with that id and the static login token
 * from DemoApplication. showErrorExam then passes the created exam's entity to ExamBeginAcitivity
 * and closes this screen. The presenter field is only assigned inside getPresenter, so initView,
 * initData and reloadActivity all need that call to have happened first.
 */
package com.talrivel.newdemo.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.contract.ExamErrorTestContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.QuestionContentEntity;
import com.talrivel.newdemo.exam.presenter.ExamErrorTestPresenter;

/**
 * 错题练习:生成错题试卷后进入答题
 */
public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter, QuestionContentEntity> implements ExamErrorTestContract.View {

    @BindView(R.id.exam_error_test_back)
    ImageView examErrorTestBack;

    private ExamErrorTestPresenter presenter;
    private String subjectId;

    /**
     * The extra key must stay "subjectId", the same key initData reads back.
     */
    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_error_test;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_error_test_content);
    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        presenter = new ExamErrorTestPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        examErrorTestBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        subjectId = getIntent().getStringExtra("subjectId");
        presenter.startErrorExam(subjectId, DemoApplication.userLoginToken);
    }

    /**
     * Retries with the subject id saved by initData rather than reading the intent again.
     */
    @Override
    protected void reloadActivity() {
        presenter.startErrorExam(subjectId, DemoApplication.userLoginToken);
    }

    /**
     * Finishing right after starting the exam drops this screen from the back stack, so leaving
     * the exam does not come back here.
     */
    @Override
    public void showErrorExam(CreateCustomExamEntity createCustomExamEntity) {
        ExamBeginAcitivity.start(this, createCustomExamEntity.getEntity());
        finish();
    }
}
