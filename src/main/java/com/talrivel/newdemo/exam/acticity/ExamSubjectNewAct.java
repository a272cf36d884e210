/*
 * Shows the same grouped subject list as the practice picker, loaded through ExamSitesPresenter.
 * Here, picking an item sends the choice back to the server instead of opening another screen. The
 * presenter is created in getPresenter(), attached in initView(), and queried in initData() and
 * reloadActivity(). A pick calls setSubject(). The presenter's reply arrives in
 * showSetSubjectSuccess(), which either closes the screen with RESULT_OK or shows the server's
 * message and stays open.
 */
package com.talrivel.newdemo.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.exam.adapter.ExamSubjectAdapter;
import com.talrivel.newdemo.exam.contract.ExamSitesContract;
import com.talrivel.newdemo.exam.entity.ExamSelectSubject;
import com.talrivel.newdemo.exam.presenter.ExamSitesPresenter;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectNewAct extends BaseActivity<ExamSitesPresenter, ExamSelectSubject>
        implements ExamSitesContract.View, ExamSubjectAdapter.OnLoreIdClickListener {


    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ExamSubjectAdapter examSubjectAdapter;
    private LinearLayoutManager manager;
    private ArrayList<MultiItemEntity> leveloneDatas;
    private Bundle bundle;
    private ExamSitesPresenter examSitesPresenter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExamSubjectNewAct.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        examSitesPresenter.getExamSubject();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        // initView(), initData(), reloadActivity() and onLoreIdClick() all use this field, so they
        // rely on this method having run before them.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }

    @Override
    protected void initView() {
        bundle = new Bundle();
        examSitesPresenter.attachView(this, this);

        // Built once here and attached to the RecyclerView on each successful load.
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        tvTitle.setText("选择专业");
    }

    @Override
    protected void initData() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public void showDataSuccess(ExamSelectSubject data) {
        //将专业列表设置到适配器
        ArrayList<MultiItemEntity> leveloneDatas = generateDatas(data);
        // Every successful load creates a new adapter and registers this activity as its click
        // listener again, replacing the previous list.
        examSubjectAdapter = new ExamSubjectAdapter(leveloneDatas);
        examSubjectAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSubjectAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        //设置全部展开专业列表
        examSubjectAdapter.expandAll();
    }

    /**
     * 将专业划分为专业组
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamSelectSubject data) {
        // The field list is reused and cleared on later calls, so the returned list is always this
        // same object and holds only top-level groups.
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();

        } else {
            leveloneDatas.clear();
        }
        List<ExamSelectSubject.EntityBean> entity = data.getEntity();
        for (int i = 0; i < entity.size(); i++) {
            leveloneDatas.add(entity.get(i));
            // Sub items are attached only to groups that have none yet, so reloading the same
            // entities adds no duplicates. For example, 2 children produce 2 sub items, which show
            // once expandAll() runs.
            if (entity.get(i).getChildSubjectList() != null && !entity.get(i).hasSubItem()) {
                for (int subItem = 0; subItem < entity.get(i).getChildSubjectList().size(); subItem++) {
                    entity.get(i).addSubItem(entity.get(i).getChildSubjectList().get(subItem));
                }
            }
        }
        return leveloneDatas;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void showSetSubjectSuccess(ExamSelectSubject entity) {
        // On success the screen finishes and hands RESULT_OK back to its caller. On failure the
        // server message is toasted with 0 as the duration argument, and the user can pick again.
        if (entity.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.show(entity.getMessage(), 0);
        }
    }

    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoreIdClick(int position, int lorenum) {
        // Both ids go to the presenter as decimal strings. For example, position 2 and lorenum 15
        // become setSubject("2", "15"). The outcome comes back in showSetSubjectSuccess().
        examSitesPresenter.setSubject(position + "", lorenum + "");
    }
}
