/*
 * Declares a routed service, marked @Api, for remote configuration. It exposes the config map, the
 * request parameters, a StringParser request command and the config URL, plus setters that apply
 * parsed CommonConfig and RemoteConfig objects.
 */
package com.tencent.news.config;

import com.tencent.news.model.pojo.CommonConfig;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.renews.network.base.command.StringParser;

import java.util.HashMap;

@Api
public interface ConfigApi {
    HashMap<String, String> getConfigMap();

    HashMap<String, String> getParams();

    StringParser getRequestCommand();

    String getConfigUrl();

    void updateConfigs(CommonConfig commonConfig, RemoteConfig remoteConfig);

    void setRemoteConfig(RemoteConfig remoteConfig);
}
