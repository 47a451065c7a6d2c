package com.tencent.ilive.minisdk.builder.livegift;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.giftservice.GiftServiceImpl;

/**
 * Builds the gift service.
 */
public class LiveGiftBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new GiftServiceImpl();
    }
}
