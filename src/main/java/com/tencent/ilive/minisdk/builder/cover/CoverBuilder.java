package com.tencent.ilive.minisdk.builder.cover;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.coverservice.CoverServiceImpl;

/**
 * Builds the room-cover service.
 */
public class CoverBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new CoverServiceImpl();
    }
}
