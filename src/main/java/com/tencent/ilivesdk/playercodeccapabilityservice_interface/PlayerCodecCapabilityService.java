package com.tencent.ilivesdk.playercodeccapabilityservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * Which video codecs (e.g. H.265) the device can play, as the room's player asks before picking a
 * stream; refresh asks again, e.g. once a room is entered.
 */
public interface PlayerCodecCapabilityService extends Component2 {
    void refresh();
}
