package com.tencent.ilive.minisdk.builder.web;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.webcommonservice.WebCommonServiceImpl;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the web pages' common service.
 */
public class WebCommonBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new WebCommonServiceImpl();
    }
}
