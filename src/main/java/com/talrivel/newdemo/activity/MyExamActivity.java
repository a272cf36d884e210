/*
 * Lists the user's exams in pages and lets the user filter them by subject, grade and sort order
 * through ExamFilterDropMenu, which also supplies the list view and the refresh view. Every list
 * request sends the current gradeId, disciplineId, sort, localUserId and currentPage to the
 * presenter. Refresh, filter changes and reload reset currentPage to 1, load-more increments it,
 * and an error steps it back; setMyExamList then replaces or appends rows based on it. Row buttons
 * either join an exam through freeJoin or start one through examStart, and both results come back
 * here as callbacks.
 */
package com.talrivel.newdemo.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MyExamListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.MyExamContract;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.entity.MyExamEntity;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.presenter.MyExamPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.ExamFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

public class MyExamActivity extends BaseActivity<MyExamPresenter, MyExamEntity> implements MyExamContract.View {

	@BindView(R.id.myExamBack)
	ImageView myExamBack;
	@BindView(R.id.myExamFilterMenu)
	ExamFilterDropMenu myExamFilterMenu;
	private RecyclerView myExamListView;
	private SwipeRefreshLayout myExamRefresh;
	private int currentPage = 1;
	private MyExamListAdapter classAdapter;
	/**
	 * The three filter values start as null and are sent as they are until the menu reports a
	 * choice.
	 */
	private String gradeId;
	private String disciplineId;
	private String sort;
	
	@Override
	protected View injectTarget() {
		return findViewById(R.id.myExamFilterMenu);
	}
	
	@Override
	public MyExamPresenter getPresenter() {
		return new MyExamPresenter();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_exam;
	}
	
