/*
 * Builds the pendant service and hands it a session callback that answers its needs from other
 * services. Channel and logger come straight from the provider, and the room id comes from the
 * room service's current room info. The channel helper comes from the room push service. All of
 * these lookups run when the pendant service calls the getters, not during build.
 */
package com.tencent.ilive.minisdk.builder.pendant;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.pendantservice.PendantService;
import com.tencent.ilivesdk.pendantservice_interface.PendantServiceInterface;
import com.tencent.ilivesdk.pendantservice_interface.PendantServiceCallback;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class PendantBuilder implements ServiceBuilder {

    @Override
    public com.tencent.falco.base.libapi.Component2 build(ServiceProvider serviceProvider) {
        PendantServiceInterface pendantService = new PendantService();
        pendantService.setSession(new PendantServiceCallback() {

            @Override
            public ChannelApi getChannel() {
                return serviceProvider.getService(ChannelApi.class);
            }

            @Override
            public LogInterface getLogger() {
                return serviceProvider.getService(LogInterface.class);
            }

            @Override
            public long getRoomId() {
                RoomInfo2 roomInfo = serviceProvider.getService(RoomService.class).getRoomInfo();
                // If getRoomInfo returns null, or its inner roomInfo is null, the id falls back to
                // 0. For example, a room whose inner roomId is 1234 yields 1234.
                if (roomInfo != null && roomInfo.roomInfo != null) {
                    return roomInfo.roomInfo.roomId;
                }
                return 0l;
            }

            @Override
            public ChannelHelper getChannelHelper() {
                return serviceProvider.getService(RoomPushService.class).getChannelHelper();
            }
        });
        return pendantService;
    }
}
