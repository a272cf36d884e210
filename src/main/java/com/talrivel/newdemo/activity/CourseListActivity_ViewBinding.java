/*
 * Binds the views of the course list screen into CourseListActivity's fields and wires four of
 * them to its onViewClicked method, then undoes all of it in unbind. The constructor looks up each
 * view under the given source view, checks its type and stores it on the target. The four
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. Construction must happen on the UI thread with a source view that contains every id
 * used here, and unbind may run only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null at the end, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Holds the back button's view only so that unbind can remove its click listener; the other
   * three View fields do the same for the classification, sort and filter layouts.
   */
  private View view2131296744;

  private View view2131296694;

  private View view2131298819;

  private View view2131297137;

  @UiThread
  public CourseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method in the description string
    // when the id is absent from source, so a layout without one of these ids fails here rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.courseList_title_back, "field 'courseListTitleBack' and method 'onViewClicked'");
    // castView checks the type and throws, naming the field, if the view is not an ImageView.
    target.courseListTitleBack = Utils.castView(view, R.id.courseList_title_back, "field 'courseListTitleBack'", ImageView.class);
    view2131296744 = view;
    // The debouncing listener lets one click through and drops further clicks that arrive before
    // it re-enables itself, so a fast double tap triggers onViewClicked once. All four clickable
    // views forward to the same method, so only the clicked view passed as p0 tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.courseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseList_recyclerView, "field 'courseListRecyclerView'", RecyclerView.class);
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
    target.classificationText = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classificationText'", TextView.class);
    target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.classification_layout, "field 'classificationLayout' and method 'onViewClicked'");
    target.classificationLayout = Utils.castView(view, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
    target.sortImage = Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'sortImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onViewClicked'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    view2131298819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
    target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'onViewClicked'");
    target.filterLayout = Utils.castView(view, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classificationTitle = Utils.findRequiredViewAsType(source, R.id.classification_title, "field 'classificationTitle'", LinearLayout.class);
    target.courseListTitleBottomLine = Utils.findRequiredViewAsType(source, R.id.courseList_title_bottom_line, "field 'courseListTitleBottomLine'", TextView.class);
    target.courseTitleName = Utils.findRequiredViewAsType(source, R.id.courseList_subjectName, "field 'courseTitleName'", TextView.class);
    target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseListTitleBack = null;
    target.courseListRecyclerView = null;
    target.courseListRefresh = null;
    target.classificationText = null;
    target.classificationImage = null;
    target.classificationLayout = null;
    target.sortText = null;
    target.sortImage = null;
    target.sortLayout = null;
    target.filterText = null;
    target.filterImage = null;
    target.filterLayout = null;
    target.classificationTitle = null;
    target.courseListTitleBottomLine = null;
    target.courseTitleName = null;
    target.searchCourse = null;

    // The anonymous listeners capture target, so clearing them drops the views' references to the
    // activity.
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131298819.setOnClickListener(null);
    view2131298819 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    // Set last, so the guard above only trips once every field and listener has been cleared.
    this.target = null;
  }
}
