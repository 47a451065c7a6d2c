package com.tencent.ilive.minisdk.builder.userinfo;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.userinfoservice.UserInfoServiceImpl;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoHost;

/**
 * Builds the user info service; its host looks the channel, the app info and the logger up from
 * the provider on each call.
 */
public class UserInfoBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        UserInfoServiceImpl service = new UserInfoServiceImpl();
        service.setHost(new UserInfoHost() {
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public GeneralInfo getAppInfo() {
                return serviceProvider.getService(GeneralInfo.class);
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }
        });
        return service;
    }
}
