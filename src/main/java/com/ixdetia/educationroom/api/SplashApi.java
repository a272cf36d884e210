package com.ixdetia.educationroom.api;

import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.LocationBean;
import com.ixdetia.educationroom.bean.ServerBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface SplashApi {

    /**
     * 校验，获取用户信息
     * @param map 包含了需要校验的参数
     * @return 返回用户信息经过BaseResponse 的包装
     */
    @FormUrlEncoded
    @POST("/edu/get-user-info")
    Observable<BaseResponse<UserInfo>> getUserInfo(@FieldMap HashMap<String, String> map);

    /**
     * 获取课程信息
     * @param map 参数
     * @return 返回课程信息经过BaseResponse 的包装
     */
    @FormUrlEncoded
    @POST("/course/get-account-class-info")
    Observable<BaseResponse<CourseInfo>> getCourseInfo(@FieldMap HashMap<String, String> map);


    /**
     * 获取服务器配置
     * @param url 请求地址
     * @param map 参数
     * @return 服务器配置
     */
    @GET
    Observable<ServerBean> getServerConfigure(@Url String url, @QueryMap HashMap<String,String> map);

    /**
     * 定位
     * @return 返回定位信息经过BaseResponse 的包装
     */
    @POST("/server/location")
    Observable<BaseResponse<LocationBean>> locationReq();

}
