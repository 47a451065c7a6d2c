package com.tencent.ilive.minisdk.builder.floatwindowpermission;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.floatwindow.FloatWindowPermissionImpl;

/**
 * Builds the float-window permission service.
 */
public class FloatWindowPermissionBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new FloatWindowPermissionImpl();
    }
}
