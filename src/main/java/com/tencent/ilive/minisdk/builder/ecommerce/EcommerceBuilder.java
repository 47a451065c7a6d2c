package com.tencent.ilive.minisdk.builder.ecommerce;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.ecommerceservice.ECommerceServiceImpl;
import com.tencent.ilivesdk.ecommerceservice_interface.EcommerceContext;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;

/**
 * Builds the room's e-commerce service; its context looks the logger, channel, push channel, the
 * app's client type and the room's programme up from the provider on each call.
 */
public class EcommerceBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        ECommerceServiceImpl service = new ECommerceServiceImpl();
        service.init(new EcommerceContext() {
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
            public int getClientType() {
                return serviceProvider.getService(GeneralInfo.class).getClientType();
            }

            @Override
            public String getProgramId() {
                // Empty before the room's info is loaded.
                RoomInfo2 roomInfo = serviceProvider.getService(RoomService.class).getRoomInfo();
                if (roomInfo != null && roomInfo.roomInfo != null && roomInfo.roomInfo.programId != null) {
                    return roomInfo.roomInfo.programId;
                }
                return "";
            }
        });
        return service;
    }
}
