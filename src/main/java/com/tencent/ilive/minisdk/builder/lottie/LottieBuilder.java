/*
 * Builds the Lottie service for the service factory. It needs nothing from the provider, so it
 * returns a new LottieServiceImpl with no callbacks or dependencies attached.
 */
package com.tencent.ilive.minisdk.builder.lottie;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.lottieservice.LottieServiceImpl;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class LottieBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new LottieServiceImpl();
    }
}
