/*
 * Connects ExamBeginAcitivity's view fields and its onViewClicked handler to the views under a
 * root view. Ten views are looked up: three are only stored (title, pager, bottom bar), four are
 * stored and made clickable (setting, answer time, true answer time, change answer), and three are
 * only made clickable (back, question card, put question). Each of the seven click listeners
 * forwards to the one onViewClicked. Their views are kept in private fields so unbind can detach
 * them, after which unbind empties the activity's fields and refuses to run twice.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamBeginAcitivity_ViewBinding<T extends ExamBeginAcitivity> implements Unbinder {
  /**
   * Activity being bound; set to null at the end of unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the names are used as they stand.
   */
  private View view2131297058;

  private View view2131296984;

  private View view2131297074;

  private View view2131296990;

  private View view2131296985;

  private View view2131297031;

  private View view2131297030;

  @UiThread
  public ExamBeginAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is absent or the view
    // type differs.
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    // exam_setting is stored as an ImageView and also forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.exam_setting, "field 'examSetting' and method 'onViewClicked'");
    target.examSetting = Utils.castView(view, R.id.exam_setting, "field 'examSetting'", ImageView.class);
    view2131297058 = view;
    // Debouncing filters rapid repeat taps before delegating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.exam_answer_time, "field 'examAnswerTime' and method 'onViewClicked'");
    target.examAnswerTime = Utils.castView(view, R.id.exam_answer_time, "field 'examAnswerTime'", TextView.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_true_answer_time, "field 'examTrueAnswerTime' and method 'onViewClicked'");
    target.examTrueAnswerTime = Utils.castView(view, R.id.exam_true_answer_time, "field 'examTrueAnswerTime'", TextView.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exam_bottom_btn view is stored under the name bottomBtn.
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'bottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exam_change_answer, "field 'examChangeAnswer' and method 'onViewClicked'");
    target.examChangeAnswer = Utils.castView(view, R.id.exam_change_answer, "field 'examChangeAnswer'", LinearLayout.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, question card and put question need no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
    view2131297030 = view;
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
    T target = this.target;
    // Guards against a second unbind, since target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases view fields and listeners so the activity and its views no longer reference each
    // other.
    target.examTitleName = null;
    target.examSetting = null;
    target.examViewpager = null;
    target.examAnswerTime = null;
    target.examTrueAnswerTime = null;
    target.bottomBtn = null;
    target.examChangeAnswer = null;

    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;

    this.target = null;
  }
}
