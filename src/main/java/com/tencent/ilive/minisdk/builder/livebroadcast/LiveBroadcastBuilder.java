package com.tencent.ilive.minisdk.builder.livebroadcast;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.livebroadcastservice.LiveBroadcastServiceImpl;

/**
 * Builds the room's live broadcast service; listeners are set by the modules that use it.
 */
public class LiveBroadcastBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new LiveBroadcastServiceImpl();
    }
}
