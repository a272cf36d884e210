/*
 * Loads the paged list of all classes, optionally filtered by name, and keeps isLoadMore current
 * for the view. The flag is rewritten on every successful response and left unchanged when the
 * server refuses the request or it throws.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassAllListContract;
import com.talrivel.newdemo.model.ClassAllListModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 全部班级
 */
public class ClassAllListPresenter extends BasePresenter<ClassAllListContract.View> implements ClassAllListContract.Presenter {
    private final ClassAllListModel model = new ClassAllListModel();
    public boolean isLoadMore;

    public ClassAllListPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getClassAllList(String searchWord, final int currentPage) {
        // A null search word is signed and sent as an empty string, so both carry the same value.
        String className = searchWord == null ? "" : searchWord;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("className", className);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getClassAllList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                className, currentPage).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                    && !entity.getEntity().getList().isEmpty()) {
                // More pages remain only while the server's page count exceeds the requested page:
                // with 3 pages, page 2 gives true and page 3 gives false.
                isLoadMore = entity.getEntity().getPages() > currentPage;
                mView.showDataSuccess(entity);
            } else if (entity.isSuccess()) {
                isLoadMore = false;
                // Only the first page shows the empty view; an empty later page just stops further
                // loading.
                if (currentPage == 1) {
                    mView.showEmptyView("暂无班级");
                }
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
                mView.applyResult();
            }
        }, throwable -> {
            mView.showRetryView();
            mView.applyResult();
        }));
    }
}
