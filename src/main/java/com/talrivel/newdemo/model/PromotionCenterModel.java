/*
 * Builds the promotion home data by creating the main-data request and a paged extension request,
 * then pairing their first results into one PromotionDataEntity. getPromotionData signs each
 * request through the static ParameterUtils builder, resetting and refilling it per request, so
 * each map is finished before the next reset. The class also exposes the two underlying requests
 * and a child-agent list, each subscribed on the io scheduler and observed on the Android main
 * thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.entity.AgentUserListBean;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.ExtensionEntity;
import com.talrivel.newdemo.entity.PromotionDataEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 描述说明：推广主页
 */

public class PromotionCenterModel {

    public Observable<PublicEntity> getPopularizeMainData(String userId, String signature, String timestamp, String bingId) {
        return RetrofitUtil.getDemoApi().popularizeMain(userId, signature, timestamp, bingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ExtensionEntity> extension(String userId, String signature, String timestamp, String currentPage, String pageSize) {
        return RetrofitUtil.getDemoApi().extension(userId, signature, timestamp, currentPage, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PromotionDataEntity> getPromotionData(String userId, String currentPage) {
        TreeMap<String, String> map1;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        map1 = ParameterUtils.getParamsMap();
        // The first slot, named userId, receives Address.AUTHORIZATION_CODE, while userId goes in
        // the last slot; signature and timestamp both come from map1.
        Observable<PublicEntity> MainData = getPopularizeMainData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map1), map1.get(Constant.TIME_STAMP), userId);

        TreeMap<String, String> map;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("userId", userId);
        map = ParameterUtils.getParamsMap();
        // Parsed before zipping so that "2", for example, becomes 2 for the lambda to capture; a
        // null or non-numeric currentPage throws NumberFormatException from this method itself,
        // not through onError.
        final int intCurrentPage = Integer.parseInt(currentPage);
        Observable<ExtensionEntity> entity = extension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, currentPage);

        // zip pairs the first emission of each source, fails if either source fails and emits
        // nothing if either completes empty.
        return Observable.zip(MainData, entity, (publicEntity, extensionEntity) ->
                new PromotionDataEntity(publicEntity, extensionEntity, intCurrentPage))
                .observeOn(AndroidSchedulers.mainThread());
    }

    //下级推广员
    public Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(String code, String signature, String timestamp, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryChildAgentUserList(code, signature, timestamp, agentId, currentPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
