/*
 * Shows a paged, pull-to-refresh list of live courses that can be filtered by subject through one
 * popup and reordered through another, opening a course's detail screen on tap. The presenter does
 * the fetching and calls back into showVocationData, showDataSuccess, showDataError and
 * applyResult. Every course-list request passes the shared subjectIds, courseName, orderType and
 * currentPage fields. getPresenter must run before initData, which attaches the view and issues
 * the first requests, and the subject popup exists only after showVocationData has run.
 */
package com.talrivel.newdemo.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.MainNewTypeAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.LiveListNewActContract;
import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.presenter.LiveListNewActPresenter;
import com.talrivel.newdemo.util.RefreshUtil;
import com.talrivel.newdemo.widget.ClassificationPop;
import com.talrivel.newdemo.widget.SortPop;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 直播列表
 */
public class LiveListNewAct extends BaseActivity<LiveListNewActPresenter, LiveCourseListEntity> implements LiveListNewActContract.View,
		BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {
	@BindView(R.id.toolbar_public_back)
	ImageView toolbarPublicBack;
	@BindView(R.id.toolbar_public_title)
	TextView toolbarPublicTitle;
	@BindView(R.id.rec_live)
	RecyclerView recLive;
	@BindView(R.id.classification_text)
	TextView classificationText;
	@BindView(R.id.classification_image)
	ImageView classificationImage;
	@BindView(R.id.classification_layout)
	LinearLayout classificationLayout;
	@BindView(R.id.sort_text)
	TextView sortText;
	@BindView(R.id.sort_image)
	ImageView sortImage;
	@BindView(R.id.sort_layout)
	LinearLayout sortLayout;
	@BindView(R.id.courseList_title_bottom_line)
	TextView courseListTitleBottomLine;
	@BindView(R.id.courseList_refresh)
	BGARefreshLayout courseListRefresh;
	private LiveListNewActPresenter presenter;
	/**
	 * One-based page of the latest course-list request; reset to 1 whenever a filter, sort or
	 * refresh starts over.
	 */
	private int currentPage = 1;
	/**
	 * While true, load-more is declined; set by applyResult and cleared whenever the list restarts
	 * from page 1.
	 */
	private boolean isLoadMore;
	/**
	 * Empty when no subject is chosen, otherwise the chosen id as text.
	 */
	private String subjectIds = "";
	private String courseName = "";
	private int orderType;
	/**
	 * 0 before any popup is opened, 1 for the subject popup, 2 for the sort popup; read by the
	 * shared dismiss listener to pick which arrow and label to restore.
	 */
	private int currentClick = 0;
	/**
	 * Null until showVocationData runs; onViewClicked treats it as the sign that classificationPop
	 * has been built.
	 */
	private HashMap<String, List<VocationNewEntity.chilllBean>>  datasVoactionkey;
	private ClassificationPop classificationPop;
	private SortPop sortPop;
	private RotateAnimation dismissArrowAnima, showArrowAnima;
	/**
	 * 视频列表
	 */
	private MainNewTypeAdapter typeAdapter;

	/**
	 * PopWindow消失的回调函数
	 */
	private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
		// Starts the reverse arrow rotation before the popup closes, choosing the arrow by
		// currentClick; any other value animates nothing. The inherited result is returned
		// unchanged.
		@Override
		public boolean onBeforeDismiss() {
			if (currentClick == 1) {
				startDismissArrowAnima(classificationImage);
			} else if (currentClick == 2) {
				startDismissArrowAnima(sortImage);
			}
			return super.onBeforeDismiss();
		}

		// After closing, puts the active label back to the plain colour and the arrow back to the
		// default drawable, undoing startShowArrowAnima.
		@Override
		public void onDismiss() {
			if (currentClick == 1) {
				classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
				classificationImage.setBackgroundResource(R.drawable.down_arrow);
			} else if (currentClick == 2) {
				sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
				sortImage.setBackgroundResource(R.drawable.down_arrow);
			}
		}
	};

	private void startDismissArrowAnima(ImageView arrow) {
		if (arrow == null) {
			return;
		}
		arrow.clearAnimation();
		arrow.startAnimation(dismissArrowAnima);
	}

	/**
	 * Built once; the early return keeps later calls from replacing the instance. It rotates 0 to
	 * 180 degrees about the view's centre over 450 ms, and setFillAfter keeps the arrow flipped
	 * after it ends.
	 */
	private void buildShowArrowAnima() {
		if (showArrowAnima != null) {
			return;
		}
		showArrowAnima = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		showArrowAnima.setDuration(450);
		showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
		showArrowAnima.setFillAfter(true);

	}

	/**
	 * Mirror of the show animation, 180 back to 0 degrees, so a flipped arrow returns to its start
	 * position and stays there.
	 */
	private void buildDismissArrowAnima() {
		if (dismissArrowAnima != null) {
			return;
		}
		dismissArrowAnima = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		dismissArrowAnima.setDuration(450);
		dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
		dismissArrowAnima.setFillAfter(true);
	}

	@Override
	public void applyResult() {
		isLoadMore = true;
		courseListRefresh.endRefreshing();
		courseListRefresh.endLoadingMore();
	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.course_list_stateView);
	}

	@Override
	protected void reloadActivity() {

	}

	@Override
	public void setAdapter() {


	}

	@Override
	public LiveListNewActPresenter getPresenter() {
		// The only place presenter is assigned, so initData depends on this having been called
		// first.
		presenter = new LiveListNewActPresenter(this);
		return presenter;
	}

	@Override
	protected void initView() {
		super.initView();
		toolbarPublicTitle.setText("直播列表");
		// Starts with no data; rows arrive through showDataSuccess.
		typeAdapter = new MainNewTypeAdapter(this,R.layout.item_main_new_hot_live_list,null,localUserId);
		typeAdapter.setOnItemClickListener(this);
		recLive.setAdapter(typeAdapter);
	}

	@Override
	protected void initData() {
		presenter.attachView(LiveListNewAct.this, this);
		buildShowArrowAnima();
		buildDismissArrowAnima();
		BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
		courseListRefresh.setRefreshViewHolder(refreshViewHolder);
		courseListRefresh.setDelegate(this);

		recLive.setHasFixedSize(true);
		recLive.setLayoutManager(new LinearLayoutManager(LiveListNewAct.this, LinearLayoutManager.VERTICAL, false));

		sortPop = new SortPop(this);
		sortPop.setOnDismissListener(onDismissListener);
		sortPop.setOnSortClickListener(this);

		// Two independent requests: the subject data feeds the classification popup, and the
		// course list starts at page 1 with empty filters and orderType 0.
		presenter.getVocationData();
		presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
	}

	@Override
	public void showDataSuccess(LiveCourseListEntity liveCourseListEntity) {
		// Page 1 replaces the adapter's data and later pages append; both indicators are stopped
		// whichever gesture started the request.
		if (currentPage == 1) {
			typeAdapter.setNewData(liveCourseListEntity.getEntity().getList());
		} else {
			typeAdapter.addData(liveCourseListEntity.getEntity().getList());
		}
		courseListRefresh.endRefreshing();
		courseListRefresh.endLoadingMore();
	}

	@Override
	public void showDataError(String errorMessage) {
		showShortToast(errorMessage);
		// Undoes the increment made by load-more so the same page is requested again next time; a
		// failed page 3, for example, leaves currentPage at 2. Page 1 is never decremented.
		if (currentPage > 1) {
			currentPage -= 1;
		}
		courseListRefresh.endRefreshing();
		courseListRefresh.endLoadingMore();
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_live_list_new;
	}

	/**
	 * Flips the arrow open and switches label and arrow to the highlighted colour and drawable;
	 * onDismissListener reverses all three.
	 */
	private void startShowArrowAnima(ImageView view, TextView name) {
		if (view == null) {
			return;
		}
		view.clearAnimation();
		view.startAnimation(showArrowAnima);
		name.setTextColor(getResources().getColor(R.color.col_3e83e5));
		view.setBackgroundResource(R.drawable.down_arrow_bule);
	}


	@OnClick({R.id.toolbar_public_back, R.id.classification_layout, R.id.sort_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_public_back:
				finish();
				break;
			case R.id.classification_layout:
				// datasVoactionkey is assigned together with classificationPop, so this keeps a
				// never-built popup from being shown; without subject data a toast asks the user
				// to retry.
				if (datasVoactionkey != null) {
					currentClick = 1;
					// The arrow animates only when the popup is not already open, so a repeat tap
					// doesn't flip it a second time.
					if (!classificationPop.isShowing()) {
						startShowArrowAnima(classificationImage, classificationText);
					}
					classificationPop.showPopupWindow(courseListTitleBottomLine);
				} else {
					showShortToast("请检查网络并重试");
				}
				break;
			case R.id.sort_layout:
				currentClick = 2;
				if (!sortPop.isShowing()) {
					startShowArrowAnima(sortImage, sortText);
				}
				sortPop.showPopupWindow(courseListTitleBottomLine);
				break;
			default:
				break;
		}
	}

	/**
	 * Restarts from page 1 with the current subject, name and order, and re-enables load-more.
	 */
	private void getLiveCourseAgain() {
		currentPage = 1;
		isLoadMore = false;
		presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		currentPage = 1;
		getLiveCourseAgain();
		isLoadMore = false;

	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false declines the load. Otherwise the page is advanced before the request so
		// showDataSuccess appends; from page 2, for example, this requests page 3.
		if (isLoadMore) {
			return false;
		}
		currentPage += 1;
		presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
		return true;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Casts every adapter item to ListBean; its id is passed to LiveDetailNewAct under the key
		// courseId.
		int id=((LiveCourseListEntity.EntityBean.ListBean) adapter.getData().get(position)).getId();
		Bundle bundle=new Bundle();
		bundle.putInt("courseId",id);
		startActivity(LiveDetailNewAct.class,bundle);
	}

	@Override
	public void onSortClick(int type) {
		// Maps the popup's item number to an orderType and label: 1 to 2, 2 to 1, 3 to 3, 4 to 4,
		// with labels sort1, sort2, sort4 and sort3. Any other value changes nothing and sends no
		// request.
		switch (type) {
			case 1:
				sortText.setText(getResources().getString(R.string.sort1));
				orderType = 2;
				getLiveCourseAgain();
				break;
			case 2:
				sortText.setText(getResources().getString(R.string.sort2));
				orderType = 1;
				getLiveCourseAgain();
				break;
			case 3:
				sortText.setText(getResources().getString(R.string.sort4));
				orderType = 3;
				getLiveCourseAgain();
				break;
			case 4:
				sortText.setText(getResources().getString(R.string.sort3));
				orderType = 4;
				getLiveCourseAgain();
				break;
		}
	}

	@Override
	public void onSubjectItemClick(int subjectId, String subjectName) {
		// A subjectId of 0 leaves subjectIds empty; 12, for example, becomes "12".
		subjectIds = "";
		if (subjectId != 0) {
			subjectIds = "" + subjectId;
		}
		classificationText.setText(subjectName);
		getLiveCourseAgain();
	}

	@Override
	public void showVocationData(VocationNewEntity vocationNewEntity) {
		// Builds the subject popup from the returned map and wires it to the same dismiss listener
		// as the sort popup; each call replaces the previous popup.
		datasVoactionkey= vocationNewEntity.getEntity();
		classificationPop = new ClassificationPop(this, datasVoactionkey,"live");
		classificationPop.setOnDismissListener(onDismissListener);
		classificationPop.setOnSubjectItemClickListener(this);
	}
}
