package com.tencent.ilive.minisdk.builder.floatheart;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.floatheartservice.FloatHeartServiceImpl;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the room's float heart service on the same room environment the host's float heart
 * builder gives its service (room, anchor and programme from the room service, the shared channel,
 * reporter, http and log services, looked up on each call).
 */
public class FloatHeartBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        FloatHeartServiceImpl service = new FloatHeartServiceImpl();
        service.init(new com.tencent.news.live.common.customservice.floatheart.FloatHeartBuilder.FloatHeartEnvironment(
                serviceProvider));
        return service;
    }
}
