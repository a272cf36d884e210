package com.talrivel.newdemo.util;

import com.google.gson.Gson;
import com.talrivel.newdemo.api.DemoApi;
import com.talrivel.newdemo.constant.Address;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client of the app's server. Each DemoApi call goes to the site that its {@code 268xue} header names
 * (online school, community or pictures), looked up in {@link Address} when the call is made.
 */
public class RetrofitUtil {

    private static final String SITE_HEADER = "268xue";
    private static DemoApi demoApi;

    public static synchronized DemoApi getDemoApi() {
        if (demoApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(toSite(chain.request())))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            demoApi = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build().create(DemoApi.class);
        }
        return demoApi;
    }

    /** Moves a request from the placeholder base onto the host of its site, keeping its path and query. */
    private static Request toSite(Request request) {
        String site = request.header(SITE_HEADER);
        String host = Address.HOST;
        if (DemoApi.CONMUNITY.endsWith(":" + site)) {
            host = Address.COMMUNITY_HOST;
        } else if (DemoApi.IMG.endsWith(":" + site)) {
            host = Address.IMG_HOST;
        }
        HttpUrl url = request.url();
        if (!"localhost".equals(url.host()) || url.port() != 80) {
            return request;
        }
        String path = url.encodedPath().substring(1) + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
        return request.newBuilder().url(HttpUrl.get(host).resolve(path)).build();
    }
}
