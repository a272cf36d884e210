/*
 * Fetches one page of the current user's class list and routes the response to the view.
 * getMyClassList reads the stored user id, refills the shared ParameterUtils parameter set, signs
 * the resulting map and passes the sign and the map's timestamp to the model, registering the
 * subscription through addSubscription. The success consumer first updates the public isLoadMore
 * flag from the reported page count, then picks one of the content, empty, applyResult or error
 * paths. The error consumer reports a no-network message or a generic data error.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassMyContract;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.model.ClassMyModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassMyPresenter extends BasePresenter<ClassMyContract.View>
        implements ClassMyContract.Presenter {

    private ClassMyModel model;
    /**
     * Updated on every response that has a non-null entity, before any view callback runs, so the
     * view can read the new value inside those callbacks.
     */
    public boolean isLoadMore;
    private Context mContext;

    public ClassMyPresenter(Context context) {
        mContext = context;
        model = new ClassMyModel();
    }

    @Override
    public void getMyClassList(final int currentPage) {
        // The user id is read from preferences on each call rather than cached, so a change to the
        // stored id applies to the next request.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Reset, then puts, then getParamsMap, then getSign: the sign and the timestamp must both
        // come from the map holding only this request's values, which is shared static state.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMyClassList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept(ClassAllEntity entity) throws Exception {
                        if (entity.getEntity() != null) {
                            // Example: pages 3 with currentPage 2 gives isLoadMore true;
                            // currentPage 3 or higher gives false.
                            if (entity.getEntity().getPages() > currentPage) {
                                isLoadMore = true;
                            } else {
                                isLoadMore = false;
                            }
                            if (entity.isSuccess() && entity.getEntity().getList() != null && entity.getEntity().getList().size() != 0) {
                                mView.showDataSuccess(entity);
                                mView.showContentView();
                            } else if (entity.isSuccess() && (entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && currentPage != 1) {
                                // A successful but empty page after page 1 means paging has
                                // reached its end, so only applyResult is called and the empty
                                // view is not shown.
                                mView.applyResult();

                            } else if (entity.isSuccess() && (entity.getEntity().getList() == null || entity.getEntity().getList().size() == 0) && 1 == currentPage) {
                                // A successful empty first page shows content, then the empty
                                // message gets the stored user name unless the stored id equals
                                // Constant.USERDEFAULTID, in which case a fixed label is passed.
                                mView.showContentView();
                                if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                                    mView.onDataEmpty(PreferencesUtils.getString(mContext, Constant.USER_NAME_KEY));

                                } else {
                                    mView.onDataEmpty("用户");

                                }
                            } else {
                                // Reached when isSuccess is false, whatever the list holds.
                                mView.showDataError(entity.getMessage());

                            }
                        } else {
                            // With a null entity isLoadMore keeps its previous value, and the
                            // whole response is handed to onDataNoEmpty.
                            mView.showContentView();
                            mView.onDataNoEmpty(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Connectivity is checked only after the failure, to choose between the
                        // two messages; only the second case logs the throwable.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("当前无网络!请检查连接!");

                        } else {
                            mView.showDataError("网络数据异常!请稍后重试");
                            Log.e("zqerror", "获取我的班级异常:" + throwable.getMessage());

                        }
                    }
                }));
    }

}
