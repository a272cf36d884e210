/*
 * The me tab shows the signed-in user's profile, unread message count, credit label and promoter
 * state, offers takeable coupons in a dialog, and routes menu clicks to other screens.
 * loadUserData is the common refresh path, run on start, when the fragment is shown, on retry and
 * on the login event; it re-reads the stored user id and either asks the presenter for fresh data
 * or resets the views to the guest state. Presenter callbacks then fill the views, and the fields
 * user, agentState and agentExplain keep what onViewClicked needs.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.CouponActivity;
import com.talrivel.newdemo.activity.DateCheckInActivity;
import com.talrivel.newdemo.activity.H5Activity;
import com.talrivel.newdemo.activity.LoginActivity;
import com.talrivel.newdemo.activity.MyAccountActivity;
import com.talrivel.newdemo.activity.MyCourseAct;
import com.talrivel.newdemo.activity.MyExamActivity;
import com.talrivel.newdemo.activity.MyMemberActivity;
import com.talrivel.newdemo.activity.MyMsgActivity;
import com.talrivel.newdemo.activity.MyOrderActivity;
import com.talrivel.newdemo.activity.MyPlayHisToryAct;
import com.talrivel.newdemo.activity.PersonalCenterActivity;
import com.talrivel.newdemo.activity.PrePromotionCenterActivity;
import com.talrivel.newdemo.activity.PromotionCenterActivity;
import com.talrivel.newdemo.activity.QaGainsActivity;
import com.talrivel.newdemo.activity.SysFeedBackActivity;
import com.talrivel.newdemo.activity.SysSettingActivity;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MeFragmentContract;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.CouponActivityEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.UserUnreadMsgEntity;
import com.talrivel.newdemo.presenter.MeFragmentPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.TakeCouponDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MeFragment extends BaseFragment<MeFragmentPresenter, PublicEntity> implements MeFragmentContract.View {
    SimpleDraweeView meAvatorSimg;
    TextView meMyMember;
    TextView meNickName;
    TextView meSignText;
    TextView messageNumTv;
    TextView myCreditTv;
    TextView meSetting;
    TextView meSetting2;
    ImageView applyPromotion;
    ImageView meIsVip;
    ImageView hasLiveImage;
    View memberLine;

    /**
     * Last profile set by showDataSuccess; null while signed out or before the first reply.
     */
    private PublicEntity.EntityBean user;
    //推广员状态: 1是推广员
    private int agentState;
    /**
     * Message from the promoter check, passed to the promotion centre as explain.
     */
    private String agentExplain;
    /**
     * One dialog instance is reused for every coupon list shown.
     */
    private TakeCouponDialog takeCouponDialog;

    @Override
    public MeFragmentPresenter getPresenter() {
        return new MeFragmentPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected int injectTarget() {
        return R.id.me_scroll_view;
    }

    @Override
    protected void initView() {
        takeCouponDialog = new TakeCouponDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadUserData();
        // loadUserData has just refreshed localUserId, so this check sees the stored id; only a
        // signed-in user gets the coupon request.
        if (isLogin()) {
            mPresenter.getCouponList(String.valueOf(localUserId));
        }
    }

    @Override
    protected void showFragment() {
        loadUserData();
    }

    @Override
    protected void doRetry() {
        loadUserData();
    }

    //登录、退出后刷新
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUserInfo(Message paramEvent) {
        // Only messages whose what is 27 are acted on; as a sticky main-thread subscriber this
        // also receives the last sticky Message posted before registration and may update views
        // directly.
        if (paramEvent.what == 27) {
            updateEvent();
            loadUserData();
        }
    }

    private boolean isLogin() {
        // Reflects localUserId as of the last loadUserData, not a fresh read of preferences.
        return localUserId != Constant.USERDEFAULTID;
    }

    private void loadUserData() {
        // Re-read on every refresh so a login or logout made elsewhere is seen here.
        localUserId = PreferencesUtils.getInt(mActivity, Constant.USERIDKEY);
        // The credit label is requested whether or not a user is signed in.
        mPresenter.getIntegralName();
        if (isLogin()) {
            showLoadingView();
            mPresenter.getUserInfo();
            mPresenter.getUserUnReadMsg();
            mPresenter.checkAgentUser();
        } else {
            // Signed out: drop the cached profile and promoter state and put the views back to the
            // guest look with the bundled default avatar.
            user = null;
            agentState = 0;
            meNickName.setText(R.string.me_login_register);
            meSignText.setText("");
            messageNumTv.setVisibility(View.GONE);
            meIsVip.setVisibility(View.GONE);
            applyPromotion.setVisibility(View.GONE);
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        user = data.getEntity();
        meNickName.setText(user.getNickname());
        meSignText.setText(user.getUserInfo());
        meIsVip.setVisibility(user.isMember() ? View.VISIBLE : View.GONE);
        // A null or empty avatar path falls back to the bundled default image; otherwise the path
        // is loaded as an online picture.
        if (TextUtils.isEmpty(user.getAvatar())) {
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        } else {
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, user.getAvatar()));
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showUserUnReadMsg(UserUnreadMsgEntity userUnreadMsgEntity) {
        int count = userUnreadMsgEntity.getEntity();
        // The badge is hidden for zero or negative counts, but its text is still set.
        messageNumTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        messageNumTv.setText(String.valueOf(count));
    }

    @Override
    public void showIntegralName(String czaresName, boolean isLoginSuccess) {
        myCreditTv.setText(czaresName);
        // The hasLiveImage marker shows only when isLoginSuccess is false.
        hasLiveImage.setVisibility(isLoginSuccess ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCheckAgentSuccess(BaseBean<Integer> baseBean) {
        // A null entity counts as 0; only state 1 shows the promotion badge and later opens the
        // promotion centre.
        agentState = baseBean.getEntity() == null ? 0 : baseBean.getEntity();
        agentExplain = baseBean.getMessage();
        applyPromotion.setVisibility(agentState == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCouponData(List<CouponActivityEntity.EntityBean> couponActivityEntity) {
        takeCouponDialog.setCouponData(couponActivityEntity);
        // While the dialog is already showing, only its data is replaced; the listener is set and
        // the dialog shown only when it is not visible, so it is not shown twice.
        if (!takeCouponDialog.isVisible()) {
            takeCouponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
                @Override
                public void onTakeCoupon(String id) {
                    mPresenter.takeCourseCoupon(String.valueOf(localUserId), id, false);
                }

                @Override
                public void onTakeAllCoupon(String ids) {
                    // Take-all passes ids with true, while a single take passes one id with false.
                    mPresenter.takeCourseCoupon(String.valueOf(localUserId), ids, true);
                }
            });
            takeCouponDialog.show(getChildFragmentManager(), "TakeCouponDialog");
        }
    }

    @Override
    public void takeCouponSuccess(boolean iscourse) {
        // When the flag is true the dialog is closed; otherwise the coupon list is requested
        // again.
        if (iscourse) {
            takeCouponDialog.cancel();
        } else {
            mPresenter.getCouponList(String.valueOf(localUserId));
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // The settings entry is the only one open to guests; every other id needs sign-in and
        // otherwise opens the login screen with bundleHere.
        if (id == R.id.me_my_work) {
            startActivity(SysSettingActivity.class);
            return;
        }
        if (!isLogin()) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.me_avator_simg:
            case R.id.me_personal_center:
                startActivity(PersonalCenterActivity.class);
                break;
            case R.id.me_my_member:
                // Name and avatar are added only when a profile has loaded; the member page opens
                // either way.
                if (user != null) {
                    bundle.putString(Constant.USER_NAME_KEY, user.getNickname());
                    bundle.putString(Constant.USER_HEAD_URL, user.getAvatar());
                }
                startActivity(MyMemberActivity.class, bundle);
                break;
            case R.id.me_my_course:
                startActivity(MyCourseAct.class);
                break;
            case R.id.me_my_download:
                // Same course screen as my course, with the download extra set to true.
                bundle.putBoolean("download", true);
                startActivity(MyCourseAct.class, bundle);
                break;
            case R.id.me_my_exam:
                startActivity(MyExamActivity.class);
                break;
            case R.id.me_my_order:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.me_my_ticket:
                startActivity(CouponActivity.class);
                break;
            case R.id.me_my_account:
                startActivity(MyAccountActivity.class);
                break;
            case R.id.me_my_credit:
                // The credit page is a web page: H5Activity gets tag 1 and the account URL.
                bundle.putInt("tag", 1);
                bundle.putString("url", Address.ACCOUNT_URL);
                startActivity(H5Activity.class, bundle);
                break;
            case R.id.me_my_popularize:
                // Promoters (state 1) go to the promotion centre with the check's message;
                // everyone else goes to the pre-promotion page.
                if (agentState == 1) {
                    bundle.putString("explain", agentExplain);
                    startActivity(PromotionCenterActivity.class, bundle);
                } else {
                    startActivity(PrePromotionCenterActivity.class);
                }
                break;
            case R.id.me_my_msg:
            case R.id.me_message:
                startActivity(MyMsgActivity.class);
                break;
            case R.id.me_my_feedback:
                startActivity(SysFeedBackActivity.class);
                break;
            case R.id.me_my_question:
                startActivity(QaGainsActivity.class);
                break;
            case R.id.me_my_playHistory:
                startActivity(MyPlayHisToryAct.class);
                break;
            case R.id.me_check_in:
                startActivity(DateCheckInActivity.class);
                break;
            default:
                break;
        }
    }
}
