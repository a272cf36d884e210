/*
 * Holds a view and context for a presenter and collects its RxJava subscriptions, so one call to
 * unsubcrible drops every request still running.
 */
package com.talrivel.newdemo.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V> implements BasePresenterI {

    protected V mView;
    protected Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V view, Context context) {
        mView = view;
        mContext = context;
    }

    public void detachView() {
        mView = null;
        unsubcrible();
    }

    protected void addSubscription(Disposable disposable) {
        // Created lazily; unsubcrible before any add does nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unsubcrible() {
        if (mCompositeDisposable != null) {
            // clear disposes the added subscriptions but keeps the container usable for later
            // adds.
            mCompositeDisposable.clear();
        }
    }
}
