/*
 * An @Api set of network settings and hooks for the router: host and base URL, cache mode,
 * timeouts, retry count, parameter formatting, request signing and interception, cookie and token;
 * DebugNetworkConfigImpl is its registered service.
 */
package com.tencent.news.ui.debug;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;

@Api
public interface DebugNetworkConfig {
    String getHost();

    String getBaseUrl();

    int getCacheMode();

    boolean isEnabled();

    int getConnectTimeout();

    int getRetryCount();

    String formatParams(Object obj, String host, String path);

    int getReadTimeout();

    void addInterceptor(RequestBehavior requestBehavior);

    byte[] signData(Object obj, byte[] data, String params);

    CommandResult interceptRequest(CommandResult commandResult);

    void reset();

    String getCookie();

    boolean isDebug();

    String getToken();
}
