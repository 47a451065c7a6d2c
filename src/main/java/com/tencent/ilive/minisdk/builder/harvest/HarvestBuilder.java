package com.tencent.ilive.minisdk.builder.harvest;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.harvestservice.HarvestServiceImpl;
import com.tencent.ilivesdk.harvestservice_interface.HarvestHost;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;

/**
 * Builds the harvest service; its host looks the channel, logger and the room's push channel up
 * from the provider on each call.
 */
public class HarvestBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        HarvestServiceImpl service = new HarvestServiceImpl();
        service.init(new HarvestHost() {
            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public ChannelHelper getChannelHelper() {
                return serviceProvider.getService(RoomPushService.class).getChannelHelper();
            }
        });
        return service;
    }
}
