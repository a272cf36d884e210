/*
 * Connects MeFragment to its layout. The constructor looks up each required view under source and
 * stores the twelve views the fragment keeps in fields on target. It gives each of the nineteen
 * clickable views a debouncing listener that forwards to target.onViewClicked. The clickable views
 * are also kept in the private view fields, because unbind must later detach their listeners.
 * Construction runs on the UI thread once the layout exists. unbind may then run once, since the
 * cleared target makes a second call throw.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

/**
 * T lets a subclass of MeFragment reuse these bindings, because the fields and onViewClicked are
 * reached through target's static type.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; the null doubles as the marker that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view so that unbind can remove its listener; each is
   * assigned once in the constructor and nulled once in unbind.
   */
  private View view2131298174;

  private View view2131298185;

  private View view2131298198;

  private View view2131298180;

  private View view2131298183;

  private View view2131298188;

  private View view2131298194;

  private View view2131298179;

  private View view2131298190;

  private View view2131298187;

  private View view2131298184;

  private View view2131298191;

  private View view2131298195;

  private View view2131298189;

  private View view2131298181;

  private View view2131298182;

  private View view2131298175;

  private View view2131298177;

  private View view2131298196;

  /**
   * Must run after the layout under source is inflated, because every lookup below is required and
   * fails immediately when its id is absent.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method in its message, when the id is
    // missing. The avatar is both a kept field and a click source, so one lookup feeds both uses.
    view = Utils.findRequiredView(source, R.id.me_avator_simg, "field 'meAvatorSimg' and method 'onViewClicked'");
    // castView throws if the view is not a SimpleDraweeView, so a layout change to another widget
    // type fails at bind time rather than at first use.
    target.meAvatorSimg = Utils.castView(view, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
    view2131298174 = view;
    // The debouncing base class drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures target, so the view keeps the fragment reachable until unbind
        // removes this listener.
        target.onViewClicked(clicked);
      }
    });
    // Like the avatar, this text view is both stored on the fragment and wired to onViewClicked,
    // which must tell the views apart by the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.me_my_member, "field 'meMyMember' and method 'onViewClicked'");
    target.meMyMember = Utils.castView(view, R.id.me_my_member, "field 'meMyMember'", TextView.class);
    view2131298185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are kept as fields but get no listener, so they need no private view field;
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.meNickName = Utils.findRequiredViewAsType(source, R.id.me_nickName, "field 'meNickName'", TextView.class);
    target.meSignText = Utils.findRequiredViewAsType(source, R.id.me_sign_text, "field 'meSignText'", TextView.class);
    target.messageNumTv = Utils.findRequiredViewAsType(source, R.id.me_message_num_tv, "field 'messageNumTv'", TextView.class);
    target.myCreditTv = Utils.findRequiredViewAsType(source, R.id.my_credit_tv, "field 'myCreditTv'", TextView.class);
    target.meSetting = Utils.findRequiredViewAsType(source, R.id.me_my_setting, "field 'meSetting'", TextView.class);
    target.meSetting2 = Utils.findRequiredViewAsType(source, R.id.me_my_setting2, "field 'meSetting2'", TextView.class);
    target.applyPromotion = Utils.findRequiredViewAsType(source, R.id.is_apply_promotion, "field 'applyPromotion'", ImageView.class);
    target.meIsVip = Utils.findRequiredViewAsType(source, R.id.me_is_vip, "field 'meIsVip'", ImageView.class);
    target.hasLiveImage = Utils.findRequiredViewAsType(source, R.id.has_live_image, "field 'hasLiveImage'", ImageView.class);
    // memberLine stays a plain View, so no cast or type check happens and any widget type with
    // this id is accepted.
    target.memberLine = Utils.findRequiredView(source, R.id.me_my_member_line, "field 'memberLine'");
    // From here on the views serve only as click sources: the fragment has no field for them, and
    // the private field is the only reference kept until unbind.
    view = Utils.findRequiredView(source, R.id.me_personal_center, "method 'onViewClicked'");
    view2131298198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_course, "method 'onViewClicked'");
    view2131298180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_exam, "method 'onViewClicked'");
    view2131298183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_order, "method 'onViewClicked'");
    view2131298188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_ticket, "method 'onViewClicked'");
    view2131298194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_account, "method 'onViewClicked'");
    view2131298179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_popularize, "method 'onViewClicked'");
    view2131298190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_msg, "method 'onViewClicked'");
    view2131298187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_feedback, "method 'onViewClicked'");
    view2131298184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_question, "method 'onViewClicked'");
    view2131298191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_topic, "method 'onViewClicked'");
    view2131298195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_playHistory, "method 'onViewClicked'");
    view2131298189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_credit, "method 'onViewClicked'");
    view2131298181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_download, "method 'onViewClicked'");
    view2131298182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_check_in, "method 'onViewClicked'");
    view2131298175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_message, "method 'onViewClicked'");
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last of the nineteen registrations; each view gets its own listener instance, but all of
    // them call the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.me_my_work, "method 'onViewClicked'");
    view2131298196 = view;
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
    T target = this.target;
    // A second call finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the fragment outlive its views without holding them.
    target.meAvatorSimg = null;
    target.meMyMember = null;
    target.meNickName = null;
    target.meSignText = null;
    target.messageNumTv = null;
    target.myCreditTv = null;
    target.meSetting = null;
    target.meSetting2 = null;
    target.applyPromotion = null;
    target.meIsVip = null;
    target.hasLiveImage = null;
    target.memberLine = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target; a listener left attached would keep the fragment reachable from its view.
    view2131298174.setOnClickListener(null);
    view2131298174 = null;
    view2131298185.setOnClickListener(null);
    view2131298185 = null;
    view2131298198.setOnClickListener(null);
    view2131298198 = null;
    view2131298180.setOnClickListener(null);
    view2131298180 = null;
    view2131298183.setOnClickListener(null);
    view2131298183 = null;
    view2131298188.setOnClickListener(null);
    view2131298188 = null;
    view2131298194.setOnClickListener(null);
    view2131298194 = null;
    view2131298179.setOnClickListener(null);
    view2131298179 = null;
    view2131298190.setOnClickListener(null);
    view2131298190 = null;
    view2131298187.setOnClickListener(null);
    view2131298187 = null;
    view2131298184.setOnClickListener(null);
    view2131298184 = null;
    view2131298191.setOnClickListener(null);
    view2131298191 = null;
    view2131298195.setOnClickListener(null);
    view2131298195 = null;
    view2131298189.setOnClickListener(null);
    view2131298189 = null;
    view2131298181.setOnClickListener(null);
    view2131298181 = null;
    view2131298182.setOnClickListener(null);
    view2131298182 = null;
    view2131298175.setOnClickListener(null);
    view2131298175 = null;
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
    view2131298196.setOnClickListener(null);
    view2131298196 = null;

    // Clearing target last makes any later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
