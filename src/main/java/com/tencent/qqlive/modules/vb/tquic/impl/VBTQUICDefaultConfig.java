/*
 * Supplies the default QUIC settings: HTTP/1.1, HTTP/2 and QUIC protocols, no cookies, a
 * VBQUICDnsStrategy, and 20000 ms connect, read and write timeouts. It also sets a 600000 ms idle
 * timeout, an unlimited call timeout, and redirects and connection-failure retries enabled. The H2
 * fallback, 0-RTT, stat reporting and congestion-optimization flags are all off.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.internal.Util;

/**
 * desc: 配置类默认实现,外部使用 {@link VBTQUICConfig#setConfigImpl(IVBTQUICConfig)}
 * 进行QUIC的配置
 */
public class VBTQUICDefaultConfig implements IVBTQUICConfig{
    @Override
    public List<Protocol> getProtocols() {
        // Returns an immutable list, so callers cannot modify the protocol set in place.
        return Util.immutableListOf(Protocol.HTTP_1_1 , Protocol.HTTP_2, Protocol.QUIC);
    }

    @Override
    public CookieJar getCookieJar() {
        return CookieJar.NO_COOKIES;
    }

    @Override
    public Dns getDns() {
        // Each call creates a new VBQUICDnsStrategy instance with argument 0L.
        return new VBQUICDnsStrategy(0L);
    }

    @Override
    public Cache getCache() {
        //use okhttp default
        return null;
    }

    @Override
    public int getCallTimeoutMillis() {
        //不限制
        return 0;
    }

    @Override
    public EventListener.Factory getEventListenerFactory() {
        // Every call gets EventListener.NONE, so the dnsStart and connect events emitted by
        // VBQUICNative have no effect under the default config.
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return EventListener.NONE;
            }
        };
    }

    @Override
    public int getConnectTimeoutMillis() {
        //默认20s
        return 20000;
    }

    @Override
    public Dispatcher getDispatcher() {
        return null; //use okhttp default
    }

    @Override
    public int getIdleTimeoutMillis() {
        //10分钟
        return 600000;
    }

    @Override
    public Interceptor getInterceptor() {
        return null;
    }

    @Override
    public int getReadTimeoutMillis() {
        return 20000;
    }

    @Override
    public int getWriteTimeoutMillis() {
        return 20000;
    }

    @Override
    public boolean isAllowFollowRedirects() {
        return true;
    }

    @Override
    public boolean isAllowRetryOnConnectionFailure() {
        //默认开启，过okhttp和tquic内部重试逻辑
        return true;
    }

    @Override
    public boolean isEnableRetryUseH2WhenQUICRequestFail() {
        return false;
    }

    @Override
    public boolean isEnableZeroRTT() {
        return false;
    }

    @Override
    public boolean isEnableQUICStatReport() {
        return false;
    }

    @Override
    public boolean isEnableAlgorithmOptimize() {
        return false;
    }
}
