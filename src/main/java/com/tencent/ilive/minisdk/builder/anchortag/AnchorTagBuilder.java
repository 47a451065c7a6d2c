package com.tencent.ilive.minisdk.builder.anchortag;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.anchortagservice.AnchorTagServiceImpl;

/**
 * Builds the anchor-tag service.
 */
public class AnchorTagBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new AnchorTagServiceImpl();
    }
}
