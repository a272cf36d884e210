/*
 * Offers a tag flow of subjects for multi-select, in one of two modes chosen by the LEARNING_FLAG
 * argument. In the LEARNING_SUB_CHILD mode it loads child subjects for the given parent ids. On
 * save, it returns the selected "parentId,id" pairs to the calling activity. In the other mode it
 * shows the list passed in the CHILD_SUB argument. It then sends the selected ids to the
 * presenter, and showDataSuccess decides between the password setup screen, the main screen or the
 * host's login step. Both modes read selections as positions from the flow layout and map them
 * back to the list that filled its adapter.
 */
package com.talrivel.newdemo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.GuideChooseLessonActivity;
import com.talrivel.newdemo.activity.LoginSetPwdActivity;
import com.talrivel.newdemo.activity.MainActivity;
import com.talrivel.newdemo.adapter.GuideChooseLessonTwoAdapter;
import com.talrivel.newdemo.adapter.LearningChildSubAdapter;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.GuideChooseLessonContract;
import com.talrivel.newdemo.entity.AllChildSubjectEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.presenter.GuideChooseLessonPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GuideChooseLessonTwo extends BaseFragment<GuideChooseLessonPresenter, PublicEntity> implements GuideChooseLessonContract.View, TagFlowLayout.OnTagClickListener {
    @BindView(R.id.guide_choose_lesson_two_flowlayout)
    TagFlowLayout guideChooseLessonTwoFlowlayout;
    @BindView(R.id.guide_choose_lesson_two_personal_done)
    TextView guideChooseLessonTwoPersonalDone;

    private GuideChooseLessonTwoAdapter guideChooseLessonTwoAdapter;
    private GuideChooseLessonPresenter guideChooseLessonPresenter;
    private ArrayList<VocationNewEntity.chilllBean> mDataList;
    /**
     * Result code given to setResult when child subjects are saved.
     */
    private int RESULTCODE = 70;
    private int fromWhere;
    private ArrayList<String> ids;
    private List<VocationNewEntity.chilllBean> childSubjectList;
    /**
     * Backing list for the LEARNING_SUB_CHILD mode; it must keep the same order as the adapter,
     * because selected positions index it.
     */
    private ArrayList<AllChildSubjectEntity.EntityBean> mSubDataList;
    private int subFlag;

    /**
     * The returned instance has no arguments, but initData reads them, so a caller must set them
     * before the fragment is created.
     */
    public static GuideChooseLessonTwo getInstance() {
        GuideChooseLessonTwo fragment = new GuideChooseLessonTwo();
        return fragment;
    }


    @Override
    public GuideChooseLessonPresenter getPresenter() {
        // Stored in a field because initData and onViewClicked call the presenter directly.
        guideChooseLessonPresenter = new GuideChooseLessonPresenter(getActivity());
        return guideChooseLessonPresenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_two_stateView;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_lesson_two;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        guideChooseLessonPresenter.attachView(this, getActivity());
        // Missing flag defaults to 0, which selects the non-child branch unless LEARNING_SUB_CHILD
        // is itself 0.
        subFlag = getArguments().getInt(Constant.LEARNING_FLAG, 0);
        if (subFlag == Constant.LEARNING_SUB_CHILD) {
            guideChooseLessonTwoPersonalDone.setText("保存");
            if (mSubDataList == null) {
                mSubDataList = new ArrayList<>();
            }
            String subjectIds = getArguments().getString(Constant.SUBJECT_IDS);
            // The result arrives in showAllChildData, which builds the adapter for this mode.
            guideChooseLessonPresenter.querySubjectByParentIds(subjectIds);
        } else {

            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            if (ids == null) {
                ids = new ArrayList<>();
            }
            Bundle arguments = getArguments();

            //获取id
            childSubjectList = (List<VocationNewEntity.chilllBean>) arguments.getSerializable(Constant.CHILD_SUB);
            for (int i = 0; i < childSubjectList.size(); i++) {
                Log.i("ceshichild", childSubjectList.get(i).getSubjectName() + "---222--name");
            }
            if (mDataList != null) {
                mDataList.clear();
                // A copy of the passed list backs the adapter, so later clicks index mDataList by
                // selected position.
                mDataList.addAll(childSubjectList);
            }

            fromWhere = arguments.getInt(Constant.TO_LOGIN_TYPE, 0);
            //注入
            guideChooseLessonTwoAdapter = new GuideChooseLessonTwoAdapter(mDataList, guideChooseLessonTwoFlowlayout);
            guideChooseLessonTwoFlowlayout.setAdapter(guideChooseLessonTwoAdapter);
            guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
        }
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String msg) {
        Log.i("ceshiLesson", msg + "Error");
        showShortToast(msg);

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        Bundle bundle = new Bundle();
        if (entity.isAdministrator()) {
            // Administrator accounts store only the user id and go to password setup; the host
            // activity's appType is passed on under "thirdType".
            PreferencesUtils.putInt(getActivity(), Constant.USERIDKEY, entity.getEntity().getId());
            bundle.putString("thirdType", ((GuideChooseLessonActivity) getActivity()).appType);
            startActivity(LoginSetPwdActivity.class, bundle);
            getActivity().finish();
        } else {
            GuideChooseLessonActivity activity = (GuideChooseLessonActivity) getActivity();
            // An empty appType stores the id, session token and nickname, and also sets the token
            // on DemoApplication for use without reading preferences. This path starts
            // MainActivity without finishing the host.
            if (TextUtils.isEmpty(activity.appType)) {
                PreferencesUtils.putInt(getActivity(), Constant.USERIDKEY, entity.getEntity().getId());
                PreferencesUtils.putString(getActivity(), Constant.USER_LOGIN_TOKEN, entity.getSessionId());
                DemoApplication.userLoginToken = entity.getSessionId();
                PreferencesUtils.putString(getActivity(), Constant.USER_NAME_KEY, entity.getEntity().getNickname());
                startActivity(MainActivity.class);
            } else {
                activity.postToLogin();
                getActivity().finish();
            }
        }
    }


    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Selection is not tracked here; onViewClicked reads it later from getSelectedList.
        return true;
    }

    @OnClick(R.id.guide_choose_lesson_two_personal_done)
    public void onViewClicked() {
        if (subFlag == Constant.LEARNING_SUB_CHILD) {
            //这里得到的id应该是一个大id。里面应该有很多id
            Set<Integer> selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            List<Integer> strings = new ArrayList<>();
            for (Integer string : selectedList) {
                strings.add(string);
            }
            // Each pair is written as ",parentId,id" and pairs are joined by "#". For example,
            // positions {0, 2} holding (3, 7) and (3, 9) give ",3,7#,3,9". Pair order follows the
            // set's iteration order.
            StringBuilder str = new StringBuilder(new String());
            for (int i = 0; i < strings.size(); i++) {
                if (i == strings.size() - 1) {
                    str.append("," + mSubDataList.get(strings.get(i)).getParentId() + "," + mSubDataList.get(strings.get(i)).getId());
                } else {
                    str.append("," + mSubDataList.get(strings.get(i)).getParentId() + "," + mSubDataList.get(strings.get(i)).getId() + "#");
                }
            }
            // The string is built before this check; with an empty selection it stays empty and
            // nothing is returned.
            if (selectedList.size() == 0) {
                showShortToast("您还没有选择科目!");
            } else {
                //跳转且把数据传过去
                Intent intent = new Intent();
                intent.putExtra(Constant.SUBJECT_CHILD_IDS, str.toString());
                getActivity().setResult(RESULTCODE, intent);
                getActivity().finish();
            }
        } else {
            ids.clear();
            Set selectedList = guideChooseLessonTwoFlowlayout.getSelectedList();
            // Selected positions as an array; the next loop reads exactly selectedList.size() of
            // them.
            Integer[] ids1 = (Integer[]) selectedList.toArray(new Integer[0]);
            for (int i = 0; i < ids1.length; i++) {
                Log.i("ceshichildint", ids1[i] + "--------int");
            }

            for (int i = 0; i < selectedList.size(); i++) {
                ids.add(String.valueOf(mDataList.get(ids1[i]).getId()));
            }
            StringBuilder str = new StringBuilder(new String());

            // Ids are joined with commas and no trailing comma. For example, positions holding ids
            // 12 and 40 give "12,40"; with nothing selected the string is empty.
            for (int i = 0; i < ids.size(); i++) {
                if (i != (ids.size() - 1)) {
                    str.append(ids.get(i) + ",");
                } else {
                    str.append(ids.get(i));
                }

            }
            // The parent id is always taken from the first entry of mDataList, whatever is
            // selected.
            guideChooseLessonPresenter.setUserSubjectData(String.valueOf(mDataList.get(0).getParentId()), str.toString());
        }
    }

    @Override
    public void showAllChildData(AllChildSubjectEntity entity) {
        // The list is replaced rather than appended, so indices match the new adapter built from
        // the same response.
        mSubDataList.clear();
        mSubDataList.addAll(entity.getEntity());
        LearningChildSubAdapter learningChildSubAdapter = new LearningChildSubAdapter(entity.getEntity(), guideChooseLessonTwoFlowlayout);
        guideChooseLessonTwoFlowlayout.setAdapter(learningChildSubAdapter);
        guideChooseLessonTwoFlowlayout.setOnTagClickListener(this);
    }
}
