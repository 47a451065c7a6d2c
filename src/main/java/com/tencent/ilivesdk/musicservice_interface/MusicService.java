package com.tencent.ilivesdk.musicservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room's music service (the anchor's dub music): tells its listener of the music it plays.
 */
public interface MusicService extends Component2 {
    void setListener(MusicServiceCallback listener);
}
