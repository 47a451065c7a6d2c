/*
 * Creates the core data service and gives it a host that supplies the channel, the logger and the
 * room push channel helper, and derives the program id and room id from the room service's current
 * room info. Every call queries the provider again, and missing room data yields an empty string
 * or 0.
 */
package com.tencent.ilive.minisdk.builder.coredata;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.coredataservice.CoreDataService;
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataServiceApi;
import com.tencent.ilivesdk.coredataserviceinterface.CoreDataServiceHost;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * 核心数据
 *
 */

public class CoreDataBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider provider) {
        CoreDataServiceApi service = new CoreDataService();
        service.setHost(new CoreDataServiceHost() {
            @Override
            public ChannelApi getChannel() {
                return provider.getService(ChannelApi.class);
            }

            @Override
            public LogInterface getLogger() {
                return provider.getService(LogInterface.class);
            }

            @Override
            public String getProgramId() {
                RoomService roomService = provider.getService(RoomService.class);
                // Both levels of room info must be non-null. String.valueOf turns a null programId
                // into the text null, so this method never returns null.
                if (roomService.getRoomInfo() != null && roomService.getRoomInfo().roomInfo != null) {
                    return String.valueOf(roomService.getRoomInfo().roomInfo.programId);
                } else {
                    return "";
                }
            }

            @Override
            public long getRoomId() {
                RoomService roomService = provider.getService(RoomService.class);
                // Returns 0 when either level of room info is missing, using the same guard as the
                // program id.
                if (roomService.getRoomInfo() != null && roomService.getRoomInfo().roomInfo != null) {
                    return roomService.getRoomInfo().roomInfo.roomId;
                } else {
                    return 0;
                }
            }

            @Override
            public ChannelHelper getChannelHelper() {
                // Uses the same channel helper source as the message and video rate hosts.
                return provider.getService(RoomPushService.class).getChannelHelper();
            }


        });
        return service;
    }


  }
