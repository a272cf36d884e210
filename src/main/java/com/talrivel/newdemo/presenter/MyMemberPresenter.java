/*
 * Queries the user's membership state, the list of member plans, and paged membership purchase
 * records. The user id is read when the presenter is built and read again in userMemberBuyRecord,
 * which overwrites the field, so a later queryMyMember sends the refreshed id. Each request fills
 * the shared static ParameterUtils in the order reset, put fields, then sign the sorted map and
 * pass its timestamp. Failures mostly go to showDataError with the content view restored, while a
 * thrown error in queryMyMember only restores the content view.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyMemberContract;
import com.talrivel.newdemo.entity.UserMemberBuyRecord;
import com.talrivel.newdemo.entity.UserMemberEntity;
import com.talrivel.newdemo.entity.UserMemberListEntity;
import com.talrivel.newdemo.model.MyMemberModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class MyMemberPresenter extends BasePresenter<MyMemberContract.View> implements MyMemberContract.Presenter {

    private final MyMemberModel myMemberModel;
    /**
     * Not final because userMemberBuyRecord refreshes it from preferences.
     */
    private String userId;
    private final Context mContext;

    public MyMemberPresenter(Context mContext) {
        this.mContext = mContext;
        myMemberModel = new MyMemberModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryMyMember() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.queryMyMember(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId)
                .subscribe(new Consumer<UserMemberEntity>() {
                    @Override
                    public void accept(UserMemberEntity userMemberEntity) throws Exception {
                        // On success the content view is restored before membership is shown. On
                        // failure only the error message is sent, and the view state is left as it
                        // was.
                        if (userMemberEntity.isSuccess()) {
                            mView.showContentView();
                            mView.showIsMember(userMemberEntity);
                        } else {
                            mView.showDataError(userMemberEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询我的会员异常" + throwable.getMessage());
                        // A network or parse error restores the content view without any message
                        // to the user.
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void queryUserMemberList() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.queryUserMemberList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP)).
                subscribe(new Consumer<UserMemberListEntity>() {
                    @Override
                    public void accept(UserMemberListEntity userMemberListEntity) throws Exception {
                        // Both branches restore the content view after passing on the data or the
                        // error message.
                        if (userMemberListEntity.isSuccess()) {
                            mView.showDataSuccess(userMemberListEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(userMemberListEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询我的会员列表异常" + throwable.getMessage());
                        mView.showDataError("查询我的会员列表异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void userMemberBuyRecord(String currentPage) {
        // Parsed before any request is made, so a non-numeric page string throws here.
        final int page = Integer.parseInt(currentPage);
        // Re-reads the stored id into the field, which also changes the id later queryMyMember
        // calls send.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.userMemberBuyRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                userId, currentPage)
                .subscribe(new Consumer<UserMemberBuyRecord>() {
                    @Override
                    public void accept(UserMemberBuyRecord userMemberBuyRecord) throws Exception {
                        // An unsuccessful reply, or one with no entity, only restores the content
                        // view. The view is told nothing else.
                        if (!userMemberBuyRecord.isSuccess() || userMemberBuyRecord.getEntity() == null) {
                            mView.showContentView();
                            return;
                        }
                        mView.showContentView();
                        // Page 1 is always passed on, even with an empty list. A later page with a
                        // null or empty list calls applyResult instead: page 3 with no rows ends
                        // paging, while page 1 with no rows still reaches
                        // userMemberBuyRecordResult.
                        if (page == 1) {
                            mView.userMemberBuyRecordResult(userMemberBuyRecord);
                        } else {
                            if (userMemberBuyRecord.getEntity().getList() == null || userMemberBuyRecord.getEntity().getList().isEmpty()) {
                                mView.applyResult();
                            } else {
                                mView.userMemberBuyRecordResult(userMemberBuyRecord);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询我的会员列表异常" + throwable.getMessage());
                        // The error text reuses the member list query's message, so the view
                        // cannot tell which request failed from the message alone.
                        mView.showDataError("查询我的会员列表异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
