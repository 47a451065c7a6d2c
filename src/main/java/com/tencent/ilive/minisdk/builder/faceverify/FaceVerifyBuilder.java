package com.tencent.ilive.minisdk.builder.faceverify;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.faceverifyservice.FaceVerifyServiceImpl;

/**
 * Builds the face-verify service.
 */
public class FaceVerifyBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new FaceVerifyServiceImpl();
    }
}
