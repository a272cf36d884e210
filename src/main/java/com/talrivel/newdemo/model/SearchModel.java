/*
 * Implements the search contract's model. It looks up courses by name on the first page of the
 * course list and reports through a callback instead of returning an Observable. Parameters are
 * signed with ParameterUtils, the request runs on the io scheduler, and the callback runs on the
 * Android main thread with either the entity as JSON or an error message.
 */
package com.talrivel.newdemo.model;

import com.google.gson.Gson;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SearchContract;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class SearchModel implements SearchContract.Model {

    /**
     * Searches the courses whose name contains the keyword (first page) and hands the found list as JSON to the
     * callback.
     */
    @Override
    public void findCourse(String keyword, final SearchCallback searchCallback) {
        // ParameterUtils is used through static calls, so it is reset before the two search
        // parameters are put in.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", "1");
        ParameterUtils.putParams("courseName", keyword);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Only currentPage and courseName go into the signed map, so the other filters are sent as
        // null; the timestamp is read back from that same map.
        RetrofitUtil.getDemoApi().getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), "1", null, keyword, null, null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A response without success goes to onFailure with the server message; a
                    // thrown error goes there with a prefixed message.
                    if (entity.isSuccess()) {
                        searchCallback.onSuccess(new Gson().toJson(entity.getEntity()));
                    } else {
                        searchCallback.onFailure(entity.getMessage());
                    }
                }, throwable -> searchCallback.onFailure("搜索课程异常:" + throwable.getMessage()));
    }

    public interface SearchCallback {
        void onSuccess(String listResult);

        void onFailure(String errorMsg);
    }
}
