/*
 * Builds the music service as a TRTCMusicDubService, typed as the MusicService interface, with a
 * listener attached; the provider is unused.
 */
package com.tencent.ilive.minisdk.builder.music;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.musicservice_interface.MusicService;
import com.tencent.ilivesdk.musicservice_interface.MusicServiceCallback;
import com.tencent.ilivesdk.trtcservice.TRTCMusicDubService;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.builder.ServiceBuilder;

public class MusicBuilder implements ServiceBuilder {
    @Override
    public Component2 build(ServiceProvider serviceProvider) {
        MusicService musicService = new TRTCMusicDubService();
        // The listener overrides nothing, so it supplies only the behaviour MusicServiceCallback
        // itself has.
        musicService.setListener(new MusicServiceCallback() {
        });
        return musicService;
    }
}
