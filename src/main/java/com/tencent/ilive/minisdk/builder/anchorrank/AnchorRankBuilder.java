package com.tencent.ilive.minisdk.builder.anchorrank;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.anchorrankservice.AnchorRankServiceImpl;
import com.tencent.ilivesdk.anchorrankservice_interface.AnchorRankServiceHost;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;

/**
 * Builds the anchor rank service; its host looks the logger and the room's push channel up from
 * the provider on each call.
 */
public class AnchorRankBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        AnchorRankServiceImpl service = new AnchorRankServiceImpl();
        service.setServiceHost(new AnchorRankServiceHost() {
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
