package com.tencent.ilive.minisdk.builder.avplayer;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;

/**
 * Builds the room's player builder service: the player that {@link #getAvPlayer} gives. The SDK
 * holds no player of its own; the host's adapter (AVPlayerBuilderAdapter) hands in its player, and
 * with none the room gets no player service.
 */
public class AvPlayerBuilder implements ServiceBuilder {

    public AVPlayerBuilderServiceInterface getAvPlayer() {
        return null;
    }

    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        return getAvPlayer();
    }
}
