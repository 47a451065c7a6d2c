package com.tencent.ilive.minisdk.builder.avplayer;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.ilivesdk.avpreloadservice.AVPreloadServiceImpl;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the stream preload service on the provider's http service.
 */
public class AvPreloadBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new AVPreloadServiceImpl(serviceProvider.getService(HttpInterface.class));
    }
}
