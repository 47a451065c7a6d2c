package com.tencent.ilive.minisdk.builder.avplayer;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.playercodeccapabilityservice.PlayerCodecCapabilityServiceImpl;

/**
 * Builds the player's codec-capability service.
 */
public class PlayerCodecCapabilityBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new PlayerCodecCapabilityServiceImpl();
    }
}
