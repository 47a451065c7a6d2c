/*
 * A static facade that forwards every getter to one replaceable IVBTQUICConfig, starting with
 * VBTQUICDefaultConfig. setConfigImpl swaps the implementation for the whole process. Values are
 * read each time a getter is called, so a swap affects only later reads; for example, VBQUICNative
 * reads its timeouts and 0-RTT flag when it is constructed.
 */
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
 * desc: VBTQUIC配置类
 */
public class VBTQUICConfig {
    private static IVBTQUICConfig sConfigImpl = new VBTQUICDefaultConfig();

    /**
     * Passing null makes every later getter throw NullPointerException.
     */
    public static void setConfigImpl(IVBTQUICConfig configImpl) {
        sConfigImpl = configImpl;
    }

    public static boolean isAllowRetryOnConnectionFailure() {
        return sConfigImpl.isAllowRetryOnConnectionFailure();
    }

    public static boolean isAllowFollowRedirects() {
        return sConfigImpl.isAllowFollowRedirects();
    }

    public static Cache getCache() {
        return sConfigImpl.getCache();
    }

    /**
     * VBQUICNative replaces a non-positive value with 90000 ms.
     */
    public static int getIdleTimeoutMillis() {
        return sConfigImpl.getIdleTimeoutMillis();
    }

    /**
     * VBQUICNative replaces a non-positive value with 20000 ms.
     */
    public static int getConnectTimeoutMillis() {
        return sConfigImpl.getConnectTimeoutMillis();
    }

    public static int getReadTimeoutMillis() {
        return sConfigImpl.getReadTimeoutMillis();
    }

    public static int getCallTimeoutMillis() {
        return sConfigImpl.getCallTimeoutMillis();
    }

    public static Dispatcher getDispatcher() {
        return sConfigImpl.getDispatcher();
    }

    public static int getWriteTimeoutMillis() {
        return sConfigImpl.getWriteTimeoutMillis();
    }

    public static Interceptor getInterceptor() {
        return sConfigImpl.getInterceptor();
    }

    public static CookieJar getCookieJar() {
        return sConfigImpl.getCookieJar();
    }

    public static Dns getDns() {
        return sConfigImpl.getDns();
    }

    public static EventListener.Factory getEventListenerFactory() {
        return sConfigImpl.getEventListenerFactory();
    }

    public static List<Protocol> getProtocols() {
        return sConfigImpl.getProtocols();
    }

    public static boolean isEnableRetryUseH2WhenQUICRequestFail() {
        return sConfigImpl.isEnableRetryUseH2WhenQUICRequestFail();
    }

    /**
     * Passed to TnetConfig.setForceZeroRTT when each VBQUICNative is built.
     */
    public static boolean isEnableZeroRTT() {
        return sConfigImpl.isEnableZeroRTT();
    }

    public static boolean isEnableQUICStatReport() {
        return sConfigImpl.isEnableQUICStatReport();
    }

    public static boolean isEnableAlgorithmOptimize() {
        return sConfigImpl.isEnableAlgorithmOptimize();
    }
}
