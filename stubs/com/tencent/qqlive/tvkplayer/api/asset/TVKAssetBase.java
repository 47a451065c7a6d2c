package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's play source: which video a play request is for. The SDK engine
 * that resolves it is outside this tree; the ad bridge reads the ids back from the subclasses.
 */
public abstract class TVKAssetBase implements ITVKAsset {
}
