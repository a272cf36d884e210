/*
 * UI callbacks for uploads and related room actions. An OSS upload reports a URL or an error
 * string, and the server upload reports an UploadImageBean or an error bean. Further callbacks
 * cover screenshots, video zoom, sign-in, reboot or exit, and class-time extension.
 */
package com.ixdetia.educationroom.Interface;

import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.base.BaseUiInterface;
import com.ixdetia.educationroom.bean.UploadImageBean;

public interface UploadFileUIInterface extends BaseUiInterface {
    void onUploadOssSuc(String url);

    void onUploadOssFailed(String error);

    void onUploadSuccess(UploadImageBean uploadImageBean);

    void onUploadFailed(BaseResponse.ErrorInfoBean errorInfoBean);

    void onUploadScreenshotSuccess();

    void mediaVideoZoom(String url, boolean flag);

    void saveScreenshotPreview(boolean url);

    public void screenshotsSuccess(String url);

    void signInUserSuccess();

    void rebootRoomExit(boolean rebootClass);

    void sendExtendClassTime(String time);
}
