package com.tencent.ilive.minisdk.builder.web;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.web.WebServiceImpl;

/**
 * Builds the web service.
 */
public class WebBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new WebServiceImpl();
    }
}
