/*
 * Rewrites plain http requests to https when their host appears in NetConfig's SSL list. It wraps
 * the response callback so each finished upgraded request updates a per-host SSL failure counter.
 * The counters live in a ConcurrentHashMap shared across requests. A route failure of type 1 adds
 * one to the counter, and an OK outcome with no such failure resets it to zero. Once a host
 * reaches 5, shouldUpgradeToHttps turns false and that host stays on http until a reset. If the
 * device clock is not set automatically, the request is still upgraded but marked not secure.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import android.os.Build;
import android.provider.Settings;

import androidx.annotation.VisibleForTesting;

import com.tencent.news.utils.LogUtils;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ErrorMessageCallback;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.quality.Performance;
import com.tencent.renews.network.utils.NetConfig;
import com.tencent.renews.network.utils.NetLogger;
import com.tencent.renews.network.NetSystem;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 对配置列表中的 host 将 HTTP 请求改为 HTTPS 请求；同一 host 累计出现 5 次 SSL 错误后不再改用 HTTPS。
 */
public class SslUpgradeInterceptor implements RequestInterceptor {
    /**
     * Optional; when null, SSL errors are only logged.
     */
    public SslErrorCallback sslErrorCallback;
    /**
     * One counter per URL host, created on first lookup; this class never removes entries.
     */
    public ConcurrentHashMap<String, AtomicInteger> hostCounters;

    public interface SslErrorCallback {
        /**
         * host is the request URL host; ip is the route host, or "[unknown]" when no route was
         * recorded.
         */
        public void onSslError(String host, String ip, Throwable e, boolean isSuccess);
    }

