/*
 * Sends classroom uploads to the server through the UploadFileApi service that NetManager creates,
 * and reports results to a RoomUIinterface. Every method builds one Rx chain. The chain runs its
 * request on the io scheduler, switches to the Android main thread for callbacks, and registers
 * the subscription with the inherited addSubscription. Most methods route the response through a
 * BaseObserver, whose onSuccess and onDataCode branches split the outcome. uploadFileOss chains
 * two calls instead: it first asks for a signed upload address, then PUTs the local file to it,
 * and reports the URL from the signing response.
 */
package com.ixdetia.educationroom.room;

import android.text.TextUtils;

import com.ixdetia.educationroom.api.UploadFileApi;
import com.ixdetia.educationroom.base.BaseObserver;
import com.ixdetia.educationroom.base.BasePresenter;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.UploadImageBean;
import com.ixdetia.educationroom.bean.UserLongTimeBean;
import com.ixdetia.educationroom.net.NetManager;
import com.ixdetia.educationroom.util.LogAarUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomPresenter extends BasePresenter<RoomUIinterface> {
    private static final String TAG_CLASS = RoomPresenter.class.getSimpleName();

    /**
     * The UI interface is passed to BasePresenter and read back with getUiInterface in every
     * callback below.
     */
    public RoomPresenter(RoomUIinterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Posts the given form fields and passes the whole BaseResponse to imageUploadSuccess; only
     * the onSuccess branch reaches the UI.
     */
    public void uploadFile(Map<String, String> options) {
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .uploadFile(options)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UploadImageBean>>(getUiInterface(), false) {
                    @Override
                    public void onSuccess(BaseResponse<UploadImageBean> res) {
                        LogAarUtil.e(TAG_CLASS, "上传成功");
                        getUiInterface().imageUploadSuccess(res);
                    }

                    @Override
                    public void onDataCode(BaseResponse<UploadImageBean> data) {

                    }
                }));
    }

    /**
     * Unpacks the bean into twelve separate arguments, whose order must match the parameters of
     * UploadFileApi.uploadUserLongTime; where neighbouring types agree, a swap would still compile
     * but send values under the wrong names.
     */
    public void uploadUserLongTime(UserLongTimeBean userLongTimeBean) {
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .uploadUserLongTime(userLongTimeBean.getUid(),
                        userLongTimeBean.getSafeKey(),
                        userLongTimeBean.getTimeStamp(),
                        userLongTimeBean.getClassId(),
                        userLongTimeBean.getOnlineTime(),
                        userLongTimeBean.getLinkNum(),
                        userLongTimeBean.getRemark(),
                        userLongTimeBean.getEnter(),
                        userLongTimeBean.getConnected(),
                        userLongTimeBean.getNetworkDelay(),
                        userLongTimeBean.getPacketLossRate(),
                        userLongTimeBean.getOperatingSystem())
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface(), false) {
                    // All three callbacks only log, so the UI never learns the outcome of this
                    // report.
                    @Override
                    public void onSuccess(BaseResponse<Object> res) {
                        LogAarUtil.i(TAG_CLASS, "uploadUserLongTime onSuccess = " + res.toString());
                    }

                    @Override
                    public void onDataCode(BaseResponse<Object> data) {
                        LogAarUtil.i(TAG_CLASS, "uploadUserLongTime onDataCode = " + data.toString());
                    }

                    // Overrides onError without calling super, so BaseObserver's default error
                    // handling is skipped here, unlike in uploadDevicesConfig.
                    @Override
                    public void onError(Throwable e) {
                        LogAarUtil.i(TAG_CLASS, "uploadUserLongTime onError = " + e.toString());
                    }
                }));

    }

    public void uploadDevicesConfig(Map<String, String> options) {

        // subscribeOn sits before onBackpressureDrop here, but subscribeOn affects the source
        // wherever it appears, so the request still runs on io.
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .uploadDevicesConfig(options)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface(), false) {
                    @Override
                    public void onSuccess(BaseResponse<Object> res) {
                        LogAarUtil.e(TAG_CLASS, "uploadDevicesConfig onSuccess = " + res.toString());
                    }

                    @Override
                    public void onDataCode(BaseResponse<Object> data) {
                        LogAarUtil.e(TAG_CLASS, "uploadDevicesConfig onDataCode = " + data.toString());
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Calling super first keeps BaseObserver's default error handling ahead of
                        // the extra logging and stack trace.
                        super.onError(e);
                        LogAarUtil.e(TAG_CLASS, "uploadDevicesConfig onError = " + e.toString());
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * An empty filePath fails the chain at the first step, so no PUT is ever sent.
     */
    public void uploadFileOss(HashMap<String, String> option, String filePath) {
        // Carries the URL from the signing response to the final success callback, which receives
        // only the PUT's ResponseBody; an AtomicReference gives the lambdas an effectively final
        // holder for a value written on an io thread and read on the main thread.
        final AtomicReference<String> urlRef = new AtomicReference<>("");
        // The observeOn(Schedulers.io()) below keeps the flatMap work, building the request body
        // and starting the second call, off the main thread.
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .getSignedUrl(option)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .flatMap(res -> {
                    // Proceeds only when errno equals ERRNO_SUCCESS, data is present and a path
                    // was given; any other case fails the chain.
                    if (res.getError_info().getErrno() == BaseObserver.ERRNO_SUCCESS && res.getData() != null && !TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);

                        // Set before the PUT is issued, so when onNext reaches the main thread the
                        // reference already holds this URL and not the initial empty string.
                        urlRef.set(res.getData().getUrl());
                        // The content type from the signing response serves both as the body's
                        // MediaType and as the explicit argument to putFile, so the two always
                        // agree.
                        RequestBody requestBody = RequestBody.create(MediaType.parse(res.getData().getContentType()), file);
                        return NetManager.getInstance().create(UploadFileApi.class).putFile(res.getData().getSignedUrl(), res.getData().getContentType(), requestBody);
                    } else {
                        // The errno becomes the Throwable's message, which reaches
                        // imageUploadOssFailed through getLocalizedMessage; when errno was the
                        // success code but data or path was missing, that message is the success
                        // code itself.
                        return Observable.<ResponseBody>error(new Throwable(String.valueOf(res.getError_info().getErrno())));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> getUiInterface().imageUploadOssSuc(urlRef.get()), throwable -> getUiInterface().imageUploadOssFailed(throwable.getLocalizedMessage())));
    }
}
