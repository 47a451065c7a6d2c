package com.tencent.ilive.minisdk.builder.accompanywatch;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.accompanywatchservice.AccompanyWatchServiceImpl;

/**
 * Builds the accompany-watch service.
 */
public class AccompanyWatchBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new AccompanyWatchServiceImpl();
    }
}
