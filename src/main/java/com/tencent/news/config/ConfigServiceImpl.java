/*
 * Registers a ConfigApi service implementation whose methods only delegate. Config updates go to
 * RemoteConfigApplier, header maps and the response parser come from ConfigHelper, and
 * getConfigUrl returns the stored user uin from login preferences.
 */
package com.tencent.news.config;

import com.tencent.news.model.pojo.CommonConfig;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.renews.network.base.command.StringParser;

import java.util.HashMap;

@Service(service = ConfigApi.class)
public class ConfigServiceImpl implements ConfigApi {

    @Override
    public void updateConfigs(CommonConfig commonConfig, RemoteConfig remoteConfig) {
        RemoteConfigApplier.applyConfig(commonConfig, remoteConfig);
    }

    @Override
    public HashMap<String, String> getParams() {
        return ConfigHelper.getBaseHeaders();
    }

    @Override
    public void setRemoteConfig(RemoteConfig remoteConfig) {
        RemoteConfigApplier.saveRemoteConfig(remoteConfig);
    }

    @Override
    public HashMap<String, String> getConfigMap() {
        // getConfigMap returns the extra headers, while getParams above returns the base city
        // headers.
        return ConfigHelper.getExtraHeaders();
    }

    @Override
    public StringParser getRequestCommand() {
        return ConfigHelper.createRemoteConfigCommand();
    }

    @Override
    public String getConfigUrl() {
        return LoginPreferences.getUserUin();
    }
}
