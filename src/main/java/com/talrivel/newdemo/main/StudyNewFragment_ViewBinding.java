/*
 * Binds a StudyNewFragment's view fields to views inside a given root view and routes clicks on
 * eleven of those views to the fragment's single onViewClicked handler. The constructor looks up
 * each required view by id under source, casts it to the declared type and stores it on the
 * target. For every clickable view it also keeps a private reference and attaches a
 * DebouncingOnClickListener that forwards the clicked view to the fragment. unbind reverses all of
 * this and may run only once after construction, because it clears the target reference that it
 * checks on entry.
 */
package com.talrivel.newdemo.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.widget.ObservableScrollView;
import com.talrivel.newdemo.widget.VerticalTextview;
import com.youth.banner.Banner;

public class StudyNewFragment_ViewBinding<T extends StudyNewFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared as the last step of unbind; a null value is how unbind
     * detects a second call.
     */
    protected T target;

    /**
     * Each of these eleven fields holds one view that received a click listener, so unbind can
     * later detach exactly those listeners; views bound only as plain fields are not kept here.
     */
    private View view2131299003;
    private View view2131296515;
    private View view2131298495;
    private View view2131298497;
    private View view2131296809;
    private View view2131296805;
    private View view2131298007;
    private View view2131297965;
    private View view2131296542;
    private View view2131296527;
    private View view2131299000;

    /**
     * Must run on the UI thread, since it reads the view hierarchy and sets listeners; every
     * lookup below throws if its id is absent under source or if the view is of a different type.
     */
    @UiThread
    public StudyNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view, so the found view can get both a typed field assignment
        // and a listener without a second lookup.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call; the quoted description
        // only goes into the exception message when either step fails.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.iconBroadcast = Utils.findRequiredViewAsType(source, R.id.icon_broadcast, "field 'iconBroadcast'", ImageView.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.titleFra = Utils.findRequiredViewAsType(source, R.id.title_fra, "field 'titleFra'", FrameLayout.class);
        target.recType = Utils.findRequiredViewAsType(source, R.id.rec_type, "field 'recType'", RecyclerView.class);
        target.hotLiveTv = Utils.findRequiredViewAsType(source, R.id.hot_live_tv, "field 'hotLiveTv'", TextView.class);
        target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
        target.recCourseFree = Utils.findRequiredViewAsType(source, R.id.rec_course_free, "field 'recCourseFree'", RecyclerView.class);
        target.classLiveLayout = Utils.findRequiredViewAsType(source, R.id.class_live_layout, "field 'classLiveLayout'", LinearLayout.class);
        target.courseTvSelect = Utils.findRequiredViewAsType(source, R.id.course_tv_select, "field 'courseTvSelect'", TextView.class);
        target.recCourseSelected = Utils.findRequiredViewAsType(source, R.id.rec_course_selected, "field 'recCourseSelected'", RecyclerView.class);
        target.courseTvHot = Utils.findRequiredViewAsType(source, R.id.course_tv_hot, "field 'courseTvHot'", TextView.class);
        target.recCourseHot = Utils.findRequiredViewAsType(source, R.id.rec_course_hot, "field 'recCourseHot'", RecyclerView.class);
        // For clickable views the lookup and cast are split: the untyped view is needed for the
        // listener and the private reference, the cast copy for the fragment field.
        view = Utils.findRequiredView(source, R.id.to_live_list_icon, "field 'toLiveListIcon' and method 'onViewClicked'");
        target.toLiveListIcon = Utils.castView(view, R.id.to_live_list_icon, "field 'toLiveListIcon'", LinearLayout.class);
        view2131299003 = view;
        // The debouncing listener drops a repeat tap that arrives before its pending re-enable has
        // run, so a fast double tap calls the handler once; doClick passes the tapped view so the
        // fragment can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.broadcast_tv = Utils.findRequiredViewAsType(source, R.id.broadcast_tv, "field 'broadcast_tv'", VerticalTextview.class);
        target.all_lin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'all_lin'", RelativeLayout.class);
        // Same pattern as above: the more-link is stored as a TextView on the fragment and also
        // kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.broad_more, "field 'broad_more' and method 'onViewClicked'");
        target.broad_more = Utils.castView(view, R.id.broad_more, "field 'broad_more'", TextView.class);
        view2131296515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The check-in item is a LinearLayout, so the click is taken on the whole row rather than
        // on a child view.
        view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
        target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
        view2131298495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_title_right, "field 'public_title_right' and method 'onViewClicked'");
        target.public_title_right = Utils.castView(view, R.id.public_title_right, "field 'public_title_right'", ImageView.class);
        view2131298497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // countReceiveAffiche is bound without a listener, so it is not kept in a private field
        // and unbind only nulls the fragment field.
        target.countReceiveAffiche = Utils.findRequiredViewAsType(source, R.id.count_receive_affiche, "field 'countReceiveAffiche'", TextView.class);
        view = Utils.findRequiredView(source, R.id.course_more, "field 'course_more' and method 'onViewClicked'");
        target.course_more = Utils.castView(view, R.id.course_more, "field 'course_more'", LinearLayout.class);
        view2131296809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_hot_more, "field 'course_hot_more' and method 'onViewClicked'");
        target.course_hot_more = Utils.castView(view, R.id.course_hot_more, "field 'course_hot_more'", LinearLayout.class);
        view2131296805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_free_more, "field 'live_free_more' and method 'onViewClicked'");
        target.live_free_more = Utils.castView(view, R.id.live_free_more, "field 'live_free_more'", LinearLayout.class);
        view2131298007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These four empty-state layouts and the section containers after them are plain bindings
        // with no click handling.
        target.nodata_liveHot = Utils.findRequiredViewAsType(source, R.id.nodata_liveHot, "field 'nodata_liveHot'", LinearLayout.class);
        target.nodata_courseSelected = Utils.findRequiredViewAsType(source, R.id.nodata_courseSelected, "field 'nodata_courseSelected'", LinearLayout.class);
        target.nodata_courseHot = Utils.findRequiredViewAsType(source, R.id.nodata_courseHot, "field 'nodata_courseHot'", LinearLayout.class);
        target.nodata_free = Utils.findRequiredViewAsType(source, R.id.nodata_free, "field 'nodata_free'", LinearLayout.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_live_layout, "field 'freeLayout'", LinearLayout.class);
        target.hotLiveLayout = Utils.findRequiredViewAsType(source, R.id.hot_live_layout, "field 'hotLiveLayout'", LinearLayout.class);
        target.lastHistoryImg = Utils.findRequiredViewAsType(source, R.id.last_history_img, "field 'lastHistoryImg'", SimpleDraweeView.class);
        target.lastHistoryTitle = Utils.findRequiredViewAsType(source, R.id.last_history_title, "field 'lastHistoryTitle'", TextView.class);
        target.lastHistoryName = Utils.findRequiredViewAsType(source, R.id.last_history_name, "field 'lastHistoryName'", TextView.class);
        // lastHistoryToStudy is cast to TextView while other clickable items use LinearLayout or
        // ImageView; changing the view type in the layout without changing this class makes
        // castView throw.
        view = Utils.findRequiredView(source, R.id.last_history_toStudy, "field 'lastHistoryToStudy' and method 'onViewClicked'");
        target.lastHistoryToStudy = Utils.castView(view, R.id.last_history_toStudy, "field 'lastHistoryToStudy'", TextView.class);
        view2131297965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.lastHistoryLin = Utils.findRequiredViewAsType(source, R.id.last_history_lin, "field 'lastHistoryLin'", LinearLayout.class);
        target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hotLayout'", LinearLayout.class);
        target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
        // cancel_icon, like every other clickable view here, sends its clicks to the same
        // onViewClicked method, so that method must handle this view's id too.
        view = Utils.findRequiredView(source, R.id.cancel_icon, "field 'cancel_icon' and method 'onViewClicked'");
        target.cancel_icon = Utils.castView(view, R.id.cancel_icon, "field 'cancel_icon'", ImageView.class);
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.classLiveListView = Utils.findRequiredViewAsType(source, R.id.class_live_list_view, "field 'classLiveListView'", RecyclerView.class);
        target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
        target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.rl_information = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rl_information'", RelativeLayout.class);
        // btn_search has no fragment field; it is found only to attach the listener, and the
        // private reference is the sole handle unbind has to detach it.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like btn_search, this view is bound only for clicks, so its description string mentions
        // the method and no field.
        view = Utils.findRequiredView(source, R.id.to_class_live_list_icon, "method 'onViewClicked'");
        view2131299000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation, or the fragment fields and
     * listeners it clears would stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here instead of calling
        // setOnClickListener on the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every view field on the fragment so it keeps no reference to views from this
        // binding after unbinding; the list matches the field assignments in the constructor one
        // for one.
        target.banner = null;
        target.iconBroadcast = null;
        target.searchIcon = null;
        target.titleFra = null;
        target.recType = null;
        target.hotLiveTv = null;
        target.recLive = null;
        target.recCourseFree = null;
        target.classLiveLayout = null;
        target.courseTvSelect = null;
        target.recCourseSelected = null;
        target.courseTvHot = null;
        target.recCourseHot = null;
        target.toLiveListIcon = null;
        target.broadcast_tv = null;
        target.all_lin = null;
        target.broad_more = null;
        target.public_title_checkIn = null;
        target.public_title_right = null;
        target.countReceiveAffiche = null;
        target.course_more = null;
        target.course_hot_more = null;
        target.live_free_more = null;
        target.nodata_liveHot = null;
        target.nodata_courseSelected = null;
        target.nodata_courseHot = null;
        target.nodata_free = null;
        target.freeLayout = null;
        target.hotLiveLayout = null;
        target.lastHistoryImg = null;
        target.lastHistoryTitle = null;
        target.lastHistoryName = null;
        target.lastHistoryToStudy = null;
        target.lastHistoryLin = null;
        target.hotLayout = null;
        target.courseLayout = null;
        target.cancel_icon = null;
        target.classLiveListView = null;
        target.courseListRefresh = null;
        target.observableScrollView = null;
        target.llTop = null;
        target.fl_banner = null;
        target.rl_information = null;

        // Each anonymous listener captured the final target parameter, so the view would keep the
        // fragment reachable until its listener is removed; the view reference is then dropped
        // too.
        view2131299003.setOnClickListener(null);
        view2131299003 = null;
        view2131296515.setOnClickListener(null);
        view2131296515 = null;
        view2131298495.setOnClickListener(null);
        view2131298495 = null;
        view2131298497.setOnClickListener(null);
        view2131298497 = null;
        view2131296809.setOnClickListener(null);
        view2131296809 = null;
        view2131296805.setOnClickListener(null);
        view2131296805 = null;
        view2131298007.setOnClickListener(null);
        view2131298007 = null;
        view2131297965.setOnClickListener(null);
        view2131297965 = null;
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        // These last two views exist only as listener holders, so clearing them here is the only
        // cleanup they get.
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
        view2131299000.setOnClickListener(null);
        view2131299000 = null;

        // Cleared last so every step above can still run, and so any later unbind call is rejected
        // by the guard at the top.
        this.target = null;
    }
}
