/*
 * Search screen activity that implements the search view contract and gives its base class the
 * search layout id; its toolbar, data, reload and result callbacks take no action here.
 */
package com.talrivel.newdemo.community;

import android.view.View;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SearchContract;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {
    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Resource id of the search screen layout, handed to the base class through this getter.
        return R.layout.activity_search;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Search results arrive as one string rather than a parsed list, and this body does nothing
     * with them.
     */
    @Override
    public void searchCallback(String listResult_str) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String string) {

    }

    @Override
    public void fault(String string) {

    }
}
