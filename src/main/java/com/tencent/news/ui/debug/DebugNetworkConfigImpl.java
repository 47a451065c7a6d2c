/*
 * Registered as the DebugNetworkConfig service, it keeps no state and returns fixed values. It
 * gives empty strings for host, base URL, cookie, token and formatted params, false for enabled
 * and debug, zero for cache mode, and null from signData and interceptRequest. addInterceptor and
 * reset do nothing. Its only non-zero numbers are a connect timeout of 1200, a read timeout of
 * 1000 and a retry count of 100.
 */
package com.tencent.news.ui.debug;

import androidx.annotation.Nullable;

import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;

@Service(service = DebugNetworkConfig.class)
public class DebugNetworkConfigImpl implements DebugNetworkConfig {
    @Override
    public String getHost() {
        return "";
    }

    @Override
    public String getBaseUrl() {
        return "";
    }

    @Override
    public int getCacheMode() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getConnectTimeout() {
        return 1200;
    }

    @Override
    public int getRetryCount() {
        return 100;
    }

    @Override
    public String formatParams(Object request, String baseUrl, String cookie) {
        return "";
    }

    @Override
    public int getReadTimeout() {
        return 1000;
    }

    @Override
    public void addInterceptor(RequestBehavior requestBehavior) {

    }

    @Override
    public byte[] signData(Object request, byte[] data, String baseUrl) {
        return null;
    }

    @Override
    public @Nullable CommandResult interceptRequest(CommandResult commandResult) {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getCookie() {
        return "";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getToken() {
        return "";
    }
}
