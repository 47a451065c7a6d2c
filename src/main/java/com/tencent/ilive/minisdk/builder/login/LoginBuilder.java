/*
 * Builds the login service and gives it a dependencies object that answers each request from the
 * service provider or from a static helper. Channel, live proxy and data reporter come straight
 * from the provider. Client type, version code and device id are read from the GeneralInfo
 * service, web cache clearing goes to WebApi, and the debug flag comes from BaseCommonUtils. Every
 * lookup runs when the login service calls the getter, not when build runs.
 */
package com.tencent.ilive.minisdk.builder.login;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.login.LoginDependencies;
import com.tencent.falco.base.libapi.web.WebApi;
import com.tencent.ilivesdk.basecommon.BaseCommonUtils;
import com.tencent.ilivesdk.loginservice.LoginService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class LoginBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        LoginService loginService = new LoginService();
        loginService.setDependencies(new LoginDependencies() {
            
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public int getClientType() {
                return serviceProvider.getService(GeneralInfo.class).getClientType();
            }

            @Override
            public int getVersionCode() {
                return serviceProvider.getService(GeneralInfo.class).getVersionCode();
            }

            @Override
            public LiveProxyInterface getLiveProxy() {
                return serviceProvider.getService(LiveProxyInterface.class);
            }

            @Override
            public String getDeviceId() {
                return serviceProvider.getService(GeneralInfo.class).getDeviceId();
            }

            @Override
            public void clearWebCache() {
                // When the provider yields null for WebApi, clearing is skipped. Otherwise WebApi
                // is looked up a second time so that clearCache can be called on it.
                if(serviceProvider.getService(WebApi.class) != null){
                    serviceProvider.getService(WebApi.class).clearCache();
                }
            }

            @Override
            public boolean isDebugEnv() {
                // The debug flag is the only answer here that is not taken from the provider.
                return BaseCommonUtils.isDebug();
            }

            @Override
            public DataReporter getDataReporter() {
                return serviceProvider.getService(DataReporter.class);
            }
        });
        return loginService;
    }
}