	@Override
	protected void initView() {
		mPresenter.attachView(this, this);
		// The list and refresh views belong to the filter menu, so they are taken from it rather
		// than bound.
		myExamListView = myExamFilterMenu.getListView();
		myExamRefresh = myExamFilterMenu.getRefreshView();
		myExamBack.setOnClickListener(view -> finish());
		myExamRefresh.setColorSchemeResources(R.color.main_color);
		// Change animations are turned off just below, so notifyItemChanged in freeJoin redraws a
		// row without the default cross-fade.
		myExamListView.setLayoutManager(new LinearLayoutManager(this));
		((SimpleItemAnimator) myExamListView.getItemAnimator()).setSupportsChangeAnimations(false);
		classAdapter = new MyExamListAdapter();
		myExamListView.setAdapter(classAdapter);
		classAdapter.setOnLoadMoreListener(() -> {
			currentPage++;
			mPresenter.getMyExamList(gradeId, disciplineId, sort, localUserId, currentPage);
		}, myExamListView);
		myExamRefresh.setOnRefreshListener(() -> {
			currentPage = 1;
			mPresenter.getMyExamList(gradeId, disciplineId, sort, localUserId, currentPage);
		});
		classAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			MyExamEntity.EntityBean.ListBean listBean = (MyExamEntity.EntityBean.ListBean) adapter.getItem(
					position);
			if (listBean == null) return;
			switch (view.getId()) {
				case R.id.buyNow:
					// The order string joins the exam id, Constant.ORDER_EXAM and 1 with dashes,
					// so exam 42 gives "42-", the constant, then "-1". The position is passed
					// along so the callback can update that row.
					mPresenter.freeJoin(localUserId, listBean.getExamBuyStatus().getPayType(),
							listBean.getId() + "-" + Constant.ORDER_EXAM + "-1", "APP",
							position);
					break;
				case R.id.openExam:
					mPresenter.examStart(localUserId, listBean.getId());
					break;
				default:
					break;
			}
		});
		myExamFilterMenu.setOnFilterListener(new ExamFilterDropMenu.OnFilterListener() {
			@Override
			public void onSubjectFilter(String subjectFilterId) {
				disciplineId = subjectFilterId;
				// Each filter change shows the spinner, goes back to page 1 and reloads with the
				// new value alongside the other two kept values.
				myExamRefresh.setRefreshing(true);
				currentPage = 1;
				mPresenter.getMyExamList(gradeId, disciplineId, sort, localUserId, currentPage);
			}
			
			@Override
			public void onGradeFilter(String gradeFilterId) {
				gradeId = gradeFilterId;
				myExamRefresh.setRefreshing(true);
				currentPage = 1;
				mPresenter.getMyExamList(gradeId, disciplineId, sort, localUserId, currentPage);
			}
			
			@Override
			public void onSortFilter(String typeSort) {
				sort = typeSort;
				myExamRefresh.setRefreshing(true);
				currentPage = 1;
				mPresenter.getMyExamList(gradeId, disciplineId, sort, localUserId, currentPage);
			}
		});
	}
	
	
	@Override
	protected void initData() {
		showLoadingView();
		// Filter options and the first page are requested together, and setClassGrade and
		// setMyExamList each handle their own reply.
		mPresenter.getClassGrade();
		mPresenter.getMyExamList(gradeId, disciplineId, sort, localUserId, currentPage);
	}
	
	@Override
	protected void reloadActivity() {
		currentPage = 1;
		showLoadingView();
		mPresenter.getMyExamList(gradeId, disciplineId, sort, localUserId, currentPage);
	}
	
	@Override
	public void setClassGrade(ClassGradeEntity obj) {
		List<String> stringList = new ArrayList<>();
		// Four fixed sort labels for the menu's third list.
		stringList.add("综合排序");
		stringList.add("上架时间");
		stringList.add("价格最高");
		stringList.add("价格最低");
		List<ClassGradeEntity.DisciplineListBean> disciplineListBeans = new ArrayList<>();
		// An extra entry with id 0 is placed first in both the subject list and the grade list,
		// ahead of the server's entries.
		ClassGradeEntity.DisciplineListBean disciplineListBean = new ClassGradeEntity.DisciplineListBean();
		disciplineListBean.setDisciplineName("全部");
		disciplineListBean.setId(0);
		disciplineListBeans.add(disciplineListBean);
		disciplineListBeans.addAll(obj.getDisciplineList());
		List<ClassGradeEntity.GradeListBean> gradeListBeans = new ArrayList<>();
		ClassGradeEntity.GradeListBean gradeListBean = new ClassGradeEntity.GradeListBean();
		gradeListBean.setGradeName("全部");
		gradeListBean.setId(0);
		gradeListBeans.add(gradeListBean);
		gradeListBeans.addAll(obj.getGradeList());
		myExamFilterMenu.setFilterData(disciplineListBeans, gradeListBeans, stringList);
	}
	
	@Override
	public void setMyExamList(List<MyExamEntity.EntityBean.ListBean> list, boolean hasMore) {
		myExamRefresh.setRefreshing(false);
		// The empty view is created once, on the first reply, and reused afterwards.
		if (classAdapter.getEmptyView() == null) {
			classAdapter.setEmptyView(R.layout.download_empty_layout, myExamListView);
			((TextView) classAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText(
					"暂无我的考试");
		}
		if (currentPage == 1) {
			classAdapter.setNewData(list);
		} else {
			classAdapter.addData(list);
		}
		// loadMoreComplete keeps load-more enabled, while loadMoreEnd stops it and marks the end
		// of the list.
		if (hasMore) {
			classAdapter.loadMoreComplete();
		} else {
			classAdapter.loadMoreEnd();
		}
	}
	
	@Override
	public void getMyExamListError(String msg) {
		myExamRefresh.setRefreshing(false);
		// Stepping back lets the next load-more request the failed page again. For example,
		// load-more moves page 2 to 3, a failure returns it to 2, and the next attempt asks for 3
		// again.
		currentPage--;
		classAdapter.loadMoreFail();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void freeJoin(boolean success, String msg, int position) {
		if (success) {
			MyExamEntity.EntityBean.ListBean listBean = classAdapter.getItem(position);
			if (listBean == null) return;
			// A fresh buy status marked as bought replaces the row's old one, and only that row is
			// redrawn instead of the whole list being reloaded.
			MyExamEntity.EntityBean.ListBean.ExamBuyStatusBean examBuyStatusBean = new MyExamEntity.EntityBean.ListBean.ExamBuyStatusBean();
			examBuyStatusBean.setBuy(true);
			listBean.setExamBuyStatus(examBuyStatusBean);
			classAdapter.notifyItemChanged(position);
		} else {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void examStart(int examId, boolean isStart, String msg) {
		if (isStart) {
			// Uses the exam id from the reply, not the one from the clicked row.
			ExamBeginAcitivity.start(this, examId, true);
		} else {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
