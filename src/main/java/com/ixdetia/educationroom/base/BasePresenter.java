/*
 * Holds the UI interface for subclasses and collects their request subscriptions in one
 * CompositeSubscription, which unsubscribeTasks cancels together.
 */
package com.ixdetia.educationroom.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类: 持有界面接口, 收集请求的订阅以便界面退出时取消.
 *
 * @param <T> 界面接口
 */
public class BasePresenter<T extends BaseUiInterface> {

    private T mUiInterface;
    private CompositeSubscription mCompositeSubscription;

    /**
     * 添加uiInterface，在请求结束时通知ui
     *
     * @param uiInterface ui接口
     */
    protected BasePresenter(T uiInterface) {
        this.mUiInterface = uiInterface;
    }

    protected T getUiInterface() {
        return mUiInterface;
    }

    /**
     * 记录一个请求, 以便 {@link #unsubscribeTasks()} 时取消
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once. A new
        // one is therefore made after unsubscribeTasks or after an outside unsubscribe.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消所有未完成的请求
     */
    public void unsubscribeTasks() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Dropped, so the next addSubscription starts a fresh composite.
            mCompositeSubscription = null;
        }
    }
}
