package com.tencent.ilive.minisdk.builder.avplayer;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.avplayerservice.PlayerPreloadHelperImpl;

/**
 * Builds the player's preload helper.
 */
public class AvPlayerHelperBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new PlayerPreloadHelperImpl();
    }
}
