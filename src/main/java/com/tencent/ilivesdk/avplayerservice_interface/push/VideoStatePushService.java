package com.tencent.ilivesdk.avplayerservice_interface.push;

/**
 * The room's video state service as the service factory registers it.
 */
public interface VideoStatePushService extends VideoEventOutput {
}
