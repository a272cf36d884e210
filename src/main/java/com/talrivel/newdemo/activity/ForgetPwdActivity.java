/*
 * Shows one of three fragments at a time in a single container. initView creates the three
 * fragments, adds any that are not yet added in one transaction, and leaves only the first
 * visible. Steps switch when a Message arrives on the default EventBus. changeFragment matches its
 * what against three Constant values, shows the matching fragment and hides the other two, so all
 * three stay attached. Registration in initView and removal in unRegisterSomething are both
 * guarded by isRegistered. onSaveInstanceState removes all three fragments before state is saved,
 * and the title back image finishes the activity.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.fragment.ForgetPwdFragmentOne;
import com.talrivel.newdemo.fragment.ForgetPwdFragmentThree;
import com.talrivel.newdemo.fragment.ForgetPwdFragmentTwo;
import com.talrivel.newdemo.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.forget_pwd_fragment)
    FrameLayout forgetPwdFragment;
    @BindView(R.id.forget_pwd_title_back)
    ImageView forgetPwdTitleBack;
    private Fragment forgetPwdFragmentOne;
    private Fragment forgetPwdFragmentTwo;
    private Fragment forgetPwdFragmentThree;
    private FragmentManager supportFragmentManager;
    /**
     * Every method that uses this first reassigns it from beginTransaction, because a transaction
     * that has been committed cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onBackPressedEvent() {
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // EventBus throws when an already registered object registers again, so the check lets
        // initView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // The null checks keep existing instances if initView runs again. The isAdded checks below
        // keep any instance from being added twice, which would throw.
        if (forgetPwdFragmentOne == null) {
            forgetPwdFragmentOne = new ForgetPwdFragmentOne();
        }
        if (forgetPwdFragmentTwo == null) {
            forgetPwdFragmentTwo = new ForgetPwdFragmentTwo();
        }
        if (forgetPwdFragmentThree == null) {
            forgetPwdFragmentThree = new ForgetPwdFragmentThree();
        }
        if (!forgetPwdFragmentOne.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentOne);
        }
        if (!forgetPwdFragmentTwo.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentTwo);
        }
        if (!forgetPwdFragmentThree.isAdded()) {
            fragmentTransaction.add(R.id.forget_pwd_fragment, forgetPwdFragmentThree);
        }
        // The transaction goes on the back stack, so popping the stack undoes these adds.
        fragmentTransaction.addToBackStack(null);
        // Example: on a first start all three fragments are added, then two and three are hidden,
        // so only one is visible.
        fragmentTransaction.hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).show(forgetPwdFragmentOne).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        //移出被销毁fragment
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // These are the instances created in initView, so initView must have run before state is
        // saved.
        fragmentTransaction.remove(forgetPwdFragmentOne);
        fragmentTransaction.remove(forgetPwdFragmentTwo);
        fragmentTransaction.remove(forgetPwdFragmentThree);
        // Unlike commit, commitAllowingStateLoss does not throw if the state has already been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
        // The one-argument super is called, so outPersistentState is not passed on.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setAdapter() {

    }


    /**
     * MAIN mode delivers on the main thread, so fragment transactions can run here even when the
     * Message was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message message) {
        // Any other what value is ignored. Only visibility changes, so the hidden fragments keep
        // their views.
        if (message.what == Constant.FORGETPWD_FRAGMENT_ONE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentOne).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentThree).commit();
        } else if (message.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).hide(forgetPwdFragmentThree).commit();
        } else if (message.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(forgetPwdFragmentThree).hide(forgetPwdFragmentTwo).hide(forgetPwdFragmentOne).commit();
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
        // The guard makes a repeated call harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.forget_pwd_title_back)
    public void onViewClicked() {
        // Finishes directly, without popping the back stack first.
        finish();
    }
}
