/*
 * Startup callbacks in success and failure pairs. User info and course info fail with a
 * BaseResponse error bean, and server configuration fails with a Throwable. Location has an error
 * callback without details, and a success callback that receives the whole BaseResponse wrapper
 * rather than the unwrapped bean.
 */
package com.ixdetia.educationroom.Interface;

import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.base.BaseUiInterface;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.LocationBean;
import com.ixdetia.educationroom.bean.ServerBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

public interface SplashInterface extends BaseUiInterface{

    void getUserInfoSuccess(UserInfo userInfo);

    void getUserInfoFailed(BaseResponse.ErrorInfoBean error);

    void getCourseInfoSuccess(CourseInfo courseInfo);

    void getCourseInfoFailed(BaseResponse.ErrorInfoBean error);

    void getServerConfigureSuccess(ServerBean serverBean);

    void getServerConfigureFailed(Throwable e);

    void getLocationError();

    void locationSuccess(BaseResponse<LocationBean> locationBean);

}
