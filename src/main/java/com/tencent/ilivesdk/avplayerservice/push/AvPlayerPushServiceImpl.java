package com.tencent.ilivesdk.avplayerservice.push;

import com.tencent.ilivesdk.avplayerservice_interface.push.AvPlayerPushService;

/**
 * The live SDK's own video state push service: the room's video state events, as
 * VideoEventOutputImpl tells them from the SDK's video state pushes.
 */
public class AvPlayerPushServiceImpl extends VideoEventOutputImpl implements AvPlayerPushService {
}
