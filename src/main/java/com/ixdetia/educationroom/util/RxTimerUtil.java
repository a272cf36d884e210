/*
 * Runs one app-wide per-second tick. interval starts an RxJava counter delivered on the main
 * thread to an IRxNext callback. The static Disposable lets cancel stop it from anywhere. Each
 * call to interval cancels the previous tick first, so at most one runs at a time.
 */
package com.ixdetia.educationroom.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    /**
     * This is shared by all callers and holds the current subscription only.
     */
    private static Disposable mDisposable;

    /**
     * 每秒执行一次next操作，计数到1800后停止
     */
    public static void interval(final IRxNext next) {
        cancel();
        Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored before the first tick, so cancel works even
                        // during the first second.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // With a null callback, ticks are ignored and the 1800 stop is never
                        // reached, so only cancel ends the timer.
                        if (next != null) {
                            next.doNext(aLong);
                            // interval emits 0 after the first second. The value 1800 is therefore
                            // the 1801st tick, about 1801 seconds in. doNext receives it before
                            // the timer stops.
                            if (aLong == 1800) {
                                cancel();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });

    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
