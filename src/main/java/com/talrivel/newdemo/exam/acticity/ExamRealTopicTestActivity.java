/*
 * Pages through real exam papers with subject, grade and sort filters, and handles enrolment and
 * exam entry per row. The filter menu supplies both the list and the pull-to-refresh view. The
 * filter callbacks, pull-to-refresh and reload all reset currentPage to 1 before requesting, while
 * load-more advances it. showDataSuccess replaces the data on page 1 and appends it otherwise. Row
 * clicks either open login, membership or order screens, or ask the presenter for a free order or
 * an exam. Answers come back through freeJoinSuccess and showTrueExam.
 */
package com.talrivel.newdemo.exam.acticity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.OpenMemberActivity;
import com.talrivel.newdemo.activity.SubmitOrderActivity;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.exam.adapter.ExamRealTestAdapter;
import com.talrivel.newdemo.exam.contract.ExamRealTopicContract;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamListEntity;
import com.talrivel.newdemo.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.ExamFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity> implements ExamRealTopicContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.examFilterMenu)
    ExamFilterDropMenu examFilterMenu;

    private RecyclerView examListView;
    private SwipeRefreshLayout examRefresh;
    /**
     * Page currently requested. It is sent as text, and showDataSuccess uses it to choose between
     * replacing and appending.
     */
    private int currentPage = 1;
    private ExamRealTestAdapter realTestAdapter;
    /**
     * Current filter choices. They are null until the user picks one and are sent with every list
     * request.
     */
    private String disciplineId, gradeId, sort;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.examFilterMenu);
    }

    @Override
    protected void reloadActivity() {
        // Restarts from page 1 and keeps the filters already chosen.
        currentPage = 1;
        mPresenter.getExamListData(String.valueOf(currentPage), sort, null, gradeId, disciplineId);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public ExamRealTopicPresenter getPresenter() {
        return new ExamRealTopicPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        examListView = examFilterMenu.getListView();
        examRefresh = examFilterMenu.getRefreshView();
        examListView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) examListView.getItemAnimator()).setSupportsChangeAnimations(false);
        examFilterMenu.setOnFilterListener(new ExamFilterDropMenu.OnFilterListener() {
            @Override
            public void onSubjectFilter(String id) {
                disciplineId = id;
                examRefresh.setRefreshing(true);
                currentPage = 1;
                mPresenter.getExamListData(String.valueOf(currentPage), sort, null, gradeId, disciplineId);
            }

            @Override
            public void onGradeFilter(String id) {
                gradeId = id;
                examRefresh.setRefreshing(true);
                currentPage = 1;
                mPresenter.getExamListData(String.valueOf(currentPage), sort, null, gradeId, disciplineId);
            }

            @Override
            public void onSortFilter(String sort) {
                // The parameter hides the field, so the outer instance is named explicitly; the
                // request below passes the same value.
                ExamRealTopicTestActivity.this.sort = sort;
                examRefresh.setRefreshing(true);
                currentPage = 1;
                mPresenter.getExamListData(String.valueOf(currentPage), sort, null, gradeId, disciplineId);
            }
        });
    }

    @Override
    protected void initData() {
        examRefresh.setColorSchemeResources(R.color.main_color);
        realTestAdapter = new ExamRealTestAdapter(R.layout.item_exam_real);
        realTestAdapter.setOnItemChildClickListener(this);
        examListView.setAdapter(realTestAdapter);
        // For example, with page 2 shown, scrolling to the end sets currentPage to 3 and requests
        // page 3 with the current filters.
        realTestAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getExamListData(String.valueOf(currentPage), sort, null, gradeId, disciplineId);
        }, examListView);
        examRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getExamListData(String.valueOf(currentPage), sort, null, gradeId, disciplineId);
        });
        // The spinner is shown before the first page is requested, and the grade request runs
        // alongside it to fill the filter menu.
        examRefresh.setRefreshing(true);
        mPresenter.getClassGrade();
        mPresenter.getExamListData(String.valueOf(currentPage), sort, null, gradeId, disciplineId);
    }

    @Override
    public void applyResult() {
        // Stops the refresh spinner.
        examRefresh.setRefreshing(false);
    }

    @Override
    public void showDataError(String message) {
        examRefresh.setRefreshing(false);
        // Undoes the increment from load-more, so a failed request for page 3 leaves currentPage
        // at 2 and the next load-more asks for page 3 again.
        currentPage--;
        realTestAdapter.loadMoreFail();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDataSuccess(ExamListEntity response) {
        examRefresh.setRefreshing(false);
        //根据是否开启印章来判断是否显示印章
        DemoApplication.sealSwitch = response.getSealSwitch();
        // The empty view is created once, on the first successful response, and reused afterwards.
        if (realTestAdapter.getEmptyView() == null) {
            realTestAdapter.setEmptyView(R.layout.download_empty_layout, examListView);
            TextView emptyTv = realTestAdapter.getEmptyView().findViewById(R.id.emptyTv);
            emptyTv.setText("暂无试卷");
        }
        if (currentPage == 1) {
            // Page 1 replaces the list, so a refresh or filter change drops the rows from earlier
            // pages.
            realTestAdapter.setNewData(response.getEntity().getList());
        } else {
            realTestAdapter.addData(response.getEntity().getList());
        }
        // loadMoreEnd stops further load-more calls once the server reports no next page.
        if (response.getEntity().isHasNextPage()) {
            realTestAdapter.loadMoreComplete();
        } else {
            realTestAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setClassGrade(ClassGradeEntity response) {
        // The sort labels are fixed here rather than loaded, in the order the menu shows them.
        List<String> sortList = new ArrayList<>();
        sortList.add("综合排序");
        sortList.add("上架时间");
        sortList.add("价格最高");
        sortList.add("价格最低");
        List<ClassGradeEntity.DisciplineListBean> disciplineData = new ArrayList<>();
        // An "all" entry with id 0 is put first in the subject and grade lists, ahead of the
        // server's entries.
        ClassGradeEntity.DisciplineListBean userDisciplineListBeanAll = new ClassGradeEntity.DisciplineListBean();
        userDisciplineListBeanAll.setDisciplineName("全部");
        userDisciplineListBeanAll.setId(0);
        disciplineData.add(userDisciplineListBeanAll);
        disciplineData.addAll(response.getDisciplineList());
        List<ClassGradeEntity.GradeListBean> gradeData = new ArrayList<>();
        ClassGradeEntity.GradeListBean userGradeListBeanAll = new ClassGradeEntity.GradeListBean();
        userGradeListBeanAll.setGradeName("全部");
        userGradeListBeanAll.setId(0);
        gradeData.add(userGradeListBeanAll);
        gradeData.addAll(response.getGradeList());
        examFilterMenu.setFilterData(disciplineData,gradeData,sortList);
    }

    @OnClick({R.id.real_topic_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.real_topic_back) {
            finish();
        }
    }

    @Override
    public void showTrueExam(CreateCustomExamEntity response) {
        ExamBeginAcitivity.start(this, response.getEntity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //未登录
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            // Reads the row's data only for a logged-in user; the clicked child's id then picks
            // the action.
            ExamListEntity.EntityBean.ListBean listBean = (ExamListEntity.EntityBean.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.open_member:
                    startActivity(OpenMemberActivity.class);
                    break;
                case R.id.buy_now:
                    // The button's label, not the row data, decides between a paid order and a
                    // free enrolment.
                    Button buttonView = (Button) adapter.getViewByPosition(examListView, position, R.id.buy_now);
                    String btnTxt = buttonView.getText().toString();
                    // For a paid order, the exam id and order type go to the order screen in a
                    // bundle.
                    if (btnTxt.equals("立即报名")){
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.EXAM_TRUE_ID,listBean.getId());
                        bundle.putString(Constant.ORDER_TYPE_KEY,Constant.ORDER_EXAM);
                        startActivity(SubmitOrderActivity.class,bundle);
                    }else{
                        // The order key joins exam id, order type and 1 with dashes, for example
                        // exam 12 gives "12-" + ORDER_EXAM + "-1". position is passed along so
                        // freeJoinSuccess can update that row.
                        mPresenter.createFreeOrder(String.valueOf(listBean.getExamBuyStatus().getRecordId()),
                                listBean.getExamBuyStatus().getPayType(),listBean.getId()+"-"+ Constant.ORDER_EXAM+"-1","APP",position);
                    }
                    break;
                //进入考试
                case R.id.exam_now_in:
                    mPresenter.startTrueExam(String.valueOf(listBean.getId()));
                    break;
            }
        }
    }

    @Override
    public void freeJoinSuccess(String message, boolean result,int position) {
        if (result){
            // getItem returns null when the position is outside the current data.
            ExamListEntity.EntityBean.ListBean listBeans= realTestAdapter.getItem(position);
            if (listBeans!=null){
                // A new status object replaces the old one, so only the buy and free-price flags
                // are set on it and its other fields keep their defaults.
                ExamListEntity.EntityBean.ListBean.ExamBuyStatusBean examBuyStatusBean = new ExamListEntity.EntityBean.ListBean.ExamBuyStatusBean();
                examBuyStatusBean.setBuy(true);
                examBuyStatusBean.setFreePriceBut(true);
                listBeans.setExamBuyStatus(examBuyStatusBean);
                realTestAdapter.notifyItemChanged(position);// 更新该条目
            }
        }else{
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
