/*
 * Builds Retrofit service proxies for the app's HTTP APIs. One lazily created NetManager hands
 * them out through create. Each call derives a fresh OkHttpClient from the shared one in
 * OkHttpUtils and gives it 60-second timeouts, connection-failure retry and two network
 * interceptors. That client goes into a new Retrofit with an RxJava call adapter and a Gson
 * converter, and the two convenience methods only choose the base URL.
 */
package com.ixdetia.educationroom.net;

import com.google.gson.Gson;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.util.LogAarUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求总管理类
 */

public class NetManager {
	private static final String TAG_CLASS = NetManager.class.getSimpleName();
	
	//超时时间
    private static final int CONNECT_TIME_OUT = 60;
    private static final int READ_TIME_OUT = 60;
    private static final int WRITE_TIME_OUT = 60;
	
	/**
	 * The holder class loads on the first call, so the instance is created lazily, and JVM class
	 * initialization keeps that creation thread-safe.
	 */
	public static NetManager getInstance() {
        return NetManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final NetManager INSTANCE = new NetManager();
    }

    private NetManager() {
    }
    
    public <S> S create(final Class<S> service) {
        return create(service, Constant.BaseUrl);
    }

    public <T> T iplocaltion(final Class<T> service) {
        // The trailing slash is appended because Retrofit rejects a base URL whose path does not
        // end in "/".
        return create(service, Constant.iPLocationUrl + "/");
    }
    
    public <S> S create(final Class<S> service, String url) {
        OkHttpClient _OkHttpClient = OkHttpUtils.getInstance();
        LogAarUtil.i(TAG_CLASS," OkHttpClient : " +url);
        
        // newBuilder copies the shared client's settings and reuses its connection pool and
        // dispatcher, so each service gets these timeouts without a separate pool.
        OkHttpClient.Builder OkBuilder = _OkHttpClient.newBuilder()
				 .addNetworkInterceptor(new Interceptor() {
					 
					@Override
					public Response intercept(Chain chain) throws IOException {
						 return chain.proceed(chain.request().newBuilder().build());
					}
	        		})
	        		 .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
				 .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
				 .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
				 .retryOnConnectionFailure(true);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs nothing, and this is the place to raise it when
        // tracing traffic.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkBuilder.addNetworkInterceptor(loggingInterceptor);
                
        _OkHttpClient=OkBuilder.build(); 

		    // A new Retrofit and proxy are built on every call, so repeated create calls for one
		    // service return separate objects.
		    Retrofit retrofit = new Retrofit.Builder()
		               .baseUrl(url)
		               .client(_OkHttpClient)
		               .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
		               .addConverterFactory(GsonConverterFactory.create(new Gson()))  
		               .build();

        return retrofit.create(service);
    }
}
