/*
 * Loads the user's purchased courses page by page, and a recommended course list, turning each
 * outcome into a view state. Both methods read the user id from preferences on every call and
 * build signed parameters through the shared static ParameterUtils, always in the order reset,
 * fill, then sign. An empty first course page is reported through showDataError with
 * Constant.REQ_RECOMMEND rather than as an empty view. The recommendation request falls back from
 * the custom course map to the groom course list before showing an empty view. When a request
 * throws, the handler checks connectivity to choose between the net-error view and another state.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyCourseContract;
import com.talrivel.newdemo.entity.MyCourseEntity;
import com.talrivel.newdemo.entity.RecommendEntity;
import com.talrivel.newdemo.model.MyCourseModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的课程
 */

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {
    private final MyCourseModel myCourseModel;
    /**
     * Used for reading preferences and for the connectivity checks in the error handlers.
     */
    private final Context mContext;

    public MyCoursePresenter(Context mContext) {
        this.mContext = mContext;
        myCourseModel = new MyCourseModel();
    }

    @Override
    public void getMyCourseList(final String currentPage) {
        // Read on each call, so a change to the stored id is picked up by the next request.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Parsed before any request is made, so a non-numeric page string throws here. The value
        // only tells the first page apart from later ones.
        final int isHint = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(myCourseModel.getMyCourseList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                userId,
                currentPage)
                .subscribe(new Consumer<MyCourseEntity>() {
                    @Override
                    public void accept(MyCourseEntity myCourseEntity) throws Exception {
                        // There are three success branches. If rows came back, the data is shown.
                        // An empty later page (for example currentPage "3") calls applyResult to
                        // end paging. An empty first page ("1") sends REQ_RECOMMEND through
                        // showDataError and leaves the view state unchanged.
                        if (myCourseEntity.isSuccess() && myCourseEntity.getEntity() != null &&
                                myCourseEntity.getEntity().getList().size() != 0) {
                            mView.showDataSuccess(myCourseEntity);
                            mView.showContentView();
                        } else if (myCourseEntity.isSuccess() && (myCourseEntity.getEntity() == null
                                || myCourseEntity.getEntity().getList().size() == 0) && isHint != 1) {
                            mView.applyResult();
                            mView.showContentView();
                        } else if (myCourseEntity.isSuccess() && (myCourseEntity.getEntity() == null
                                || myCourseEntity.getEntity().getList().size() == 0) && isHint == 1) {
                            mView.showDataError(Constant.REQ_RECOMMEND);
                        } else {
                            Log.e("zqerror", "我的课程异常:" + myCourseEntity.getMessage());
                            mView.showRetryView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的课程列表异常:" + throwable.getMessage());
                        // With no connection the net-error view is shown. Any other failure offers
                        // a retry.
                        if(!NetWorkUtils.isNetConnected(mContext)){
                            mView.showNetErrorView();
                        }else {
                            mView.showRetryView();
                        }
                    }
                }));
    }

    @Override
    public void getRecommendCourseList() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // A stored id of -1 is sent as "0". Any other value is sent as read.
        if (userId.equals("-1")) {
            userId = "0";
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(myCourseModel.getRecommendList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<RecommendEntity>() {
                    @Override
                    public void accept(RecommendEntity recommendEntity) throws Exception {
                        if (recommendEntity.isSuccess() && recommendEntity.getEntity() != null) {
                            // If courseMapList is present, isCustom is set to true. Otherwise
                            // groomCourseList is copied into courseMapList with isCustom false, so
                            // the view reads one field in both cases. If neither list is present,
                            // the empty view is shown.
                            if (recommendEntity.getEntity().getCourseMapList() != null) {
                                recommendEntity.getEntity().setIsCustom(true);
                                mView.recommendCourseEntity(recommendEntity);
                                mView.showContentView();
                            } else {
                                if (recommendEntity.getEntity().getGroomCourseList() != null) {
                                    recommendEntity.getEntity().setIsCustom(false);
                                    recommendEntity.getEntity().setCourseMapList(recommendEntity.getEntity().getGroomCourseList());
                                    mView.recommendCourseEntity(recommendEntity);
                                    mView.showContentView();
                                } else {
                                    mView.showEmptyView("还没有购买任何课程,快去选购吧");
                                }
                            }
                        } else {
                            // An unsuccessful reply, or one with no entity, is still passed to the
                            // view, which must cope with both.
                            mView.recommendCourseEntity(recommendEntity);
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取推荐课程列表异常:" + throwable.getMessage());
                        // When connected, a failed recommendation just restores the content view,
                        // unlike the course list, which offers a retry.
                        if(!NetWorkUtils.isNetConnected(mContext)){
                            mView.showNetErrorView();
                        }else {
                            mView.showContentView();
                        }
                    }
                }));

    }
}
