/*
 * Shows a paged, pull-to-refresh list of classes for a grade, discipline and level taken from the
 * intent, and opens a live course detail screen when an item is tapped. initView reads the three
 * ids and wires the back button, refresh, load-more and item clicks. initData then shows a loading
 * view and requests page 1. The presenter answers through setClassLevelList or getClassLevelError,
 * and the shared currentPage decides whether results replace the list or extend it.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.ClassLevelListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ClassLevelContract;
import com.talrivel.newdemo.entity.ClassLevelEntity;
import com.talrivel.newdemo.main.LiveDetailNewAct;
import com.talrivel.newdemo.presenter.ClassLevelPresenter;
import com.talrivel.newdemo.util.Constant;

import java.util.List;

public class ClassLevelActivity extends BaseActivity<ClassLevelPresenter, ClassLevelEntity> implements ClassLevelContract.View {

    @BindView(R.id.classLevelBack)
    ImageView classLevelBack;
    @BindView(R.id.classLevelListView)
    RecyclerView classLevelListView;
    @BindView(R.id.classLevelRefresh)
    SwipeRefreshLayout classLevelRefresh;
    /**
     * Read from the intent extras in initView, defaulting to 0 when an extra is absent, and sent
     * unchanged with every page request.
     */
    private int gradeId;
    private int disciplineId;
    private int levelId;
    /**
     * The page last requested: 1 for the first or a refreshed page, raised before each load-more
     * request and lowered again when a request fails.
     */
    private int currentPage = 1;
    private ClassLevelListAdapter classAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.classLevelContent);
    }

    @Override
    public ClassLevelPresenter getPresenter() {
        return new ClassLevelPresenter();
    }

    @Override
    protected void initView() {
        // Attaching first gives the presenter a view to report to before any list request is sent.
        mPresenter.attachView(this, this);
        gradeId = getIntent().getIntExtra("gradeId", 0);
        disciplineId = getIntent().getIntExtra("disciplineId", 0);
        levelId = getIntent().getIntExtra("levelId", 0);
        classLevelBack.setOnClickListener(view -> finish());
        classLevelRefresh.setColorSchemeResources(R.color.main_color);
        classLevelListView.setLayoutManager(new LinearLayoutManager(this));
        classAdapter = new ClassLevelListAdapter();
        classLevelListView.setAdapter(classAdapter);
        // The page is advanced before the request, so the reply arrives with currentPage above 1
        // and is appended; from page 1, reaching the end of the list requests page 2.
        classAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getClassLevelList(gradeId, disciplineId, levelId, currentPage);

        }, classLevelListView);
        classLevelRefresh.setOnRefreshListener(() -> {
            // Resetting to 1 makes the reply replace the whole list instead of being added to it.
            currentPage = 1;
            mPresenter.getClassLevelList(gradeId, disciplineId, levelId, currentPage);

        });

        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassLevelEntity.EntityBean.ListBean item = (ClassLevelEntity.EntityBean.ListBean) adapter.getItem(position);
            // Only a non-null item opens the detail screen, and its id is passed under
            // Constant.COURSEID.
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, item.getId());
                startActivity(LiveDetailNewAct.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        mPresenter.getClassLevelList(gradeId, disciplineId, levelId, currentPage);
    }

    @Override
    protected void reloadActivity() {
        // Works like a pull-to-refresh, except that it shows the full loading view instead of the
        // refresh spinner.
        currentPage = 1;
        showLoadingView();
        mPresenter.getClassLevelList(gradeId, disciplineId, levelId, currentPage);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_level;
    }

    @Override
    public void setClassLevelList(List<ClassLevelEntity.EntityBean.ListBean> list, boolean hasNext) {
        //隐藏刷新控件
        classLevelRefresh.setRefreshing(false);
        // The empty view is created for the first result only, so later results reuse it and its
        // text is set once.
        if (classAdapter.getEmptyView() == null) {
            classAdapter.setEmptyView(R.layout.download_empty_layout, classLevelListView);
            ((TextView) classAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无该层次班级");
        }
        // Page 1 replaces the adapter data and any later page is appended; for example, page 3
        // adds its items after those of pages 1 and 2.
        if (currentPage == 1) {
            classAdapter.setNewData(list);
        } else {
            classAdapter.addData(list);
        }
        // loadMoreComplete lets the adapter fire load-more again at the end of the list, while
        // loadMoreEnd stops further load-more for this data.
        if (hasNext) {
            classAdapter.loadMoreComplete();
        } else {
            classAdapter.loadMoreEnd();
        }
    }

    @Override
    public void getClassLevelError(String error) {
        //隐藏刷新控件
        classLevelRefresh.setRefreshing(false);
        //设置加载更多的页数变化
        currentPage--;
        //上拉加载失败
        classAdapter.loadMoreFail();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
