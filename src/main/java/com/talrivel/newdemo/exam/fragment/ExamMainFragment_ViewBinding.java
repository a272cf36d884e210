/*
 * Binds ExamMainFragment's views and routes six click targets to its onViewClicked. The
 * constructor finds each id under source and casts it when a field needs it. A missing view or one
 * of the wrong type throws IllegalStateException naming the field or method. Clickable views get a
 * DebouncingOnClickListener and are also kept in private fields. unbind nulls the fragment's
 * fields, removes each listener and drops the view, then nulls target so a second call throws.
 */
package com.talrivel.newdemo.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.newdemo.R;

public class ExamMainFragment_ViewBinding<T extends ExamMainFragment> implements Unbinder {
  protected T target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners.
   */
  private View examDirView;

  private View examTimeView;

  private View testSitesView;

  private View wrongTestView;

  private View freeGroupView;

  private View realTestView;

  @UiThread
  public ExamMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // circle_waveview must be a WaveView from the wave library, or binding fails here.
    target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
    View view;
    // This view serves both a field and the click method, so it is looked up once and then checked
    // with castView; the message names both uses.
    view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
    target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
    examDirView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind removes
    // the listener. ButterKnife's debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
    target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
    examTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
    target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
    // test_sites has no field in the fragment; it is bound only for the click, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
    testSitesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_test, "method 'onViewClicked'");
    wrongTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_group, "method 'onViewClicked'");
    freeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test, "method 'onViewClicked'");
    realTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the null check and the clearing use one reference.
    T target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the eight view fields the constructor set, including examDir and examTime, which were
    // set through castView.
    target.circleWaveview = null;
    target.examDir = null;
    target.examTime = null;
    target.examTotalNum = null;
    target.examPaperNum = null;
    target.examRank = null;
    target.examRightPercent = null;
    target.examScore = null;

    // Removing each listener releases the captured fragment; the view reference is dropped after
    // that.
    examDirView.setOnClickListener(null);
    examDirView = null;
    examTimeView.setOnClickListener(null);
    examTimeView = null;
    testSitesView.setOnClickListener(null);
    testSitesView = null;
    wrongTestView.setOnClickListener(null);
    wrongTestView = null;
    freeGroupView.setOnClickListener(null);
    freeGroupView = null;
    realTestView.setOnClickListener(null);
    realTestView = null;

    // Cleared last, which arms the repeated-call check above.
    this.target = null;
  }
}
