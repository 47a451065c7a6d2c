package com.tencent.ilive.minisdk.builder.trtc;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.trtcservice.TRTCGearServiceImpl;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the TRTC gear service (the video gear the anchor pushes with); it needs nothing from the
 * provider.
 */
public class TrtcAuxBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new TRTCGearServiceImpl();
    }
}
