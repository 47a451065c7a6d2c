package com.tencent.ilive.minisdk.builder.imageloader;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.imageloader.UniversalImageLoaderImpl;

/**
 * Builds the image loader (with no disc cache: nothing names a cache dir).
 */
public class ImageLoaderBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new UniversalImageLoaderImpl();
    }
}
