/*
 * Binds ClassFragment's tab strip, pager and search bar: the constructor finds each by id in the
 * given root view and assigns it to the fragment, and unbind nulls the three fields and drops the
 * target so it can run only once.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.newdemo.R;

public class ClassFragment_ViewBinding<T extends ClassFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClassFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message.
        target.studyTablayout = Utils.findRequiredViewAsType(source, R.id.study_tablayout, "field 'studyTablayout'", SlidingTabLayout.class);
        target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
        target.searchClass = Utils.findRequiredViewAsType(source, R.id.search_class, "field 'searchClass'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.studyTablayout = null;
        target.studyViewpager = null;
        target.searchClass = null;

        this.target = null;
    }
}
