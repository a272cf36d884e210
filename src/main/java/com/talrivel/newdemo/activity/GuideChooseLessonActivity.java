/*
 * Runs a two-step chooser in one container. initView reads the caller's TO_LOGIN_TYPE extra
 * (default -1) and its "thirdType" extra, creates both fragments, passes LEARNING_FLAG to the
 * first and adds only the first. A GUIDE_CHOOSE_EXAM_SUB Message on the default EventBus carries a
 * list in obj. That list and the stored TO_LOGIN_TYPE become the second fragment's arguments, and
 * the second fragment then replaces the first. Closing depends on fromWhere: 1 starts
 * MainActivity, 2 posts a sticky Message with what 27 and finishes, and any other value takes
 * neither action.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.ThirdLoginEvent;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.fragment.GuideChooseLessonOne;
import com.talrivel.newdemo.fragment.GuideChooseLessonTwo;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideChooseLessonActivity extends BaseActivity {


    @BindView(R.id.guide_choose_lesson_close)
    ImageView guideChooseLessonClose;
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    private Fragment guideChooseLessonFragmentOne;
    private Fragment guideChooseLessonFragmentTwo;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager supportFragmentManager;
    /**
     * Set from the TO_LOGIN_TYPE extra, and -1 when that extra is absent. finshToWhere reads it,
     * and it is forwarded to the second fragment.
     */
    private int fromWhere;
    /**
     * Null when the "thirdType" extra is absent; postToLogin sends it in a ThirdLoginEvent.
     */
    public String appType;
    private List<VocationNewEntity.chilllBean> childSubjectList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        appType = getIntent().getStringExtra("thirdType");
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Fresh instances are made on each call. The second fragment is attached only later, by
        // replace.
        guideChooseLessonFragmentOne = new GuideChooseLessonOne();
        guideChooseLessonFragmentOne.setArguments(BundleFactory.builder().putData(Constant.LEARNING_FLAG, Constant.REGISTER_FLAG).end());
        guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
        fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setAdapter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message message) {
        if (message.what == Constant.GUIDE_CHOOSE_EXAM_SUB) {
            // The poster must put a non-null List of VocationNewEntity.chilllBean in obj, or this
            // cast or the loop below fails.
            childSubjectList = (List<VocationNewEntity.chilllBean>) message.obj;
            for (int i = 0; i < childSubjectList.size(); i++) {
                Log.i("ceshichild", childSubjectList.get(i).getSubjectName() + "---111--name");
            }
            // The Serializable cast requires the list's runtime class to be serializable, as
            // ArrayList is.
            Bundle bundle = BundleFactory.builder().putData(Constant.CHILD_SUB, (Serializable) childSubjectList).putData(Constant.TO_LOGIN_TYPE, fromWhere).end();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction = supportFragmentManager.beginTransaction();
            // replace removes the first fragment from the container rather than hiding it.
            fragmentTransaction.replace(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }
    }


    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finshToWhere();
    }

    private void finshToWhere() {
        // Example: opened with TO_LOGIN_TYPE 1, closing starts MainActivity, and this method
        // itself does not call finish. With 2, the sticky post still reaches a subscriber that
        // registers later, and then this activity finishes.
        if (fromWhere == 1) {
            startActivity(MainActivity.class);
        } else if (fromWhere == 2) {
            Message message = new Message();
            message.what= 27;
            EventBus.getDefault().postSticky(message);
           finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is still passed to super below, so default back handling also runs after
        // finshToWhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void postToLogin() {
        // The post is not sticky, so only subscribers registered at this moment receive the event.
        EventBus.getDefault().post(new ThirdLoginEvent(appType));
    }

}
