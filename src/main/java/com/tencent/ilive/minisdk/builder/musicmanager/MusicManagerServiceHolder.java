package com.tencent.ilive.minisdk.builder.musicmanager;

import com.tencent.livesdk.servicefactory.ServiceProvider;

// Keeps the service provider handed to the music manager builder.
public class MusicManagerServiceHolder {

    /**
     * The provider given at construction; the builder argument is not stored.
     */
    public final ServiceProvider provider;
    public MusicManagerServiceHolder(MusicManagerBuilder musicManagerBuilder, ServiceProvider serviceProvider) {
        this.provider = serviceProvider;
    }
}
