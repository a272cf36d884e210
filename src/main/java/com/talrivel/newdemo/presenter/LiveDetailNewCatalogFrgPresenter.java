/*
 * Fetches the catalog of a live course for a detail fragment and passes it to the view. The
 * request is built in the shared ParameterUtils map by resetting it, putting userId and courseId,
 * and signing it. It is then sent through LiveDetailNewCatalogFrgModel with the signature and the
 * map's timestamp.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.newdemo.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.newdemo.model.LiveDetailNewCatalogFrgModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LiveDetailNewCatalogFrgPresenter extends BasePresenter<LiveDetailNewCatalogFrgContract.View> implements LiveDetailNewCatalogFrgContract.Presenter {
    private Context mContext;
    private LiveDetailNewCatalogFrgModel frgModel;

    public LiveDetailNewCatalogFrgPresenter(Context context){
            this.mContext = context;
            frgModel = new LiveDetailNewCatalogFrgModel();
    }

    @Override
    public void getLiveCourseCatalog(int id, int courseId) {
        ParameterUtils.resetParams();
        // The id argument goes out under the key userId, as text in the signed map and as an int
        // to the model.
        ParameterUtils.putParams("userId", "" + id);
        ParameterUtils.putParams("courseId", "" + courseId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(frgModel.getLiveDetailCatalogData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), id, courseId)
                .subscribe(new Consumer<LiveCourseDetailCatalogEntity>() {
                    @Override
                    public void accept(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) throws Exception {
                        // A reply with success false shows its message. An exception is only
                        // logged, with no view call.
                        if(liveCourseDetailCatalogEntity.isSuccess()){
                            mView.showDataSuccess(liveCourseDetailCatalogEntity);
                        }else{
                           mView.showDataError(liveCourseDetailCatalogEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("qqqqq","获取直播详情目录错误"+throwable.getMessage());
                    }
                }));
    }
}
