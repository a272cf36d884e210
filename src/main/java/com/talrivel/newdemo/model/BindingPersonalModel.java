/*
 * Serves as the network layer behind BindingPersonalContract.Model for binding a phone number or
 * email to an account and for setting a password. Each method forwards its arguments unchanged to
 * one demo API call and returns that Observable. Upstream work is moved to RxJava's io scheduler
 * and delivery to the Android main thread. The class keeps no state between calls. Nothing here
 * makes a code-sending call come before the binding call that takes the code, so callers must
 * sequence them.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.contract.BindingPersonalContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.PublicStringEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingPersonalModel implements BindingPersonalContract.Model {

    /**
     * Every parameter is a String, so swapping type, userId or mobile still compiles and sends the
     * values in the wrong slots.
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
     * Sends the verification code together with the account password, with phone placed before
     * code.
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
     * Same as bindingPhoneNum but also forwards oldPhone, placed between phone and code.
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
     * Emits PublicStringEntity rather than PublicEntity. site is forwarded as well as siteId,
     * after account and type.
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
     * Forwards the same five arguments to the API's checkBinding and emits its PublicEntity.
     */
    public Observable<PublicEntity> sendEmailCode(String siteId,
                                                  String time,
                                                  String type,
                                                  String userId,
                                                  String mobile) {
        return RetrofitUtil.getDemoApi()
                .checkBinding(siteId, time, type, userId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * oldEmail is forwarded last, after password. In bindingPhoneNumNew the old value instead
     * follows the new one directly.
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
     * Has the same argument shape as checkBindingPhoneNumUser and also emits PublicStringEntity.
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
     * Passes no userId. The eight strings go out in declared order (bundlingCode, type, newPwd,
     * oldPwd, externalUCode, fastSign after siteId and time), so swapping newPwd and oldPwd would
     * compile and send them reversed.
     */
    public Observable<PublicEntity> setPerfectPwd(String siteId,
                                                   String time,
                                                   String bundlingCode,
                                                   String type,
                                                   String newPwd,
                                                   String oldPwd,
                                                   String externalUCode,
                                                   String fastSign) {
        return RetrofitUtil.getDemoApi()
                .setPerfectPwd(siteId, time, bundlingCode, type, newPwd, oldPwd, externalUCode, fastSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
