/*
 * When the current network status reports itself enabled, rebuilds the request from its config
 * with that network's proxy and logs the proxy, then passes the possibly new request on through
 * the chain.
 */
package com.tencent.renews.network.base.interceptor;

import android.util.Log;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.renews.network.utils.NetLogger;

public class WapProxyInterceptor implements RequestInterceptor {

    @Override
    public CommandResult intercept(Chain chain) {
        TNRequest request = chain.request();

        NetworkStatus defaultNet = NetStatusManager.getInstance().getCurrentInfo();
        if (defaultNet.isEnabled()) {
            request = request.getConfig()
                    .proxy(defaultNet.getProxy())
                    .build();
            NetLogger.log(Log.VERBOSE, "WapRequestInterceptor", "apn connect %s", defaultNet.getProxy());
        }

        return chain.proceed(request);
    }

}
