/*
 * Cancels a user account. The signed request is built here rather than taking code, sign and
 * timestamp from the caller.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class LoginOutModel {

    public LoginOutModel(){ }

    //用户注销
    public Observable<PublicEntity> cancellation(String account, String userPassword){
        // ParameterUtils keeps its parameters between calls, so they are cleared first; otherwise
        // values left over from an earlier request would enter this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account",account);
        ParameterUtils.putParams("userPassword",userPassword);
        TreeMap<String,String> sequenceMap = ParameterUtils.getParamsMap();
        // The timestamp is read from the same map the sign is computed from, so both describe one
        // parameter set. Account and password are sent both inside the sign and as separate
        // arguments.
        return RetrofitUtil.getDemoApi().cancellation(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(sequenceMap),
                sequenceMap.get(Constant.TIME_STAMP),account,userPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
