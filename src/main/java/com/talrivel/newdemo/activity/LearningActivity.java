/*
 * Shows the subjects the user has chosen and their attached sub-subjects in two expandable lists,
 * and lets the user add more. initData and reloadActivity call myAcademic, and showDataSuccess
 * fills both adapters and sets the canAddSub and canAddChild flags that gate the add buttons.
 * Adding opens LearningAddActivity for a result with request code 66 or 67. onActivityResult sends
 * the chosen ids to userAddSubject, whose success callback reloads everything through myAcademic.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.LearningHorSubAdapter;
import com.talrivel.newdemo.adapter.LearningHorSubChildAdapter;
import com.talrivel.newdemo.adapter.LearningHorSubTestAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.LearningContract;
import com.talrivel.newdemo.entity.LearningEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.LearningPresenter;
import com.talrivel.newdemo.util.Constant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的学习页面
 */
public class LearningActivity extends BaseActivity<LearningPresenter, LearningEntity>
        implements LearningContract.View, LearningHorSubTestAdapter.OnStudyListener {

    @BindView(R.id.learning_recyclerView)
    RecyclerView learningRecyclerView;
    @BindView(R.id.learning_child_recyclerView)
    RecyclerView learningChildRecyclerView;

    @BindView(R.id.add_subject)
    LinearLayout addSubject;

    @BindView(R.id.add_childsubject)
    TextView addChildsubject;
    @BindView(R.id.subject_msg)
    TextView subjectMsg;
    @BindView(R.id.subject_child_msg)
    TextView subjectChildMsg;
    @BindView(R.id.title_msg_layout)
    RelativeLayout titleMsgLayout;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;

    @BindView(R.id.empty_message)
    TextView empty_message;
    private LearningPresenter learningPresenter;
    private LearningHorSubAdapter learningHorSubAdapter;
    private LearningHorSubTestAdapter subTestAdapter;
    private LearningHorSubChildAdapter learningHorSubChildAdapter;
    /**
     * 大专业list封装的对象
     */
    private ArrayList<MultiItemEntity> leveloneDatas;
    /**
     * Holds the last subject list converted by generateDatas.
     */
    private List<LearningEntity.EntityBean.SubjectListBean> entity;
    /**
     * 传值ID
     */
    private int REQUESTCODE_ONE = 66;
    /**
     * Request code for picking sub-subjects. Both the add_childsubject button and onStudyListener
     * use it, so their results take the same path.
     */
    private int REQUESTCODE_TWO = 67;
    private Bundle bundle;
    /**
     * Comma-terminated ids of the loaded subjects, e.g. ids 3 and 7 give "3,7,". It stays null
     * until a non-empty subject list has loaded.
     */
    private String parentIds;
    //设置专业子专业显示逻辑
    private boolean canAddSub;
    private boolean canAddChild;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.learning_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Retrying simply fetches the academic data again.
        learningPresenter.myAcademic();
    }

    @Override
    public LearningPresenter getPresenter() {
        // learningPresenter is only assigned here, so initView and initData depend on this running
        // first.
        learningPresenter = new LearningPresenter(this);
        return learningPresenter;
    }

    @Override
    protected void initView() {
        learningPresenter.attachView(this, this);
        empty_message.setText("暂无专业");
        // Disabling both scroll directions leaves scrolling to the enclosing layout.
        learningRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            /**
             * 防止触摸和滑动的系列问题
             */
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The child list keeps this non-scrolling manager, as nothing replaces it later.
        learningChildRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            /**
             * 防止触摸和滑动的系列问题
             */
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        parentMapsBeen = new ArrayList<>();
        subMpsBeen = new ArrayList<>();
        // Both adapters start with no data and get their items through setNewData in
        // showDataSuccess.
        subTestAdapter = new LearningHorSubTestAdapter(null);
        subTestAdapter.setOnStudyListener(this);
        learningRecyclerView.setAdapter(subTestAdapter);
        // This plain vertical manager replaces the non-scrolling one set above, so the subject
        // list ends up with default scrolling.
        learningRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        learningHorSubChildAdapter = new LearningHorSubChildAdapter(null);
        learningChildRecyclerView.setAdapter(learningHorSubChildAdapter);
    }

    private ArrayList<LearningEntity.EntityBean.SubjectListBean> parentMapsBeen;
    private ArrayList<LearningEntity.EntityBean.AttachSubjectListBean> subMpsBeen;
    private List<LearningEntity.EntityBean.SubjectListBean> parentMaps;

    @Override
    protected void initData() {
        // One Bundle is reused for every launch of LearningAddActivity. Each launch overwrites
        // only the keys it sets, so keys from earlier launches remain.
        bundle = new Bundle();
        learningPresenter.myAcademic();
    }

    @Override
    public void showDataSuccess(LearningEntity learningSql) {
        //判断专业数据是否为空
        //专业
        if (learningSql.getEntity().getSubjectList() != null) {
            parentMaps = learningSql.getEntity().getSubjectList();
            if (parentMaps.size() == 0) {
                canAddSub = true;
                canAddChild = false;
                nodata_lin.setVisibility(View.VISIBLE);
                learningRecyclerView.setVisibility(View.GONE);
            } else {
                nodata_lin.setVisibility(View.GONE);
                learningRecyclerView.setVisibility(View.VISIBLE);
                // Each id is followed by a comma, so the result always ends with one.
                StringBuilder stringBuilder = new StringBuilder(1024);
                Iterator<LearningEntity.EntityBean.SubjectListBean> iterator = parentMaps.iterator();
                while (iterator.hasNext()) {
                    stringBuilder.append(iterator.next().getId() + ",");
                }
                parentIds = stringBuilder.toString();
                // Three or more subjects is the cap. With 3, canAddSub is false and canAddChild
                // true; with 1 or 2, both are true.
                if (parentMaps.size() >= 3) {
                    canAddSub = false;
                    canAddChild = true;
                } else if (parentMaps.size() == 0) {
                    canAddSub = true;
                    canAddChild = false;
                } else {
                    canAddSub = true;
                    canAddChild = true;
                }
                if (parentMaps.size() == 0) {
                    subjectMsg.setText("您还没有选择专业---点击选择");
                } else {
                    subjectMsg.setText("您已经选择的专业");
                }
                // expandAll runs only on a non-empty list, so each subject shows its sub-items
                // already opened.
                ArrayList<MultiItemEntity> list = generateDatas(learningSql);
                subTestAdapter.setNewData(list);
                if (!list.isEmpty()) {
                    subTestAdapter.expandAll();
                }
            }
        } else {
            canAddSub = true;
            canAddChild = false;
            nodata_lin.setVisibility(View.VISIBLE);
            learningRecyclerView.setVisibility(View.GONE);
        }
        //子专业
        if (learningSql.getEntity().getAttachSubjectList() != null) {
            ArrayList<MultiItemEntity> list = generateSubDatas(learningSql);
            learningHorSubChildAdapter.setNewData(list);
            if (!list.isEmpty()) {
                 learningHorSubChildAdapter.expandAll();
            }
        }
    }

    //专业的转变
    private ArrayList<MultiItemEntity> generateDatas(LearningEntity learningSql) {
        // The same list instance is reused and cleared, so the adapter's earlier data reference
        // sees the new contents.
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        entity = learningSql.getEntity().getSubjectList();
        for (int i = 0; i < entity.size(); i++) {
            Log.i("ceshiLive", entity.get(i).getSubjectName() + "-------one");
            leveloneDatas.add(entity.get(i));
            if (entity.get(i).getChildSubjectList() != null) {
                for (int j = 0; j < entity.get(i).getChildSubjectList().size(); j++) {
                    Log.i("ceshiLive", entity.get(i).getChildSubjectList().get(j).getSubjectName() + "-------two");
                    // Children are registered as sub-items of their subject so the expandable
                    // adapter can show them under it.
                    entity.get(i).addSubItem(entity.get(i).getChildSubjectList().get(j));
                }
            }
        }
        return leveloneDatas;
    }

    //子专业的转变
    private ArrayList<MultiItemEntity> generateSubDatas(LearningEntity learningSql) {
        // Unlike generateDatas, this builds a fresh list on every call.
        ArrayList<MultiItemEntity> twoList = new ArrayList<>();
        List<LearningEntity.EntityBean.AttachSubjectListBean> list = learningSql.getEntity().getAttachSubjectList();
        for (int i = 0; i < list.size(); i++) {
            twoList.add(list.get(i));
            if (list.get(i).getChildSubjectList() != null) {
                for (int j = 0; j < list.get(i).getChildSubjectList().size(); j++) {
                    list.get(i).addSubItem(list.get(i).getChildSubjectList().get(j));
                }
            }
        }

        return twoList;
    }

    @Override
    public void showDataError(String info) {
        showShortToast(info);
    }

    @Override
    public void applyResult() {
        //上拉、下拉刷新用的暂时没涉及实现
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code is accepted only together with its own request code; any other pair,
        // including a cancelled pick, is ignored.
        if (resultCode == 69 && requestCode == REQUESTCODE_ONE) {
            int sunjectId = data.getIntExtra(Constant.SUBJECT_ID, 0);
            // The single picked subject id is wrapped as ",id,0", e.g. subject 12 gives ",12,0".
            String ids = "," + sunjectId + "," + 0;
            learningPresenter.userAddSubject(ids);
        } else if (resultCode == 70 && requestCode == REQUESTCODE_TWO) {
            // The sub-subject picker already returns a ready id string, so it is passed on
            // unchanged.
            String subChildIds = data.getStringExtra(Constant.SUBJECT_CHILD_IDS);
            learningPresenter.userAddSubject(subChildIds);
        }

    }

    @OnClick({R.id.learning_title_back, R.id.add_childsubject, R.id.add_subject, R.id.title_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.learning_title_back://返回
                finish();
                break;
            case R.id.add_childsubject://子专业
                // parentIds is empty until a non-empty subject list has loaded, so this message
                // covers a failed or pending load.
                if (TextUtils.isEmpty(parentIds)) {
                    showShortToast("可能出了点问题,请稍后再试~");
                    return;
                }
                // canAddChild is false when the user has no subjects, so they are asked to pick a
                // subject first.
                if (canAddChild) {
                    // The picker receives every loaded subject id, so sub-subjects can be chosen
                    // under any of them.
                    bundle.putString(Constant.SUBJECT_IDS, parentIds);
                    bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);
                    startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_TWO);
                } else {
                    showShortToast("您还没有选择专业,请先选择专业");

                }

                break;
            case R.id.add_subject://专业
                // canAddSub turns false once three subjects exist.
                if (canAddSub) {
                    bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
                    startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
                } else {
                    showShortToast("专业已达上限,不可增加");
                }
                break;
            case R.id.title_close:
                // The hide only happens one way; nothing in this file shows the banner again.
                if (titleMsgLayout.getVisibility() == View.VISIBLE) {
                    titleMsgLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showSaveAddSuccessData(PublicEntity publicEntity) {
        // Reloading runs showDataSuccess again, which rebuilds both lists and recomputes the add
        // flags and parentIds.
        learningPresenter.myAcademic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    public void onStudyListener(int parentSubjectId) {
        // Unlike the add_childsubject button, this limits the picker to one subject, e.g. parent 4
        // sends "4" instead of the full comma list.
        bundle.putString(Constant.SUBJECT_IDS, String.valueOf(parentSubjectId));
        bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);
        startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_TWO);
    }
}
