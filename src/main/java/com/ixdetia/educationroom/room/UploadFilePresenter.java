/*
 * Uploads files, screenshots and sign-in records through UploadFileApi and reports outcomes to an
 * UploadFileUIInterface. Each method builds one Rx chain that runs the request on the io
 * scheduler, delivers callbacks on the Android main thread and registers the subscription with
 * addSubscription. In the BaseObserver subclasses, onSuccess hands data or a signal to the UI,
 * onDataCode deals with a non-success response, and onError calls super before logging.
 * uploadFileOss takes the same two-step path as RoomPresenter's version: fetch a signed address,
 * PUT the file to it, then report the URL from the signing response.
 */
package com.ixdetia.educationroom.room;

import android.text.TextUtils;

import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.api.UploadFileApi;
import com.ixdetia.educationroom.base.BaseObserver;
import com.ixdetia.educationroom.base.BasePresenter;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.UploadImageBean;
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

public class UploadFilePresenter extends BasePresenter<UploadFileUIInterface> {
    private static final String TAG_CLASS = UploadFilePresenter.class.getSimpleName();

    public UploadFilePresenter(UploadFileUIInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Unlike RoomPresenter.uploadFile, this passes only getData to the UI, and reports an
     * onDataCode response through onUploadFailed with its error info.
     */
    public void uploadFile(Map<String, String> options) {
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .uploadFile(options)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UploadImageBean>>(getUiInterface(), false) {
                    @Override
                    public void onSuccess(BaseResponse<UploadImageBean> res) {
                        LogAarUtil.e(TAG_CLASS, " uploadFile :  上传成功");
                        getUiInterface().onUploadSuccess(res.getData());
                    }

                    @Override
                    public void onDataCode(BaseResponse<UploadImageBean> data) {
                        LogAarUtil.e(TAG_CLASS, "上传失败: " + data.getError_info());
                        getUiInterface().onUploadFailed(data.getError_info());
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Transport errors never reach onUploadFailed; only BaseObserver's own
                        // handling and a log line follow.
                        super.onError(e);
                        LogAarUtil.e(TAG_CLASS, " onError ");
                    }
                }));
    }

    /**
     * Success carries no data to the UI, only a signal. A failed response is only logged with its
     * error text, and the UI is not told.
     */
    public void uploadScreenshot(Map<String, String> options) {
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .uploadScreenshot(options)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface(), false) {
                    @Override
                    public void onSuccess(BaseResponse<Object> res) {
                        LogAarUtil.e(TAG_CLASS, " uploadScreenshot :   上传成功");
                        getUiInterface().onUploadScreenshotSuccess();
                    }

                    @Override
                    public void onDataCode(BaseResponse<Object> data) {
                        LogAarUtil.e(TAG_CLASS, "上传截图失败: " + data.getError_info().getError());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogAarUtil.e(TAG_CLASS, " uploadScreenshot onError ");

                    }
                }));
    }

    /**
     * Same two-step flow as RoomPresenter.uploadFileOss; only the UI callbacks it calls differ.
     */
    public void uploadFileOss(HashMap<String, String> option, String filePath) {
        // Written inside flatMap on an io thread before the PUT is issued, and read on the main
        // thread in the success callback, which sees only the PUT's ResponseBody.
        final AtomicReference<String> urlRef = new AtomicReference<>("");
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .getSignedUrl(option)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .flatMap(res -> {
                    // Any failed check becomes an error whose message is the errno as text, and
                    // that message reaches onUploadOssFailed through getLocalizedMessage.
                    if (res.getError_info().getErrno() == BaseObserver.ERRNO_SUCCESS && res.getData() != null && !TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);

                        urlRef.set(res.getData().getUrl());
                        // The same content type goes into the body's MediaType and into the
                        // putFile argument, so the header and the body agree.
                        RequestBody requestBody = RequestBody.create(MediaType.parse(res.getData().getContentType()), file);
                        return NetManager.getInstance().create(UploadFileApi.class).putFile(res.getData().getSignedUrl(), res.getData().getContentType(), requestBody);
                    } else {
                        return Observable.<ResponseBody>error(new Throwable(String.valueOf(res.getError_info().getErrno())));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> getUiInterface().onUploadOssSuc(urlRef.get()), throwable -> getUiInterface().onUploadOssFailed(throwable.getLocalizedMessage())));
    }

    /**
     * No UI method is called for this request on any outcome; only BaseObserver's default handling
     * applies.
     */
    public void uploadSignInUser(Map<String, String> options) {
        addSubscription(NetManager.getInstance().create(UploadFileApi.class)
                .uploadSignInUser(options)
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface(), false) {
                    @Override
                    public void onSuccess(BaseResponse<Object> res) {
                    }

                    @Override
                    public void onDataCode(BaseResponse<Object> data) {


                    }
                }));
    }
}
