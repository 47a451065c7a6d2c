package com.tencent.ilive.minisdk.builder.avplayer;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.avplayerservice.push.AvPlayerPushServiceImpl;

/**
 * Builds the player's video-state push service.
 */
public class AvPlayerPushBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new AvPlayerPushServiceImpl();
    }
}
