/*
 * Wraps the agent income requests of the demo API. Both responses come in the generic BaseBean,
 * and both Observables send the request on the io scheduler and emit on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.AgentUserListBean;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.InComeListBean;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TotalIncomeModel {

    /** The agent's income totals (api/agent/income/queryAgentIncome). */
    public Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(String code, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().queryAgentIncome(code, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The agent's incomes, one page (api/agent/income/queryIncomeInfoList). */
    public Observable<BaseBean<InComeListBean>> queryIncomeInfoList(String code, String sign, String timestamp, String agentUserId, String currentPage) {
        // This request takes agentUserId where the totals request takes userId, and takes
        // currentPage as a String.
        return RetrofitUtil.getDemoApi().queryIncomeInfoList(code, sign, timestamp, agentUserId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
