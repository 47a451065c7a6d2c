package com.tencent.ilive.minisdk.builder.floatwindowconfig;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.floatwindow.FloatWindowConfigImpl;

/**
 * Builds the float-window config service.
 */
public class FloatWindowConfigBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new FloatWindowConfigImpl();
    }
}