    public SslUpgradeInterceptor() {
        hostCounters = new ConcurrentHashMap<String, AtomicInteger>();
    }

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        final TNRequest<T> request = chain.request();
        final HttpUrl httpUrl = request.getHttpUrl();
        if (shouldUpgradeToHttps(request)) {
            NetLogger.log(4, "Request", "request %s will submit with ssl", httpUrl);
            // Certificate validity depends on the clock, so a manually set time only clears the
            // isSecure flag; it does not block the upgrade.
            if (!isAutoTimeEnabled()) {
                NetLogger.log(5, "Request", "request %s will submit with ssl but not auto sys time", httpUrl);
                request.getPerformance().isSecure = false;
            }
            return chain.proceed(buildHttpsRequest(request, httpUrl));
        }
        return chain.proceed(request);
    }

    /**
     * 统计 SSL 错误：出现 SSL 失败时累加该 host 的计数并上报，请求成功则清零。
     * 计数达到 5 次后该 host 不再改用 https 请求。
     * @param request 网络请求
     */
    @VisibleForTesting
    public void recordResult(TNRequest request, boolean isSuccess) {
        // At most one SSL failure is counted per call. The first type-1 route failure increments
        // the counter, is reported, and returns, which also skips the reset below. Example:
        // counter at 4, one such failure brings it to 5, and later requests to that host are no
        // longer upgraded.
        String host = request.getHttpUrl().host();
        AtomicInteger sslCounter = getHostCounter(host);
        Performance performance = request.getPerformance();
        for (Performance.RouteFailure routeFailure : performance.failedRoutes) {
            // type 为 1 时表示 SSL 错误
            if (routeFailure.type != 1) {
                continue;
            }
            sslCounter.incrementAndGet();
            reportSslError(host, routeFailure.route, routeFailure.error, isSuccess);
            return;
        }
        // A request with no SSL route failure clears the counter only if its final state is
        // STATUS_OK.
        if (performance.state == HttpCode.STATUS_OK) {
            sslCounter.set(0);
        }
    }

    public final AtomicInteger getHostCounter(String host) {
        // If two threads miss at once, putIfAbsent keeps the first counter, and reading the map
        // again makes both use that same instance.
        AtomicInteger sslCounter = hostCounters.get(host);
        if (null == sslCounter) {
            sslCounter = new AtomicInteger(0);
            hostCounters.putIfAbsent(host, sslCounter);
            sslCounter = hostCounters.get(host);
        }
        return sslCounter;
    }

    public final boolean isAutoTimeEnabled() {
        // AUTO_TIME sits in Settings.Global from API 17; older releases read it from
        // Settings.System.
        if (Build.VERSION.SDK_INT >= 17) {
            return isAutoTimeEnabledGlobal();
        } else {
            return isAutoTimeEnabledLegacy();
        }
    }

    public final boolean isAutoTimeEnabledGlobal() {
        try {
            // A missing setting throws SettingNotFoundException, which is treated as disabled.
            return Settings.Global.getInt(NetSystem.getApplication().getContentResolver(), Settings.Global.AUTO_TIME) > 0;
        } catch (Settings.SettingNotFoundException e) {

        }
        return false;
    }


    @SuppressWarnings("deprecation")
    public final boolean isAutoTimeEnabledLegacy() {
        try {
            // The default of 0 and the catch-all both make an absent or unreadable setting count
            // as disabled.
            return Settings.System.getInt(NetSystem.getApplication().getContentResolver(), Settings.System.AUTO_TIME, 0) > 0;
        } catch (Exception e) {

        }
        return false;
    }

    public final void reportSslError(String url, com.tencent.okhttp3.Route route, Throwable e, boolean isSuccess) {
        // The route may be null when the failure happened before a route was chosen.
        String host = route == null ? "[unknown]" : route.host();
        LogUtils.logError("SSLTNInterceptor", "SSL Error (when replacing Http to Https), Host:" + url
                        + " IP:" + host + " isSuccess:" + isSuccess, e);
        if (sslErrorCallback != null) {
            sslErrorCallback.onSslError(url, host, e, isSuccess);
        }
    }

    public final <T> TNRequest<T> buildHttpsRequest(final TNRequest<T> oldRequest, HttpUrl oldHttpUrl) {
        final ResponseCallback<T> callback = oldRequest.getResponse();
        // Only the scheme changes, so the host stays the same and recordResult updates the same
        // counter that shouldUpgradeToHttps reads.
        return oldRequest.getConfig().httpUrl(oldHttpUrl.newBuilder().scheme("https").build())
                .response(new ErrorMessageCallback<T>() {
                    @Override
                    public void onFailure(TNRequest<T> request, CommandResult<T> result, String error) {
                        // onFailure neither records a result nor forwards to a callback that is
                        // not an ErrorMessageCallback.
                        if (callback instanceof ErrorMessageCallback) {
                            ((ErrorMessageCallback) callback).onFailure(request, result, error);
                        }
                    }

                    @Override
                    public void onSuccess(TNRequest<T> request, CommandResult<T> result) {
                        recordResult(request, true);
                        if (callback != null) {
                            callback.onSuccess(request, result);
                        }
                    }

                    @Override
                    public void onError(TNRequest<T> request, CommandResult<T> result) {
                        recordResult(request, false);
                        if (callback != null) {
                            callback.onError(request, result);
                        }
                    }

                    @Override
                    public void onCanceled(TNRequest<T> request, CommandResult<T> result) {
                        // Cancellation is passed as unsuccessful, but the counter only moves on a
                        // type-1 route failure or an OK state.
                        recordResult(request, false);
                        if (callback != null) {
                            callback.onCanceled(request, result);
                        }
                    }
                }).build();
    }

    public void setSslErrorCallback(SslErrorCallback sslErrorCallback) {
        this.sslErrorCallback = sslErrorCallback;
    }

    public final <T> boolean shouldUpgradeToHttps(TNRequest<T> request) {
        HttpUrl httpUrl = request.getHttpUrl();
        // Requests that are already https are left alone and never get the wrapping callback.
        if ("https".equals(httpUrl.scheme())) {
            return false;
        }
        // This call creates a counter entry for every http host seen, even one not in the SSL
        // list.
        AtomicInteger sslCounter = getHostCounter(request.getHttpUrl().host());
        List<String> maskedList = NetConfig.getSslMaskList();
        if (maskedList == null) {
            return false;
        }
        // Example: a listed host with a counter at 4 is upgraded, but at 5 it is not.
        return  maskedList.contains(httpUrl.host()) && (sslCounter.get() < 5);
    }
}
