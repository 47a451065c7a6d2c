package com.tencent.ilive.minisdk.builder.supervision;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.supervisionservice.SupervisionServiceImpl;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionContext;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the supervision service on the provider's logger, channel, room pushes and user info,
 * and loads its ban, kick-out and report reasons.
 */
public class SupervisionBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        SupervisionModule supervisionModule = new SupervisionServiceImpl();
        supervisionModule.init(new SupervisionContext() {
            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public ChannelHelper getChannelHelper() {
                return serviceProvider.getService(RoomPushService.class).getChannelHelper();
            }

            @Override
            public UserInfoService getAccount() {
                return serviceProvider.getService(UserInfoService.class);
            }
        });
        supervisionModule.fetchReasons();
        return supervisionModule;
    }
}
