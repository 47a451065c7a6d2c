package com.tencent.ilive.minisdk.builder.roommanager;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.charmservice.impl.CharmServiceImpl;
import com.tencent.ilivesdk.charmservice_interface.CharmServiceHost;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;

/**
 * Builds the room's charm service; its host looks the channel, logger and the room's push channel
 * (its request helper) up from the provider on each call.
 */
public class CharmBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        CharmServiceImpl service = new CharmServiceImpl();
        service.init(new CharmServiceHost() {
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public ChannelHelper getRequestHelper() {
                return serviceProvider.getService(RoomPushService.class).getChannelHelper();
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }
        });
        return service;
    }
}
