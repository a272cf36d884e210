/*
 * Loads pages of live courses filtered by subject, name and sort order, plus the category data
 * used for filtering, and shows the results on the view. Both requests rebuild the shared
 * ParameterUtils map, sign it, and pass the signature and the map's timestamp to
 * LiveListNewActModel. Page results are split by the page number the server returns: an empty
 * first page shows the empty view, and an empty later page reports that there is nothing more.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.LiveListNewActContract;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.model.LiveListNewActModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LiveListNewActPresenter extends BasePresenter<LiveListNewActContract.View> implements LiveListNewActContract.Presenter {

    private Context mContext;
    private LiveListNewActModel model;

    public LiveListNewActPresenter(Context context) {
        this.mContext = context;
        model = new LiveListNewActModel();
    }

    @Override
    public void getLiveCourseList(String subjectIds, String courseName, int orderType, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("courseName", courseName);
        ParameterUtils.putParams("orderType", "" + orderType);
        // currentPage is both a signed field and a model argument, but the pageNum in the
        // response, not this argument, decides the first-page handling below.
        ParameterUtils.putParams("currentPage", "" + currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        model.getLiveCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), currentPage, subjectIds, courseName, orderType);
        addSubscription(model.getLiveCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                currentPage, subjectIds, courseName, orderType).subscribe(liveCourseListEntity -> {

            // A reply with success true but a null entity falls to the else branch and shows the
            // reply's message.
            if (liveCourseListEntity.isSuccess() && liveCourseListEntity.getEntity() != null) {
                // For example, pageNum 1 with an empty list shows the empty view. pageNum 3 with
                // an empty list shows an error message and then restores the content view, so
                // earlier pages stay on screen.
                if (liveCourseListEntity.getEntity().getPageNum() == 1) {

                    if (liveCourseListEntity.getEntity().getList().isEmpty()) {
                        mView.showEmptyView("没有相应的课程,请稍后再来");
                    } else {
                        mView.showContentView();
                        mView.showDataSuccess(liveCourseListEntity);
                    }

                } else {
                    if (liveCourseListEntity.getEntity().getList().isEmpty()) {
                        mView.showDataError("没有更多课程");
                        mView.showContentView();
                    } else {
                        mView.showContentView();
                        mView.showDataSuccess(liveCourseListEntity);
                    }

                }
            } else {
                mView.showDataError(liveCourseListEntity.getMessage());
            }

        }, e -> {
            Log.e("qqqqqqqqq", "获取直播课程列表异常" + e.getMessage());
            mView.showRetryView();
        }));
    }

    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();
        // This request sends no fields of its own; after noParams, the map is still signed and its
        // timestamp is read.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap1 = ParameterUtils.getParamsMap();
        addSubscription(model.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap1), paramsMap1.get(Constant.TIME_STAMP)).
                subscribe(new Consumer<VocationNewEntity>() {
            @Override
            public void accept(VocationNewEntity vocationNewEntity) throws Exception {
                if (vocationNewEntity.getSuccess()){
                    mView.showVocationData(vocationNewEntity);

                }else {
                    mView.showDataError(vocationNewEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror","直播列表获取课程列表---分类数据异常:"+throwable.getMessage());
                // On error, the view gets a message only when there is no network connection;
                // otherwise it simply returns to the content view without the categories.
                if (!NetWorkUtils.isNetConnected(mContext)){
                    mView.showDataError("没有网络连接,请检查网络!");
                }else {
                    mView.showContentView();
                }
            }
        }));
    }
}
