/*
 * Binds MainActivity's layout views to its fields and routes clicks on the five tab containers to
 * onViewClicked, then undoes it all in unbind. The constructor looks each id up under source,
 * checks its type, stores it on target and, for the five containers, keeps a private reference so
 * unbind can detach the listener later. unbind runs once: it clears every field and listener, then
 * nulls target so a second call throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Activity receiving the views; null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Tab one's container, kept only so unbind can remove its click listener; the four fields
     * below hold the other containers the same way.
     */
    private View view2131298117;

    private View view2131298123;

    private View view2131298120;

    private View view2131298113;

    private View view2131298110;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view is not a
        // FrameLayout; the quoted text names the field in that error.
        target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
        target.mainOneImg = Utils.findRequiredViewAsType(source, R.id.main_one_img, "field 'mainOneImg'", ImageView.class);
        target.mainOneTv = Utils.findRequiredViewAsType(source, R.id.main_one_tv, "field 'mainOneTv'", TextView.class);
        // Looked up as a plain View first so the same reference can be both cast into the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.main_one_lin, "field 'mainOneLin' and method 'onViewClicked'");
        target.mainOneLin = Utils.castView(view, R.id.main_one_lin, "field 'mainOneLin'", LinearLayout.class);
        view2131298117 = view;
        // After a click, the debouncing listener ignores further clicks on any debounced view
        // until a message posted to the main thread re-enables them; all five containers forward
        // to the same onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainTwoImg = Utils.findRequiredViewAsType(source, R.id.main_two_img, "field 'mainTwoImg'", ImageView.class);
        target.mainTwoTv = Utils.findRequiredViewAsType(source, R.id.main_two_tv, "field 'mainTwoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_two_lin, "field 'mainTwoLin' and method 'onViewClicked'");
        target.mainTwoLin = Utils.castView(view, R.id.main_two_lin, "field 'mainTwoLin'", LinearLayout.class);
        view2131298123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainThreeImg = Utils.findRequiredViewAsType(source, R.id.main_three_img, "field 'mainThreeImg'", ImageView.class);
        target.mainThreeTv = Utils.findRequiredViewAsType(source, R.id.main_three_tv, "field 'mainThreeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_three_lin, "field 'mainThreeLin' and method 'onViewClicked'");
        target.mainThreeLin = Utils.castView(view, R.id.main_three_lin, "field 'mainThreeLin'", LinearLayout.class);
        view2131298120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainFourImg = Utils.findRequiredViewAsType(source, R.id.main_four_img, "field 'mainFourImg'", ImageView.class);
        target.mainFourTv = Utils.findRequiredViewAsType(source, R.id.main_four_tv, "field 'mainFourTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_four_lin, "field 'mainFourLin' and method 'onViewClicked'");
        target.mainFourLin = Utils.castView(view, R.id.main_four_lin, "field 'mainFourLin'", LinearLayout.class);
        view2131298113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mainFiveImg = Utils.findRequiredViewAsType(source, R.id.main_five_img, "field 'mainFiveImg'", ImageView.class);
        target.mainFiveTv = Utils.findRequiredViewAsType(source, R.id.main_five_tv, "field 'mainFiveTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_five_lin, "field 'mainFiveLin' and method 'onViewClicked'");
        target.mainFiveLin = Utils.castView(view, R.id.main_five_lin, "field 'mainFiveLin'", LinearLayout.class);
        view2131298110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the activity's views be released; any use of them afterwards
        // meets a null reference.
        target.mainFragment = null;
        target.mainOneImg = null;
        target.mainOneTv = null;
        target.mainOneLin = null;
        target.mainTwoImg = null;
        target.mainTwoTv = null;
        target.mainTwoLin = null;
        target.mainThreeImg = null;
        target.mainThreeTv = null;
        target.mainThreeLin = null;
        target.mainFourImg = null;
        target.mainFourTv = null;
        target.mainFourLin = null;
        target.mainFiveImg = null;
        target.mainFiveTv = null;
        target.mainFiveLin = null;

        // Listeners are detached so the views no longer hold the anonymous listeners that
        // reference target.
        view2131298117.setOnClickListener(null);
        view2131298117 = null;
        view2131298123.setOnClickListener(null);
        view2131298123 = null;
        view2131298120.setOnClickListener(null);
        view2131298120 = null;
        view2131298113.setOnClickListener(null);
        view2131298113 = null;
        view2131298110.setOnClickListener(null);
        view2131298110 = null;

        // Cleared last so the check at the top catches any later call.
        this.target = null;
    }
}
