/*
 * Runs the network steps made before entering a room. Each step is its own RxJava request,
 * subscribed on the io scheduler, observed on the Android main thread and registered through
 * addSubscription. The location and server-layer calls use plain Subscribers and check the answer
 * themselves. The user-info and course-info calls use BaseObserver and turn every failure into a
 * BaseResponse.ErrorInfoBean through the two error helpers. The class holds no fields besides its
 * constants, and the caller decides the order of steps, except that getServerConfigure needs a
 * non-empty server-layer address.
 */
package com.ixdetia.educationroom.room;

import android.text.TextUtils;

import com.ixdetia.educationroom.Interface.SplashInterface;
import com.ixdetia.educationroom.api.SplashApi;
import com.ixdetia.educationroom.base.BaseObserver;
import com.ixdetia.educationroom.base.BasePresenter;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.LocationBean;
import com.ixdetia.educationroom.bean.ServerBean;
import com.ixdetia.educationroom.net.NetManager;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.LogAarUtil;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 进入教室前的准备 (JoinEducationActivity): 定位服务、用户信息、课节信息、服务层(教室长链接服务器).
 * 每一步的结果交给 SplashInterface; 失败交给对应的失败方法, 由界面报告 RoomManager 的错误码.
 */
public class SplashPresenter extends BasePresenter<SplashInterface> {
    private static final String TAG_CLASS = SplashPresenter.class.getSimpleName();

    /** 网络请求失败时交给界面的错误号 */
    private static final int ERRNO_REQUEST_FAILED = -1;

