package com.tencent.ilive.minisdk.builder.anchorfinish;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.anchorfinishpageservice.AnchorFinishPageServiceImpl;

/**
 * Builds the anchor's finish-page service.
 */
public class AnchorFinishBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new AnchorFinishPageServiceImpl();
    }
}
