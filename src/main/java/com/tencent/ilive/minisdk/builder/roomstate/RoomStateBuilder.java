package com.tencent.ilive.minisdk.builder.roomstate;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.roomstatequeryservice.RoomStateServiceImpl;

/**
 * Builds the room-state query service.
 */
public class RoomStateBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new RoomStateServiceImpl();
    }
}
