package com.tencent.ilive.minisdk.builder.wns;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.wns.WnsSdkImplV2;

/**
 * Builds the WNS channel service (it starts WNS when the factory creates it); it needs nothing from
 * the provider.
 */
public class WnsBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new WnsSdkImplV2();
    }
}
