package com.tencent.ilivesdk.roomservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.ilivesdk.playercodeccapabilityservice_interface.PlayerCodecCapabilityService;

/**
 * What a news room service needs from its host beside the room context: the channel, the app's
 * info, the host's proxy, the room's player and the device's codec capability.
 */
public interface RoomServiceAdapter extends RoomContext {
    ChannelApi getChannel();

    GeneralInfo getAppInfo();

    LiveProxyInterface getLiveProxy();

    AVPlayerBuilderServiceInterface getAvPlayerBuilder();

    PlayerCodecCapabilityService getPlayerCodecCapability();
}
