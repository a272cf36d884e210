/*
 * Declares Retrofit calls, each returning an RxJava Observable, that send files, device checks and
 * class reports to the server. getSignedUrl yields a SignedUrlBean. putFile takes an absolute URL
 * through @Url, which replaces the base URL, and PUTs the raw body with the caller's Content-Type
 * header. Its reply comes back as an unwrapped ResponseBody. Every other call is a form-encoded
 * POST to a fixed path whose reply is wrapped in BaseResponse.
 */
package com.ixdetia.educationroom.api;

import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.SignedUrlBean;
import com.ixdetia.educationroom.bean.UploadImageBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import rx.Observable;

public interface UploadFileApi {

    /**
     * 上传文件
     * @param filePath 参数
     * @return 返回上传结果经过BaseResponse 的包装
     */
    @FormUrlEncoded
    @POST("/edu/upload-pic")
    Observable<BaseResponse<UploadImageBean>> uploadFile(@FieldMap Map<String, String> filePath);

    /**
     * 向签名url推文件
     * @param url 签名url
     * @param type Content-Type
     * @param file 文件内容
     * @return 响应体
     */
    @PUT
    Observable<ResponseBody> putFile(@Url String url, @Header("Content-Type") String type, @Body RequestBody file);

    /**
     * Posts a caller-built map of device check results to /school/add-device-check. The reply's
     * data is typed as plain Object, so no payload class is parsed.
     */
    @FormUrlEncoded
    @POST("/school/add-device-check")
    Observable<BaseResponse<Object>> uploadDevicesConfig(@FieldMap Map<String, String> map);

    /**
     * 获取可以上传文件的签名url
     * @param map 参数
     * @return url
     */
    @FormUrlEncoded
    @POST("/upload/get-signed-url")
    Observable<BaseResponse<SignedUrlBean>> getSignedUrl(@FieldMap HashMap<String, String> map);

    /**
     * 课程用户长时间在线心跳上传
     * @return result
     */
    @FormUrlEncoded
    @POST("/course/class-heartbeat")
    Observable<BaseResponse<Object>>  uploadUserLongTime(
            @Field("UID") String uid,
            @Field("safeKey") String safeKey,
            @Field("timeStamp") long timeStamp,
            @Field("classId") String classId,
            @Field("onlineTime") long onlineTime,
            @Field("linkNum") int linkNum,
            @Field("remark") String remark,
            @Field("enter")  String enter,
            @Field("connected")  String connected,
            @Field("networkDelay")  String networkDelay,
            @Field("packetLossRate")  String packetLossRate,
            @Field("operatingSystem")  String operatingSystem
    );



    /**
     * 上传截屏文件数据
     * @return result
     */
    @FormUrlEncoded
    @POST("/course/class-screenshot")
    Observable<BaseResponse<Object>>  uploadScreenshot(@FieldMap Map<String, String> map);



    /**
     * Posts a sign-in relay record as a field map to /course/sign-in-relay. Its key names must
     * match the form fields the server reads, since each entry is sent as given.
     */
    @FormUrlEncoded
    @POST("/course/sign-in-relay")
    Observable<BaseResponse<Object>>  uploadSignInUser(@FieldMap Map<String, String> map);
}
