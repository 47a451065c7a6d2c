package com.tencent.ilive.minisdk.builder.room;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.roomservice.RoomStatusImpl;

/**
 * Builds the room status holder (the status, link status and extra the room reports); it needs
 * nothing from the provider.
 */
public class RoomStatusBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new RoomStatusImpl();
    }
}
