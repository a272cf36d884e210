/*
 * Lists the knowledge points of one subject as a two-level expandable list; tapping a point starts
 * a practice exam on it. The subject id comes from the intent built by start, and initData and
 * reloadActivity send it to the presenter. showDataSuccess turns the response into level-one rows
 * with their child points and installs a fresh adapter each time. When the user taps a point,
 * onLoreIdClick asks the presenter to create the exam, and showPointExam opens the exam screen
 * with the result.
 */
package com.talrivel.newdemo.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.adapter.ExamSitesAdapter;
import com.talrivel.newdemo.exam.contract.ExamPracticeContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamSitesEntity;
import com.talrivel.newdemo.exam.presenter.ExamPracticePresenter;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamPracticeActivity extends BaseActivity<ExamPracticePresenter, ExamSitesEntity> implements ExamPracticeContract.View, ExamSitesAdapter.OnLoreIdClickListener {
    @BindView(R.id.exam_sites_back)
    ImageView examSitesBack;
    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;
    private ArrayList<MultiItemEntity> leveloneDatas;
    private ExamSitesAdapter examSitesAdapter;
    private LinearLayoutManager layoutManager;
    private String subjectId;
    private ExamPracticePresenter presenter;

    /**
     * Use this to launch the screen, because initData reads the subject id back under the same
     * "subjectId" key.
     */
    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, ExamPracticeActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the initial request with the subject id that initData saved.
        presenter.getExamPractice(String.valueOf(subjectId));
    }

    @Override
    public ExamPracticePresenter getPresenter() {
        // Also kept in the presenter field, which initView and reloadActivity use.
        presenter = new ExamPracticePresenter(this);
        return presenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Relies on getPresenter having set the presenter field. Otherwise this throws
        // NullPointerException.
        presenter.attachView(this, this);
        layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
    }

    @Override
    protected void initData() {
        subjectId = getIntent().getStringExtra("subjectId");
        // String.valueOf on a null subjectId yields the text "null", so a missing extra still
        // sends a request rather than failing here.
        presenter.getExamPractice(String.valueOf(subjectId));
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void applyResult() {

    }


    @Override
    public void showDataSuccess(ExamSitesEntity response) {

        ArrayList<MultiItemEntity> multiItemEntities = generateDatas(response);
        // A new adapter is built on every success, so earlier expand state and listeners are
        // discarded with the old one.
        examSitesAdapter = new ExamSitesAdapter(multiItemEntities);
        examSitesAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSitesAdapter);
        examSitesRecyclerView.setLayoutManager(layoutManager);
        // Opens every level-one row so all child points show without tapping.
        examSitesAdapter.expandAll();
    }

    /**
     * 生成数据
     *
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamSitesEntity response) {

        // The field is reused and cleared, so the list returned last time is emptied too before
        // refilling.
        if (leveloneDatas == null) leveloneDatas = new ArrayList<>();
        else leveloneDatas.clear();
        List<ExamSitesEntity.EntityBean> entity = response.getEntity();
        for (int i = 0; i < entity.size(); i++) {
            leveloneDatas.add(entity.get(i));
            // hasSubItem keeps children from being added twice if the same entity objects are
            // processed again. For example, a point with 3 son points gives one level-one row plus
            // 3 sub items, and a second pass adds none.
            if (entity.get(i).getSonLoresetPoint() != null && !entity.get(i).hasSubItem()) {
                for (int j = 0; j < entity.get(i).getSonLoresetPoint().size(); j++) {
                    entity.get(i).addSubItem(entity.get(i).getSonLoresetPoint().get(j));
                }
            }
        }
        return leveloneDatas;
    }


    @Override
    public void showPointExam(CreateCustomExamEntity response) {
        // The created exam entity from the response is passed on as is to the exam screen.
        ExamBeginAcitivity.start(this, response.getEntity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    public void onLoreIdClick(String loreId) {
        Log.i("wtf", "知识体系Id：" + loreId);
        // Sends both the tapped point id and the subject id from the intent. The exam is then
        // opened in showPointExam.
        mPresenter.startPointExam(loreId, subjectId);
    }

    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        finish();
    }
}
