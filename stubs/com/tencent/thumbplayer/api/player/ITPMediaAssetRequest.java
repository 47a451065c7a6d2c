package com.tencent.thumbplayer.api.player;

/**
 * Stand-in of the player SDK's request for a fresh media source (when the old one expired).
 */
public interface ITPMediaAssetRequest {
}
