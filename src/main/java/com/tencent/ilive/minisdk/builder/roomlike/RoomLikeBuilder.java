package com.tencent.ilive.minisdk.builder.roomlike;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.roomlikeservice.RoomLikeServiceImpl;

/**
 * Builds the room-like service.
 */
public class RoomLikeBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new RoomLikeServiceImpl();
    }
}
