/*
 * Gates each request on three checks in a fixed order: connectivity, then cancellation, then a
 * non-empty URL string. The first check that fails returns a locally built CommandResult and the
 * chain is never called. Only a request that passes all three reaches chain.proceed.
 */
package com.tencent.news.http.interceptor.defaultinsert;

import android.text.TextUtils;

import com.tencent.news.res.R;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.CommandResultBuilder;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetStatusManager;

import java.io.IOException;

/**
 * 对网络状态、取消状态和URL进行校验的拦截器
 */
public class NetworkStatusInterceptor implements RequestInterceptor {
    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        NetStatusManager.getInstance().getCurrentInfo();
        // With no connection, the result carries ERROR_NO_CONNECT and an IOException whose message
        // is the same localized tip used as the location.
        if (!NetStatusHelper.isConnectedWithRefresh(true)) {
            return new CommandResultBuilder<T>(chain.request())
                    .setHttpCode(HttpCode.ERROR_NO_CONNECT)
                    .setMessage("no connect")
                    .setLocation(NetSystem.getApplication().getString(R.string.string_net_no_connect_tip))
                    .setError(new IOException(NetSystem.getApplication().getString(R.string.string_net_no_connect_tip)))
                    .build();//no connect
        }
        // Cancellation is reported with USER_CANCELLED and, unlike the other two failures, sets no
        // error.
        if (chain.request().isCancelled()) {
            return new CommandResultBuilder<T>(chain.request())
                    .setHttpCode(HttpCode.USER_CANCELLED)
                    .setMessage("canceled")
                    .setLocation(NetSystem.getApplication().getString(R.string.string_net_tip_cancelled))
                    .build();
        }

        // checkUrl only rejects null or empty strings, so any non-empty text, even a malformed
        // URL, reaches the next interceptor.
        if (checkUrl(chain.request().getUrlString()) != HttpCode.STATUS_OK) {
            return new CommandResultBuilder<T>(chain.request())
                    .setHttpCode(HttpCode.ERROR_ILLEGAL_URL)
                    .setMessage("illegal url")
                    .setError(new IOException(NetSystem.getApplication().getString(R.string.string_net_illegal_url)))
                    .setLocation(NetSystem.getApplication().getString(R.string.string_net_illegal_url))
                    .build();
        }
        return chain.proceed(chain.request());
    }

    /**
     * 验证URL的合法性
     */
    public final HttpCode checkUrl(String url) {
        // TextUtils.isEmpty is true for null and for length zero; a string of spaces still counts
        // as legal.
        if (TextUtils.isEmpty(url)) {
            return HttpCode.ERROR_ILLEGAL_URL;
        }
        return HttpCode.STATUS_OK;
    }
}
