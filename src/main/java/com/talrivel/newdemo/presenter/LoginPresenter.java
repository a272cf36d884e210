/*
 * Handles two sign-in paths: account and password login, and third-party login through ShareSDK
 * followed by a binding request to the server. Password login is a chain of two requests: the
 * first returns an RSA public key and sign, and the password is encrypted with that key before the
 * second request logs in. Third-party callbacks are posted as messages to a main-looper Handler,
 * whose handleMessage saves the platform's user data into fields and then starts the binding call.
 * Each request first resets the static ParameterUtils, then builds and signs its own parameters.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.LoginContract;
import com.talrivel.newdemo.entity.JudgeThirdPartySignEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.RsaEntity;
import com.talrivel.newdemo.model.LoginModel;
import com.talrivel.newdemo.model.RsaModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.RSAUtils;
import com.talrivel.newdemo.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter, Handler.Callback {

    LoginModel loginModel = new LoginModel();
    private RsaModel rsaModel = new RsaModel();
    private Handler handler;
    /**
     * Codes posted from the platform listener to handleMessage; only MSG_COMPLETE and MSG_ERROR
     * have a case there.
     */
    private final static int MSG_CANCEL = 1;
    private final static int MSG_ERROR = 2;
    private final static int MSG_COMPLETE = 3;
    private final Context mContext;
    /**
     * loginWith sets type before authorization, and handleMessage fills the other three on
     * completion; together they hold the last third-party identity for loginBinding and
     * tryLoginBinding.
     */
    private String type;
    private String userName;
    private String userIcon;
    private String appId;


    public LoginPresenter(Context context) {
        mContext = context;
        // With the main looper and this class as the callback, handleMessage runs on the main
        // thread whatever thread the listener is called on.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void login(final String accountId, final String pwd) {
        // An empty or null account or password stops here with an error, and no request is sent.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(pwd)) {
            mView.showDataError("\u8d26\u53f7\u6216\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        mView.showLoadingView();
        // The key request is signed over an empty parameter set: reset and then noParams leave
        // only what ParameterUtils adds itself, including the timestamp read below.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)).flatMap(new Function<RsaEntity, Observable<PublicEntity>>() {
            @Override
            public Observable<PublicEntity> apply(RsaEntity rsaEntity) throws Exception {
                // flatMap starts the login only after the key arrives. The same ciphertext goes
                // into both the signed parameters and the call arguments, so the sign covers what
                // is sent.
                String s = RSAUtils.encodePwd(pwd, rsaEntity.getEntity().getPublicKey());
                ParameterUtils.resetParams();
                ParameterUtils.putParams("account", accountId);
                ParameterUtils.putParams("userPassword", s);
                ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
                return loginModel.logIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                        paramsMap.get(Constant.TIME_STAMP), accountId, s, rsaEntity.getEntity().getSign());
            }
        }).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // Both outcomes pass the whole entity to the view and then restore the content
                // view; only a thrown error takes the message path.
                if (publicEntity.isSuccess()) {
                    mView.onLoginSuccess(publicEntity);
                    mView.showContentView();
                } else {
                    mView.onLoginFailure(publicEntity);
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("\u767b\u5f55\u5f02\u5e38:" + throwable.getMessage());
                mView.showContentView();
                Log.e("zqerror", "\u767b\u5f55\u5f02\u5e38:" + throwable.getMessage());
            }
        }));
    }

    /**
     * 第三方登录
     */
    @Override
    public void loginWith(final String name) {
        // Any name other than exactly "QQ", null included, is recorded as "WEIXIN", but the
        // platform is still looked up by the given name.
        if (TextUtils.equals(name, "QQ")) {
            type = "QQ";
        } else {
            type = "WEIXIN";
        }
        Platform platform = ShareSDK.getPlatform(name);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each callback tells the view at once and then posts a message, so the follow-up
                // work runs in handleMessage; arg2 carries the action code, which handleMessage
                // does not read.
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mView.loginWithCallback();
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        platform.authorize();

    }

    @Override
    public boolean handleMessage(Message msg) {
        // A cancel message matches no case and does nothing; returning false lets the Handler also
        // run its own handleMessage.
        switch (msg.what) {
            case MSG_COMPLETE: {
                Platform plat = (Platform) msg.obj;
                Log.e("wtf", "MSG_COMPLETE");
                Log.e("wtf", "getUserId" + plat.getDb().getUserId());
                Log.e("wtf", "getUserName" + plat.getDb().getUserName());
                Log.e("wtf", "getUserIcon" + plat.getDb().getUserIcon());
                Log.e("wtf", "unionid" + plat.getDb().get("unionid"));
                // The name, icon and "unionid" value are stored in fields before binding, so a
                // later tryLoginBinding resends this same identity.
                userName = plat.getDb().getUserName();
                userIcon = plat.getDb().getUserIcon();
                appId = plat.getDb().get("unionid");
                loginBinding(type, appId, userName, userIcon);
            }
            break;
            case MSG_ERROR: {
                Throwable t = (Throwable) msg.obj;
                ToastUtil.showLong("\u767b\u5f55\u5931\u8d25:" + t.getMessage());
                t.printStackTrace();
            }
            break;

        }
        return false;
    }

    /**
     * The parameters shadow the fields of the same names. All five values, including the constant
     * "from" of "1", are both signed and passed as arguments, so the two lists must be kept in
     * step.
     */
    private void loginBinding(String type, String appId, String userName, String userIcon) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", type);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", userName);
        ParameterUtils.putParams("avatar", userIcon);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(loginModel.loginBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), type, appId, userName, userIcon, "1").subscribe(publicEntity -> {
            mView.showContentView();
            if (publicEntity.isSuccess()) {
                mView.onLoginWithSuccess(publicEntity, type);
            } else {
                mView.showDataError(publicEntity.getMessage());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                mView.showDataError("\u7b2c\u4e09\u65b9\u767b\u5f55\u5f02\u5e38:" + t.getMessage());
                mView.showContentView();
                Log.e("zqerror", "\u7b2c\u4e09\u65b9\u767b\u5f55\u5f02\u5e38:" + t.getMessage());
            }
        }));


    }

    /**
     * Repeats the binding with the values saved by the last completed authorization; before any
     * completion, userName, userIcon and appId are still null.
     */
    public void tryLoginBinding() {
        loginBinding(type, appId, userName, userIcon);
    }

    public void ThirdPartySign() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(loginModel.thirdPartySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<JudgeThirdPartySignEntity>() {
            @Override
            public void accept(JudgeThirdPartySignEntity entity) throws Exception {
                // A success reply without an entity is treated as a failure and shows the server
                // message.
                if (entity.isSuccess() && entity.getEntity() != null) {
                    mView.thridPartySign(entity);
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            // Errors are dropped, with no log and no change to the view.
            @Override
            public void accept(Throwable e) throws Exception {

            }
        }));
    }
}
