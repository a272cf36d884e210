/*
 * Assigns SplashActivity's pager and welcome-image fields from a source view, failing if either
 * view is missing or has another type. unbind clears both fields and refuses to run a second time.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SplashActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.splashViewPager = Utils.findRequiredViewAsType(source, R.id.splash_viewPager, "field 'splashViewPager'", ViewPager.class);
        target.splashWelcomeSimg = Utils.findRequiredViewAsType(source, R.id.splash_welcome_simg, "field 'splashWelcomeSimg'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.splashViewPager = null;
        target.splashWelcomeSimg = null;

        this.target = null;
    }
}
