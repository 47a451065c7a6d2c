package com.tencent.ilive.minisdk.builder.location;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.location.LocationService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the SDK's location service; nothing is read from the provider.
 */
public class LocationBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new LocationService();
    }
}
