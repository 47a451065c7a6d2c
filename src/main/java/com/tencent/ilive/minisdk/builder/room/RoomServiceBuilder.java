package com.tencent.ilive.minisdk.builder.room;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.roomservice.RoomServiceImpl;
import com.tencent.ilivesdk.roomservice_interface.RoomContext;

/**
 * Builds the room service (entering and leaving the room); its context looks the logger, the
 * reporter, the room status and the channel up from the provider on each call.
 */
public class RoomServiceBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        RoomServiceImpl service = new RoomServiceImpl();
        service.init(new RoomContext() {
            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public DataReporter getDataReporter() {
                return serviceProvider.getService(DataReporter.class);
            }

            @Override
            public RoomStatusInterface getRoomStatus() {
                return serviceProvider.getService(RoomStatusInterface.class);
            }

            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }
        });
        return service;
    }
}
