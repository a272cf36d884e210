/*
 * Lets the user pick one subject from a vertical list, in one of two modes chosen by the
 * LEARNING_FLAG argument. In the LEARNING_SUB mode it asks the presenter for the subject list.
 * showAllData fills mSubDataList and the adapter, and the button returns the picked subject's id
 * to the calling activity as its result. In the other mode it asks for vocation data, and
 * showDataSuccess shows the entries stored under key "0". The button then posts the picked entry's
 * child list over EventBus. Both modes depend on getPresenter having set majorSelectPresenter
 * before initData or doRetry run.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.GuideChooseLessonOneAdapter;
import com.talrivel.newdemo.adapter.LearningSubAdapter;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.MajorSelectContract;
import com.talrivel.newdemo.entity.AllSubjectEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.presenter.MajorSelectPresenter;
import com.talrivel.newdemo.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideChooseLessonOne extends BaseFragment<MajorSelectPresenter, VocationNewEntity>implements MajorSelectContract.View {
    @BindView(R.id.guide_choose_lesson_one_recyclerView)
    RecyclerView guideChooseLessonOneRecyclerView;
    @BindView(R.id.guide_next)
    TextView guideNext;

    private GuideChooseLessonOneAdapter guideChooseLessonOneAdapter;
    private LearningSubAdapter learningSubAdapter;
    private MajorSelectPresenter majorSelectPresenter;
    /**
     * Whole map from the last showDataSuccess; key "0" holds the list first shown, and a click
     * looks up other keys as an entry's id turned into a string.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> dataList;
    private List<VocationNewEntity.chilllBean> entityList;
    private ArrayList<AllSubjectEntity.EntityBean> mSubDataList;
    /**
     * Result code passed to setResult when a subject is saved in the LEARNING_SUB mode.
     */
    private int RESULTCODE = 69;
    /**
     * A single Message created in initData and reused for every EventBus post; each click
     * overwrites its what and obj before posting.
     */
    private Message message;


    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_one_stateView;
    }

    @Override
    protected void doRetry() {
        majorSelectPresenter.getVocationData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_one;
    }

    /**
     * The presenter is kept in a field because initData, doRetry and the click handler call it
     * directly.
     */
    @Override
    public MajorSelectPresenter getPresenter() {
        majorSelectPresenter = new MajorSelectPresenter(getActivity());
        return majorSelectPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        guideChooseLessonOneRecyclerView.setHasFixedSize(true);
        guideChooseLessonOneRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        message = new Message();
        // Attaches this view before any query is issued, so the presenter's callbacks
        // (showAllData, showDataSuccess) reach this fragment.
        majorSelectPresenter.attachView(this, getActivity());
        //判读是不是子专业
        if (getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB) {
            guideNext.setText("保存");
            // Lists are created only once, so their contents survive later initData calls on the
            // same fragment instance.
            if (mSubDataList == null) {
                mSubDataList = new ArrayList<>();
            }
            learningSubAdapter = new LearningSubAdapter(getContext());
            guideChooseLessonOneRecyclerView.setAdapter(learningSubAdapter);
            majorSelectPresenter.querySubjectList();
        } else {
            if (entityList == null) {
                entityList = new ArrayList<>();
            }
            showContentView();
            //注入
            guideChooseLessonOneAdapter = new GuideChooseLessonOneAdapter(getContext());
            guideChooseLessonOneRecyclerView.setAdapter(guideChooseLessonOneAdapter);
            // Only an empty list triggers a network request; if entries are already held, the
            // adapter is just refreshed.
            if (entityList.size() == 0) {
                majorSelectPresenter.getVocationData();
            } else {
                guideChooseLessonOneAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void applyResult() {


    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showDataSuccess(VocationNewEntity entity) {
        //第一个显示数据
        dataList = entity.getEntity();
        //现显示第一个
        entityList.clear();
        // The old list is cleared, then replaced by the map's "0" list; click positions from the
        // adapter index this new list.
        entityList = entity.getEntity().get("0");
        guideChooseLessonOneAdapter.setDataSource(entityList);
        guideChooseLessonOneAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.guide_next)
    public void onViewClicked() {
        if (getArguments().getInt(Constant.LEARNING_FLAG) == Constant.LEARNING_SUB) {
            int selectedPos = learningSubAdapter.getSelectedPos();
            // A position of -1 means nothing is selected, so a toast is shown instead.
            if (selectedPos != -1) {
                //跳转且把数据传过去
                Intent intent = new Intent();
                // The position indexes mSubDataList, which has the same order as the list
                // showAllData gave the adapter.
                intent.putExtra(Constant.SUBJECT_ID, mSubDataList.get(selectedPos).getId());
                getActivity().setResult(RESULTCODE, intent);
                getActivity().finish();
            } else {
                showShortToast("您还没有选择喜欢的专业!");
            }

        } else {
            int selectedPos = guideChooseLessonOneAdapter.getSelectedPos();
            if (selectedPos != -1) {
                int id = entityList.get(selectedPos).getId();
                message.what = Constant.GUIDE_CHOOSE_EXAM_SUB;
                // Child lists are keyed by the id as a string; for example, a selected entry with
                // id 15 posts dataList.get("15").
                message.obj = dataList.get("" + id);
                EventBus.getDefault().post(message);
            } else {
                showShortToast("您还没有选择喜欢的专业!");
            }

        }
    }

    @Override
    public void showAllData(AllSubjectEntity entity) {
        // For example, an empty list and a response [A, B] gives false here, so [A, B] is
        // appended. The same response again gives true, so the list is rebuilt as [A, B].
        if (!mSubDataList.containsAll(entity.getEntity())) {
            mSubDataList.addAll(entity.getEntity());
        } else {
            mSubDataList.clear();
            mSubDataList.addAll(entity.getEntity());
        }
        learningSubAdapter.setDataSource(entity.getEntity());
        learningSubAdapter.notifyDataSetChanged();
    }


}
