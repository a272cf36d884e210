/*
 * Wires the fragment's views for ButterKnife. The constructor looks up three views into the
 * fragment's fields and attaches a debouncing click listener to eleven buttons, each forwarding to
 * onViewClicked, which picks the action by view id. Each button is kept in a field so unbind can
 * detach its listener. unbind clears the fragment's view fields and every listener and reference,
 * then nulls target, and a second call throws IllegalStateException.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class LiveInteractiveFragment_ViewBinding<T extends LiveInteractiveFragment> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * One field per bound button, kept only so unbind can remove its listener.
   */
  private View view2131298014;

  private View view2131298019;

  private View view2131298006;

  private View view2131296766;

  private View view2131296767;

  private View view2131296783;

  private View view2131296761;

  private View view2131296781;

  private View view2131298588;

  private View view2131298589;

  private View view2131298587;

  @UiThread
  public LiveInteractiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type; the text names the field in that error.
    target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.live_class_list_view, "field 'liveClassListView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_line, "field 'bottomLine'", RadioGroup.class);
    // Throws if the id is absent from the source layout, so every id listed in @OnClick must exist
    // there.
    view = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
    view2131298014 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // live_test and live_form are wired the same way and also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_test, "method 'onViewClicked'");
    view2131298019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_form, "method 'onViewClicked'");
    view2131298006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "method 'onViewClicked'");
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "method 'onViewClicked'");
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "method 'onViewClicked'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The live detail buttons follow the same pattern.
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view2131298588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view2131298589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    view2131298587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared at the end while the fragment's fields are still
    // reset.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the fragment from holding views after its layout is gone.
    target.liveClassListView = null;
    target.llTop = null;
    target.bottomLine = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    view2131298014.setOnClickListener(null);
    view2131298014 = null;
    view2131298019.setOnClickListener(null);
    view2131298019 = null;
    view2131298006.setOnClickListener(null);
    view2131298006 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131298588.setOnClickListener(null);
    view2131298588 = null;
    view2131298589.setOnClickListener(null);
    view2131298589 = null;
    view2131298587.setOnClickListener(null);
    view2131298587 = null;

    // Cleared last, so any later call fails the guard above.
    this.target = null;
  }
}
