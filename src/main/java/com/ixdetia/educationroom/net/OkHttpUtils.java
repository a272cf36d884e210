/*
 * Holds one shared OkHttpClient in a nested holder class. The JVM's class initialization creates
 * it once, on the first getInstance call, and the private constructor prevents instances of
 * OkHttpUtils.
 */
package com.ixdetia.educationroom.net;

import okhttp3.OkHttpClient;

/**
 * 模块共用的 OkHttpClient; NetManager 在它的基础上按需配置.
 */
public class OkHttpUtils {

    private OkHttpUtils() {
    }

    private static class SingletonHolder {
        private static final OkHttpClient INSTANCE = new OkHttpClient();
    }

    public static OkHttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
