/*
 * Applies debug-only network changes to each request while the app is in debug mode: a simulated
 * delay, a scheme switch between http and https, a USB proxy or a host-rewriting DNS, and extra
 * test headers. intercept runs them in a fixed order (delay, SSL rewrite, proxy or DNS, headers),
 * so the proxy and DNS are attached to the already rewritten URL. Outside debug mode the request
 * passes through untouched.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.news.network.HostConfig;
import com.tencent.news.shareprefrence.SimulateConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.dns.DnsHolder;
import com.tencent.okhttp3.dns.HostLookup;
import com.tencent.okhttp3.dns.StaticHostDns;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.dns.DnsProvider;
import com.tencent.renews.network.utils.NetLogger;
import com.tencent.renews.network.utils.NetSwitches;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Set;

/**
 * 负责调试网络部分的功能，主要功能：
 * 1. 网络代理
 * 2. DNS / IPv6 流量转换
 * 3. SSL 流量转换
 * 4. 网络延迟调试
 */
public class DebugNetworkInterceptor implements RequestInterceptor {

    public static String localHost = "localhost";

    /**
     * A single resolver is created per interceptor and shared by every request that gets the IPv6
     * DNS setting.
     */
    public HostRewriteDns dnsResolver;

    public DebugNetworkInterceptor() {
        dnsResolver = new HostRewriteDns();
    }

    @Override
    public <T> CommandResult<T> intercept(RequestInterceptor.Chain<T> chain) {
        TNRequest<T> request = chain.request();

        if (AppUtil.isDebugMode()) {
            applyDebugDelay(request);

            request = addDebugHeaders(
                    applyProxyAndDns(applySslDebug(request)));
        }
        return chain.proceed(request);
    }

    public final <T> int resolveSslDebugMode(TNRequest<T> request) {
        // Returns 0 for no change, 1 to force https and 2 to force http, chosen by the protocol
        // version switch: "0" forces https only for requests of type 13, "1" only for hosts
        // containing feeds.example, static.example or store.example, and "-1" gives mode 2. Any
        // other value yields 0.
        int sslDebugMode = 0;
        HttpUrl url = request.getHttpUrl();
        final String protocolVersion = NetSwitches.getProtocolVersion();
        if ("0".equals(protocolVersion) && request.getType() == 13) {
            sslDebugMode = 1;
        } else if ("1".equals(protocolVersion)
                && (url.host().contains("feeds.example")
                || url.host().contains("static.example")
                || url.host().contains("store.example"))) {
            sslDebugMode = 1;
        } else if ("-1".equals(protocolVersion)) {
            sslDebugMode = 2;
        }
        return sslDebugMode;
    }

    /**
     * 等待调试设定的时间
     */
    public final void delayForDebug() {
        try {
            // The configured delay is in seconds; e.g. a value of 3 sleeps 3000 ms. An interrupt
            // ends the wait early, and the interrupt flag is set again for the calling code.
            Thread.sleep(SimulateConfig.getAnalogDelayTime() * 1000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 添加在调试过程中的需要添加的请求头信息
     */
    public final TNRequest addDebugHeaders(TNRequest request) {
        // When getRHost() contains test.feeds.example, the secondary and tertiary hosts are sent
        // as the Request-Domain and Request-Ip headers.
        if (HostConfig.getUrls().getRHost().contains("test.feeds.example")) {
            request.getConfig().addHeaders("Request-Domain", HostConfig.getUrls().getSecondaryHost());
            request.getConfig().addHeaders("Request-Ip", HostConfig.getUrls().getTertiaryHost());
        }

        if (SimulateConfig.isTrpcCanary()) {
            request.getConfig().addHeaders("trpc-trans-info", "{\"trpc-canary\":\"MQ==\"}");
        }

        return request;
    }

    /**
     * 如果设定了调试等待时间，则等待指定的时间
     */
    public final <T> void applyDebugDelay(final TNRequest<T> request) {
        // 判断是否需要模拟数据/图片请求延时
        if (request.isImageRequest()) {
            // Image and data requests have separate switches, so only the switch matching the
            // request kind can trigger the delay.
            if (SimulateConfig.isAnalogDelayPicEnabled()) {
                delayForDebug();
            }
        } else {
            if (SimulateConfig.isAnalogDelayDataEnabled()) {
                delayForDebug();
            }
        }
    }

    /**
     * 处理代理和 DNS
     */
    public final <T> TNRequest<T> applyProxyAndDns(final TNRequest<T> request) {
        // 如果代理存在，则直接使用代理
        final Proxy proxy = NetworkDebugProxy.getProxy();
        // A proxy takes precedence: when one is set, the IPv6 DNS rewrite is not applied to that
        // request.
        if (proxy != null) {
            NetLogger.log(Log.VERBOSE, "Request", "request %s submit by usb %s ", request.getHttpUrl(), proxy);
            return request.getConfig().proxy(proxy).build();
        }
        // 设置 IPV6 处理流量转换
        else if (NetSwitches.isIpv6Enabled()) {
            return request.getConfig().dns(dnsResolver.asDns()).build();
        }

        return request;
    }

    /**
     * 处理 SSL 调试
     */
    public final <T> TNRequest<T> applySslDebug(final TNRequest<T> request) {
        final int sslDebugMode = resolveSslDebugMode(request);
        final HttpUrl url = request.getHttpUrl();
        // Mode 1 sets https even if the URL already uses it. Mode 2 changes only URLs that are
        // currently https, so an http URL under mode 2 is returned as is.
        if (sslDebugMode == 1) {
            NetLogger.log(Log.VERBOSE, "Request", "request %s submit by ssl debug", request.getHttpUrl());
            return request.getConfig()
                    .httpUrl(url
                            .newBuilder()
                            .scheme("https")
                            .build()).build();
        }
        // ssl debug none
        else if (sslDebugMode == 2 && url.isHttps()) {
            NetLogger.log(Log.VERBOSE, "Request", "request %s submit by ssl debug none", request.getHttpUrl());
            return request.getConfig()
                    .httpUrl(url
                            .newBuilder()
                            .scheme("http")
                            .build()).build();
        }
        return request;
    }

    /**
     * DNS 的实现：按调试配置改写域名的解析结果，未配置时交给默认的 DNS 解析
     */
    public class HostRewriteDns implements HostLookup {

        @Override
        public void lookup(String hostname, Set<DnsHolder> addresses) throws UnknownHostException {
            final String host = NetSwitches.getKeyValue(hostname);
            if (!TextUtils.isEmpty(host)) {
                NetLogger.log(Log.INFO, "Request", "rewrite %s -> %s", hostname, host);
                // The address is marked local when the rewritten value is in StaticHostDns.ipList;
                // binarySearch expects that array to be sorted.
                final boolean local = Arrays.binarySearch(StaticHostDns.ipList, host) > -1;

                // The rewritten value is resolved with InetAddress.getByName, so it may be a
                // literal IP or another host name; if resolution fails, UnknownHostException goes
                // to the caller.
                addresses.add(new DnsHolder(InetAddress.getByName(host), local, -1));
            } else {
                DnsProvider.getDnsInstance().lookup(hostname, addresses);
            }
        }

        public HostLookup asDns() {
            return this;
        }
    }
}
