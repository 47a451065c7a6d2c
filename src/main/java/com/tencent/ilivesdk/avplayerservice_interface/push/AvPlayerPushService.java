package com.tencent.ilivesdk.avplayerservice_interface.push;

/**
 * The room's video state push service under the key the mini SDK's service table registers it with
 * (a push callback, so that the room page can hand it to the news video state dispatcher).
 */
public interface AvPlayerPushService extends PushCallback {
}
