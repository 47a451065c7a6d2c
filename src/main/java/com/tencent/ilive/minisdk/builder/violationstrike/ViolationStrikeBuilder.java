package com.tencent.ilive.minisdk.builder.violationstrike;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.violationstrikeservice.ViolationStrikeServiceImpl;

/**
 * Builds the violation-strike service.
 */
public class ViolationStrikeBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new ViolationStrikeServiceImpl();
    }
}
