package com.tencent.ilive.minisdk.builder.aisee;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.aiseeservice.AiseeServiceImpl;

/**
 * Builds the feedback (AiSee) service; it needs nothing from the provider.
 */
public class AiSeeBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new AiseeServiceImpl();
    }
}
