package com.tencent.ilive.minisdk.builder.location;

import com.tencent.livesdk.servicefactory.ServiceProvider;

// Keeps the service provider handed to the location builder.
public class LocationServiceHolder {
    /**
     * The provider given at construction; the builder argument is not stored.
     */
    public final ServiceProvider provider;
    public LocationServiceHolder(LocationBuilder locationBuilder, ServiceProvider serviceProvider) {
        this.provider = serviceProvider;
    }
}
