/*
 * Makes the network calls for editing a user's profile and password and for binding a phone or
 * email, all through the shared demo API. Every method forwards its arguments in order, subscribes
 * upstream on RxJava's io scheduler and emits on the Android main thread, so onNext can update the
 * UI. Several methods repeat calls that BindingPersonalModel also makes, with identical argument
 * order. The class keeps no state, and nothing links a code-sending call to the binding call that
 * later uses the code.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.PublicStringEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeUserInfoModel {

    /**
     * Forwards exactly as BindingPersonalModel.sendMobileCode does: type, userId, then mobile.
     */
    public Observable<PublicEntity> sendMobileCode(String siteId,
                                                   String time,
                                                   String type,
                                                   String userId,
                                                   String mobile) {
        return RetrofitUtil.getDemoApi()
                .sendMobileCode(siteId, time, type, userId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends all seven profile fields plus user in one request, in the order gender, nickName, qq,
     * description, realName, wxCode, user. None of them is checked or defaulted here, so nulls
     * pass through as given.
     */
    public Observable<PublicEntity> updateUserInfo(String siteId,
                                                   String time,
                                                   String gender,
                                                   String nickName,
                                                   String qq,
                                                   String description,
                                                   String realName,
                                                   String wxCode,
                                                   String user) {
        return RetrofitUtil.getDemoApi()
                .updateUserInfo(siteId, time, gender, nickName, qq, description, realName, wxCode, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds a phone using a verification code and the password, with phone placed before code.
     */
    public Observable<PublicEntity> bindingPhoneNum(String siteId,
                                                    String time,
                                                    String phone,
                                                    String code,
                                                    String userId,
                                                    String password) {
        return RetrofitUtil.getDemoApi()
                .bindingPhoneNum(siteId, time, phone, code, userId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Compared with bindingPhoneNum, adds oldPhone between phone and code.
     */
    public Observable<PublicEntity> bindingPhoneNumNew(String siteId,
                                                    String time,
                                                    String phone,
                                                    String oldPhone,
                                                    String code,
                                                    String userId,
                                                    String password) {
        return RetrofitUtil.getDemoApi()
                .bindingPhoneNumNew(siteId, time, phone,oldPhone,code,userId,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * oldEmail is forwarded last, after password.
     */
    public Observable<PublicEntity> bindingEmailNum(String siteId,
                                                    String time,
                                                    String email,
                                                    String code,
                                                    String userId,
                                                    String password,
                                                    String oldEmail) {
        return RetrofitUtil.getDemoApi()
                .bindingEmailNum(siteId, time, email,code, userId, password,oldEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Calls the API's checkBindingPhoneNum, while the next method calls checkBindingPhoneNumUser.
     * Both take the same five strings and emit PublicStringEntity, so choosing the wrong one still
     * compiles.
     */
    public Observable<PublicStringEntity> checkBindingPhoneNum(String siteId,
                                                               String time,
                                                               String account,
                                                               String type,
                                                               String site) {
        return RetrofitUtil.getDemoApi()
                .checkBindingPhoneNum(siteId, time, account, type, site)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * account, type and site follow siteId and time, so site is sent in addition to siteId.
     */
    public Observable<PublicStringEntity> checkBindingPhoneNumUser(String siteId,
                                                                    String time,
                                                                    String account,
                                                                    String type,
                                                                    String site) {
        return RetrofitUtil.getDemoApi()
                .checkBindingPhoneNumUser(siteId, time, account, type, site)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Is the email counterpart of the two phone checks and uses the same account, type, site
     * order.
     */
    public Observable<PublicStringEntity> checkBindingEmailNum(String siteId,
                                                               String time,
                                                               String account,
                                                               String type,
                                                               String site) {
        return RetrofitUtil.getDemoApi()
                .checkBindingEmailNum(siteId, time, account, type, site)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards eight strings: newPwd and oldPwd as well as password, then phoneWeb and userName.
     * Because all are String, a swapped pair such as newPwd and oldPwd compiles and is sent as is.
     */
    public Observable<PublicEntity> updateUserPwd(String siteId,
                                                  String time,
                                                  String newPwd,
                                                  String oldPwd,
                                                  String userId,
                                                  String password,
                                                  String phoneWeb,
                                                  String userName) {
        return RetrofitUtil.getDemoApi()
                .updateUserPwd(siteId, time, newPwd, oldPwd, userId, password, phoneWeb, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reaches the API's checkBinding, the same call BindingPersonalModel.sendEmailCode uses, with
     * email in the last position.
     */
    public Observable<PublicEntity> sendEmailCode(String siteId,
                                                   String time,
                                                   String type,
                                                   String userId,
                                                   String email) {
        return RetrofitUtil.getDemoApi()
                .checkBinding(siteId, time, type, userId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
