package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client whose calls go over QUIC: made from {@link VBTQUICConfig} on first
 * use (timeouts, retry and redirect policy, cookies, dns, event listeners, protocols; cache,
 * dispatcher and the app's interceptor when the config gives them), with the QUIC retry and
 * follow-up interceptor last, which carries each request over a QUIC connection.
 */
public class VBQUICClient {

    private static volatile VBQUICClient sInstance;

    private OkHttpClient mOkHttpClient;

    public static VBQUICClient getInstance() {
        if (sInstance == null) {
            synchronized (VBQUICClient.class) {
                if (sInstance == null) {
                    sInstance = new VBQUICClient();
                }
            }
        }
        return sInstance;
    }

    public synchronized OkHttpClient getAndCreateOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(VBTQUICConfig.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .readTimeout(VBTQUICConfig.getReadTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .writeTimeout(VBTQUICConfig.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .callTimeout(VBTQUICConfig.getCallTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(VBTQUICConfig.isAllowRetryOnConnectionFailure())
                    .followRedirects(VBTQUICConfig.isAllowFollowRedirects())
                    .cookieJar(VBTQUICConfig.getCookieJar())
                    .dns(VBTQUICConfig.getDns())
                    .eventListenerFactory(VBTQUICConfig.getEventListenerFactory())
                    .protocols(VBTQUICConfig.getProtocols());
            // A null cache or dispatcher means OkHttp's default.
            Cache cache = VBTQUICConfig.getCache();
            if (cache != null) {
                builder.cache(cache);
            }
            Dispatcher dispatcher = VBTQUICConfig.getDispatcher();
            if (dispatcher != null) {
                builder.dispatcher(dispatcher);
            }
            Interceptor interceptor = VBTQUICConfig.getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            builder.addInterceptor(new VBQUICRetryAndFollowUpInterceptor());
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }
}
