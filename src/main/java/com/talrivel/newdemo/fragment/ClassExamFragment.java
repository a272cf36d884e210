/*
 * Shows a course's exams as a paged list with pull-to-refresh, loading each page through
 * ClassExamPresenter, which answers through setClassExamList or getClassExamError. currentPage is
 * the shared page counter: load-more raises it before asking, refresh, retry and a successful
 * sign-up reset it to 1, and an error lowers it again. A tap re-reads the stored user id, and when
 * it is the default id, opens login. Otherwise a bought exam is started through the presenter and
 * examBegin, and an unbought one is signed up through examSignUpResult, which reloads the first
 * page on success.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.adapter.ClassExamListAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.ClassExamContract;
import com.talrivel.newdemo.entity.ClassExamEntity;
import com.talrivel.newdemo.exam.acticity.ExamBeginAcitivity;
import com.talrivel.newdemo.presenter.ClassExamPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.List;

public class ClassExamFragment extends BaseFragment<ClassExamPresenter, ClassExamEntity> implements ClassExamContract.View {

    @BindView(R.id.classExamRefresh)
    SwipeRefreshLayout classExamRefresh;
    @BindView(R.id.classExamListView)
    RecyclerView classExamListView;
    private ClassExamListAdapter classworkAdapter;
    private int courseId;
    private int currentPage = 1;

    public ClassExamFragment() {
    }

    @Override
    protected int injectTarget() {
        return R.id.classExamContent;
    }

    @Override
    public ClassExamPresenter getPresenter() {
        return new ClassExamPresenter();
    }


    @Override
    protected void initView() {
        // Course id defaults to 0 when the argument is missing; getArguments() itself must not be
        // null, as its result is used directly.
        courseId = getArguments().getInt(Constant.COURSEID, 0);
        classExamRefresh.setColorSchemeResources(R.color.main_color);
        classExamListView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        classworkAdapter = new ClassExamListAdapter();
        classExamListView.setAdapter(classworkAdapter);
        // Raises the page before the request, so after page 1 is shown the next scroll to the end
        // asks for page 2; getClassExamError lowers it again if that request fails.
        classworkAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            mPresenter.getClassExamList(localUserId, courseId, currentPage);

        }, classExamListView);
        // Back to page 1 so setClassExamList replaces the list instead of appending to it.
        classExamRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getClassExamList(localUserId, courseId, currentPage);
        });
        classworkAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Read again at tap time, so a login made after the list loaded is used here.
            localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                ClassExamEntity.EntityBean.ListBean item = (ClassExamEntity.EntityBean.ListBean) adapter.getItem(position);
                if (item != null) {
                    if (item.getExamBuyStatus().isBuy()) {
                        mPresenter.examBegin(localUserId, item.getId());
                    } else {
                        String payType = item.getExamBuyStatus().getPayType();
                        // The third argument joins item id, ORDER_EXAM and 1 with dashes, so item
                        // 42 gives "42-" + ORDER_EXAM + "-1".
                        mPresenter.examSignUp(localUserId, payType, item.getId() + "-" + Constant.ORDER_EXAM + "-" + 1, "APP");
                    }
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the first request so the presenter has somewhere to deliver
        // the results.
        mPresenter.attachView(this, getActivity());
        showLoadingView();
        mPresenter.getClassExamList(localUserId, courseId, currentPage);
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_exam;
    }

    @Override
    protected void doRetry() {
        // Retry picks up the current stored user id and restarts paging from the first page.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        currentPage = 1;
        showLoadingView();
        mPresenter.getClassExamList(localUserId, courseId, currentPage);
    }



    @Override
    public void getClassExamError(String error) {
        classExamRefresh.setRefreshing(false);
        // Undoes the load-more increment: a failed page 3 leaves currentPage at 2, so the next
        // load-more asks for page 3 again.
        currentPage--;
        classworkAdapter.loadMoreFail();
        Toast.makeText(requireActivity(),error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setClassExamList(List<ClassExamEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        classExamRefresh.setRefreshing(false);
        // The empty view is created once, on the first result, and its text is set at that point.
        if (classworkAdapter.getEmptyView() == null) {
            classworkAdapter.setEmptyView(R.layout.download_empty_layout, classExamListView);
            ((TextView) classworkAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无考试");
        }
        // Page 1 replaces the adapter data; any later page is appended, and hasNextPage then keeps
        // load-more on or marks the end.
        if (currentPage == 1) {
            classworkAdapter.setNewData(list);
        } else {
            classworkAdapter.addData(list);
        }
        if (hasNextPage) {
            classworkAdapter.loadMoreComplete();
        } else {
            classworkAdapter.loadMoreEnd();
        }
    }

    @Override
    public void examSignUpResult(boolean result, String resultStr) {
        // Success reloads from page 1 so the list shows data fetched after the sign-up.
        if (result) {
            currentPage = 1;
            mPresenter.getClassExamList(localUserId, courseId, currentPage);
        } else {
            Toast.makeText(mActivity, resultStr, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void examBegin(int examId, boolean result, String resultStr) {
        if (result) {
            // The exam id comes back from the presenter and is passed on unchanged to the exam
            // screen.
            ExamBeginAcitivity.start(requireActivity(), examId);
        } else {
            Toast.makeText(mActivity, resultStr, Toast.LENGTH_SHORT).show();
        }
    }


}
