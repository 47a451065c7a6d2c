package com.tencent.ilive.minisdk.builder.anchorrate;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.anchorchangerateservice.AnchorChangeRateServiceImpl;

/**
 * Builds the anchor's change-rate service.
 */
public class AnchorRateBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new AnchorChangeRateServiceImpl();
    }
}
