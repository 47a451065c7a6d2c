package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.List;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Protocol;

/**
 * The settings of the QUIC client (those of its okhttp client and the QUIC switches); the app may
 * hand its own in at init, else VBTQUICDefaultConfig serves. VBTQUICConfig reads them.
 */
public interface IVBTQUICConfig {

    List<Protocol> getProtocols();

    CookieJar getCookieJar();

    Dns getDns();

    Cache getCache();

    int getCallTimeoutMillis();

    EventListener.Factory getEventListenerFactory();

    int getConnectTimeoutMillis();

    Dispatcher getDispatcher();

    int getIdleTimeoutMillis();

    Interceptor getInterceptor();

    int getReadTimeoutMillis();

    int getWriteTimeoutMillis();

    boolean isAllowFollowRedirects();

    boolean isAllowRetryOnConnectionFailure();

    boolean isEnableRetryUseH2WhenQUICRequestFail();

    boolean isEnableZeroRTT();

    boolean isEnableQUICStatReport();

    boolean isEnableAlgorithmOptimize();
}
