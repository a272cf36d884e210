/*
 * Gives every fragment screen a shared lifecycle. The layout is inflated and its views bound; when
 * the view is created, the stored user id is read, an optional StateView is set up, a presenter is
 * attached, and the subclass's initView and initData run before the fragment registers with
 * EventBus. The BaseViewI show* methods drive that StateView, so a presenter can switch the screen
 * between loading, content, empty and error states. onDestroyView undoes the setup: presenter
 * subscriptions, the subclass hook, the EventBus registration and the view bindings.
 */
package com.talrivel.newdemo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends BasePresenter, V> extends Fragment implements BaseViewI<V> {
    protected Activity mActivity;
    protected Context mContext;
    public T mPresenter;
    private StateView mStateView;
    private Unbinder unbinder;
    public Bundle bundleHere;
    public int localUserId;

    protected abstract int getLayoutResource();

    //StateView要注入的view的id, 0为不注入
    protected abstract int injectTarget();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    //StateView点击重试
    protected abstract void doRetry();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the fragment is hosted by a context that is not an
        // Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        localUserId = PreferencesUtils.getInt(mActivity, Constant.USERIDKEY);
        bundleHere = new Bundle();
        bundleHere.putInt(Constant.TO_LOGIN_TYPE, 2);
        // The StateView is set up before initView and initData so that a subclass can already call
        // showLoadingView from them.
        initStateLayout(view);
        // The base getPresenter returns this field, which is still null on first creation, so a
        // presenter is attached only when a subclass overrides getPresenter.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this, mActivity);
        }
        initView();
        initData(savedInstanceState);
        // Guarded because EventBus rejects a second registration of the same subscriber, and the
        // view can be created again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //初始化stateview
    private void initStateLayout(View view) {
        // With 0 no StateView is made, so the show* methods below, which call mStateView directly,
        // need a non-zero target.
        if (injectTarget() == 0) return;
        mStateView = StateView.inject(view.findViewById(injectTarget()));
        mStateView.setOnRetryClickListener(() -> doRetry());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message paramEvent) {
        // Only messages whose what field is 27 refresh the user id; all others are ignored.
        if (paramEvent.what == 27) {
            updateEvent();
        }
    }

    /**
     * The sticky variant also receives the last sticky Message posted before this fragment
     * registered, so such a message still updates the user id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfoLoginAfater(Message paramEvent) {
        if (paramEvent.what == 27) {
            updateEvent();
        }
    }

    public void updateEvent() {
        localUserId = PreferencesUtils.getInt(mActivity, Constant.USERIDKEY);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showFragment();
        }
    }

    //fragment重新显示时
    protected void showFragment() {
    }

    //support 27.0.2的Fragment还没有requireActivity
    public final FragmentActivity requireActivity() {
        // getActivity returns null while the fragment is not attached, so callers get null here
        // rather than an exception.
        return getActivity();
    }

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void showEmptyView(String msg) {
        mStateView.showEmpty(msg);
    }

    @Override
    public void showDiyView(int viewId, String msg) {
        mStateView.showDiyView(viewId, msg);
    }

    @Override
    public void showLoadingView() {
        mStateView.showLoading();
    }

    @Override
    public void showContentView() {
        mStateView.showContent();
    }

    @Override
    public void showNetErrorView() {
        mStateView.showNetError();
    }

    @Override
    public void showRetryView() {
        mStateView.showRetry();
    }

    @Override
    public void showCommentEmptyView() {
        mStateView.showCommentEmpty();
    }

    //activity跳转
    public void startActivity(Class<?> activityClass) {
        startActivity(activityClass, null);
    }

    //activity跳转
    public void startActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mActivity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //短时间显示Toast
    public void showShortToast(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * 获取状态栏的高度
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the system dimension by name; 0 means there is no such resource, and the height
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimension returns pixels as a float and the cast truncates, e.g. 24.75 becomes
            // 24.
            result = (int) getResources().getDimension(resourceId);
        }
        return result;
    }

    //解除view
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Clears in-flight subscriptions so no result reaches the view after it is gone.
            mPresenter.unsubcrible();
        }
        unRegisterSomething();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    /**
     * 销毁子类一些需要销毁的资源或其他业务
     */
    public void unRegisterSomething() {
    }
}
