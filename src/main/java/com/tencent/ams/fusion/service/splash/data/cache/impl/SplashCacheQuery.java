package com.tencent.ams.fusion.service.splash.data.cache.impl;

import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The cache query a selection run makes: its id, the app, the order asked for, whether only the
 * cache may be used, and the host's extra (its loader info). The date is the day of the query.
 */
public class SplashCacheQuery implements SplashCacheRequest {

    private String requestId;
    private String appId;
    private boolean cacheOnly;
    private String orderId;
    private Object extra;
    private final String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public Object getLoaderInfo() {
        return extra;
    }
}
