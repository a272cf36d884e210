/*
 * Declares a Retrofit service whose single call posts a caller-built field map, form-encoded, to
 * the relative path "user" and emits the wrapped reply as an RxJava Observable.
 */
package com.ixdetia.educationroom.api;

import com.ixdetia.educationroom.base.BaseResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HelpApi {

    /**
     * 提交建议
     * @param map  需要的参数
     * @return 返回的数据包装
     */
    @FormUrlEncoded
    @POST("user")
    Observable<BaseResponse<Object>> sendQuestion(@FieldMap Map<String, String> map);
}
