package com.tencent.ilive.minisdk.builder.startlive;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.startliveservice.StartLiveServiceImpl;

/**
 * Builds the start-live service.
 */
public class StartLiveBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new StartLiveServiceImpl();
    }
}
