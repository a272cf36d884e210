/*
 * Callbacks that RoomPresenter calls with upload results, on top of the BaseUiInterface methods.
 */
package com.ixdetia.educationroom.room;

import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.base.BaseUiInterface;
import com.ixdetia.educationroom.bean.UploadImageBean;

public interface RoomUIinterface extends BaseUiInterface {

    void imageUploadSuccess(BaseResponse<UploadImageBean> res);

    void imageUploadOssSuc(String s);

    /**
     * Receives either the errno as text or an exception's localized message.
     */
    void imageUploadOssFailed(String message);
}
