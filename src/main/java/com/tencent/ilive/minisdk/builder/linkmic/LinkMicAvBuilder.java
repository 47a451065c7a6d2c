package com.tencent.ilive.minisdk.builder.linkmic;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.linkmicavservice.LinkMicAvServiceImpl;

/**
 * Builds the link-mic audio/video controller.
 */
public class LinkMicAvBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new LinkMicAvServiceImpl();
    }
}