    public SplashPresenter(SplashInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 定位服务: 获取服务层、板书、视频 SDK 的地址 (/server/location)
     */
    public void locationReqService() {
        // observeOn moves every callback below onto the main thread, so the SplashInterface
        // methods may touch views.
        addSubscription(NetManager.getInstance().create(SplashApi.class)
                .locationReq()
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<LocationBean>>() {
                    // Nothing happens on completion, because each outcome is already reported from
                    // onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogAarUtil.e(TAG_CLASS, "locationReqService onError : " + e);
                        getUiInterface().getLocationError();
                    }

                    @Override
                    public void onNext(BaseResponse<LocationBean> response) {
                        // A null response is treated like missing data, which the check below
                        // sends to getLocationError.
                        LocationBean location = response == null ? null : response.getData();
                        // Success needs data with ipLocation, sdk and videoProfile, plus either no
                        // error_info or an errno equal to BaseObserver.ERRNO_SUCCESS. For example,
                        // complete data with a non-success errno still fails, and so does an
                        // answer with no error but a null sdk. docsWbUrl and the other fields are
                        // not checked.
                        if (location != null && location.getIpLocation() != null && location.getSdk() != null
                                && location.getVideoProfile() != null
                                && (response.getError_info() == null
                                || response.getError_info().getErrno() == BaseObserver.ERRNO_SUCCESS)) {
                            getUiInterface().locationSuccess(response);
                        } else {
                            LogAarUtil.e(TAG_CLASS, "locationReqService failed : " + response);
                            getUiInterface().getLocationError();
                        }
                    }
                }));
    }

    /**
     * 校验并获取用户信息 (/edu/get-user-info)
     *
     * @param params UID, safeKey, timeStamp, classId
     */
    public void getUserInfo(HashMap<String, String> params) {
        addSubscription(NetManager.getInstance().create(SplashApi.class)
                .getUserInfo(params)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface(), false) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // A success answer without data is still reported as a failure, carrying
                        // the server's error text if there is one and "用户信息为空" otherwise.
                        if (response.getData() != null) {
                            getUiInterface().getUserInfoSuccess(response.getData());
                        } else {
                            getUiInterface().getUserInfoFailed(error(response, "用户信息为空"));
                        }
                    }

                    @Override
                    public void onDataCode(BaseResponse<UserInfo> response) {
                        LogAarUtil.e(TAG_CLASS, "getUserInfo failed : " + response);
                        // Keeps the server's errno and error text; only an empty text is replaced
                        // by the default message.
                        getUiInterface().getUserInfoFailed(error(response, "获取用户信息失败"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogAarUtil.e(TAG_CLASS, "getUserInfo onError : " + e);
                        // A transport or parsing failure becomes errno -1 with the exception's
                        // message.
                        getUiInterface().getUserInfoFailed(error(e));
                    }
                }));
    }

    /**
     * 获取课节信息 (/course/get-account-class-info)
     *
     * @param params UID, safeKey, timeStamp, classId
     */
    public void getCourseInfo(HashMap<String, String> params) {
        addSubscription(NetManager.getInstance().create(SplashApi.class)
                .getCourseInfo(params)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CourseInfo>>(getUiInterface(), false) {
                    @Override
                    public void onSuccess(BaseResponse<CourseInfo> response) {
                        CourseInfo courseInfo = response.getData();
                        // The course config must be present as well as the data; otherwise the
                        // step fails with "课节信息为空".
                        if (courseInfo != null && courseInfo.getConfig() != null) {
                            getUiInterface().getCourseInfoSuccess(courseInfo);
                        } else {
                            getUiInterface().getCourseInfoFailed(error(response, "课节信息为空"));
                        }
                    }

                    @Override
                    public void onDataCode(BaseResponse<CourseInfo> response) {
                        LogAarUtil.e(TAG_CLASS, "getCourseInfo failed : " + response);
                        getUiInterface().getCourseInfoFailed(error(response, "获取课节信息失败"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogAarUtil.e(TAG_CLASS, "getCourseInfo onError : " + e);
                        getUiInterface().getCourseInfoFailed(error(e));
                    }
                }));
    }

    /**
     * 服务层: 获取教室长链接服务器
     *
     * @param url    服务层地址 (定位服务返回)
     * @param params userId, roomId, ip, appId, classId
     */
    public void getServerConfigure(String url, HashMap<String, String> params) {
        // An empty server-layer address fails at once with no request, and the return stops the
        // subscription below from being made.
        if (TextUtils.isEmpty(url)) {
            getUiInterface().getServerConfigureFailed(new IllegalStateException("服务层地址为空"));
            return;
        }
        addSubscription(NetManager.getInstance().create(SplashApi.class)
                .getServerConfigure(url, params)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogAarUtil.e(TAG_CLASS, "getServerConfigure onError : " + e);
                        getUiInterface().getServerConfigureFailed(e);
                    }

                    @Override
                    public void onNext(ServerBean serverBean) {
                        // Success only needs a non-empty room server host; the port is not
                        // checked.
                        if (serverBean != null && serverBean.getData() != null
                                && serverBean.getData().getRoomServer() != null
                                && !TextUtils.isEmpty(serverBean.getData().getRoomServer().getHost())) {
                            getUiInterface().getServerConfigureSuccess(serverBean);
                        } else {
                            // This text is used unless the answer's error_info carries a non-empty
                            // error, which then becomes the exception message. Unlike the other
                            // steps, failure here is reported as an exception, not as an
                            // ErrorInfoBean.
                            String message = "教室服务器信息为空";
                            if (serverBean != null && serverBean.getError_info() != null
                                    && !TextUtils.isEmpty(serverBean.getError_info().getError())) {
                                message = serverBean.getError_info().getError();
                            }
                            getUiInterface().getServerConfigureFailed(new IllegalStateException(message));
                        }
                    }
                }));
    }

    /**
     * Builds the error for an answer. An existing error_info is returned as the same object, with
     * its error text set to defaultMessage only when empty, so the response itself is changed.
     * Example: errno 5 with an empty text comes back as that object with errno 5 and the default
     * text. A null response, or one without error_info, yields a new bean with errno -1 and the
     * default text.
     */
    private static BaseResponse.ErrorInfoBean error(BaseResponse<?> response, String defaultMessage) {
        if (response != null && response.getError_info() != null) {
            BaseResponse.ErrorInfoBean errorInfo = response.getError_info();
            if (TextUtils.isEmpty(errorInfo.getError())) {
                errorInfo.setError(defaultMessage);
            }
            return errorInfo;
        }
        BaseResponse.ErrorInfoBean errorInfo = new BaseResponse.ErrorInfoBean();
        errorInfo.setErrno(ERRNO_REQUEST_FAILED);
        errorInfo.setError(defaultMessage);
        return errorInfo;
    }

    /**
     * Wraps a request exception as errno -1, and a null or empty localized message becomes
     * "网络请求失败". e must not be null, since its message is read directly.
     */
    private static BaseResponse.ErrorInfoBean error(Throwable e) {
        BaseResponse.ErrorInfoBean errorInfo = new BaseResponse.ErrorInfoBean();
        errorInfo.setErrno(ERRNO_REQUEST_FAILED);
        errorInfo.setError(TextUtils.isEmpty(e.getLocalizedMessage()) ? "网络请求失败" : e.getLocalizedMessage());
        return errorInfo;
    }
}
