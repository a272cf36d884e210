/*
 * Loads ExperListEntity data for a user from the demo API, forwarding siteId, time, userId and num
 * unchanged. Upstream work runs on the io scheduler and results are emitted on the Android main
 * thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ExperListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonExperFragmentModel {
    public Observable<ExperListEntity> getExperListData(String siteId, String time, String userId, String num) {
        return RetrofitUtil.getDemoApi()
                .getExperListData(siteId, time, userId, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
