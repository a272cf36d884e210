/*
 * Loads the user's own topics and the hot topic list page by page. Each request is signed with
 * ParameterUtils, and the reply from ClassHotModel goes to ClassHotContract.View. The user id is
 * read from preferences at the start of each call. Both loaders share the public isMore flag: the
 * hot list sets it from the page count, while the my-topic loader only clears it when a later page
 * comes back empty.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassHotContract;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.model.ClassHotModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 最热话题
 */

public class ClassHotPresenter extends BasePresenter<ClassHotContract.View> implements ClassHotContract.Presenter {
    private Context mContext;
    private ClassHotModel model;

    /**
     * Whether another page exists, as last set by either method. It is public so the caller can
     * read it before asking for the next page.
     */
    public boolean isMore;

    public ClassHotPresenter(Context context) {
        this.mContext = context;
        model = new ClassHotModel();
    }

    @Override
    public void getMyTopic(final int which, final int currentPage) {
        // Read on each call, so a change to the stored user id shows up in the next request.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Clearing first keeps keys from earlier requests out of the signed map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("which",String.valueOf(which));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        Disposable sub = model.getMyTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId,String.valueOf(which),currentPage).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity classTopicEntity) throws Exception {
                 // A successful non-empty page shows its data. An empty or null result after page
                 // 1 only ends loading and clears isMore. On page 1 the same result shows the
                 // empty view with a fixed text. Any unsuccessful reply shows the retry view and
                 // the server message.
                 if(classTopicEntity.isSuccess() && classTopicEntity.getEntity() != null && classTopicEntity.getEntity().getList().size()!=0){
                     mView.showDataSuccess(classTopicEntity);
                     mView.showContentView();
                     mView.applyResult();
                } else if (classTopicEntity.isSuccess() && (classTopicEntity.getEntity() == null || classTopicEntity.getEntity().getList().size() == 0) && currentPage != 1) {
                    mView.applyResult();
                    isMore = false;
                } else if(classTopicEntity.isSuccess() && (classTopicEntity.getEntity() == null ||  classTopicEntity.getEntity().getList().size()==0) && currentPage == 1){
                    mView.showContentView();
                     mView.showEmptyView("暂无参与的话题");
                     mView.applyResult();
                }
                 else{
                     mView.showRetryView();
                     mView.showDataError(classTopicEntity.getMessage());
                     mView.applyResult();
                 }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Stream errors show the retry view on every page and still tell the View the
                // request finished.
                mView.showRetryView();
                mView.applyResult();
                Log.e("zqerror", "获取我的话题异常" + throwable.getMessage());
            }
        });
        addSubscription(sub);
    }

    @Override
    public void getHotClassList(final String currentPage) {
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        Disposable sub = model.getHotClassList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), currentPage, userId).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity hotClassEntity) throws Exception {
                // A null entity skips both the page check and the success check and goes straight
                // to onDataEmpty, leaving isMore as it was.
                if(hotClassEntity.getEntity() != null){
                    // For example, getPages() 4 with currentPage "3" sets isMore to true, and with
                    // "4" sets it to false.
                    if(hotClassEntity.getEntity().getPages() > Integer.valueOf(currentPage)){
                        isMore = true;
                    }else {
                        isMore = false;
                    }
                    if (hotClassEntity.isSuccess()) {
                        mView.showDataSuccess(hotClassEntity);
                        // On success the stored user name is also passed to the View, read from
                        // preferences at this point.
                        mView.setUserName(PreferencesUtils.getString(mContext, Constant.USER_NAME_KEY));
                        mView.showContentView();
                    } else {
                        mView.showDataError(hotClassEntity.getMessage());
                        mView.showContentView();
                    }
                }else {
                    mView.showContentView();
                    mView.onDataEmpty(hotClassEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showRetryView();
                mView.applyResult();
                Log.e("zqerror", "获取我的话题异常" + throwable.getMessage());
            }
        });
        addSubscription(sub);
    }

}
