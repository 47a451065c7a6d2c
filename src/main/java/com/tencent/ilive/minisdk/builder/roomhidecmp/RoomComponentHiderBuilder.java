package com.tencent.ilive.minisdk.builder.roomhidecmp;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.roomcomponenthiderservice.RoomComponentHiderServiceImpl;

/**
 * Builds the room's component-hider service.
 */
public class RoomComponentHiderBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new RoomComponentHiderServiceImpl();
    }
}
