package com.tencent.ilive.minisdk.builder.musicmanager;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.musicmanagerservice.MusicManagerServiceImpl;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

/**
 * Builds the room's background-music manager; nothing is read from the provider.
 */
public class MusicManagerBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return new MusicManagerServiceImpl();
    }
}
