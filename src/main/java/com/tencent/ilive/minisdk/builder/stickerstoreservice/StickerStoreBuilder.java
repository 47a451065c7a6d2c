package com.tencent.ilive.minisdk.builder.stickerstoreservice;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.falco.base.effect.sticker.StickerStoreImpl;

/**
 * Builds the sticker store.
 */
public class StickerStoreBuilder implements ServiceBuilder {

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new StickerStoreImpl();
    }
}
