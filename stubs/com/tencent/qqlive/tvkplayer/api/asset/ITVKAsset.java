package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's play source type (TVKAssetBase is its one implementation here).
 */
public interface ITVKAsset {

    /** The kind of source (TVKAssetBase names the values). */
    int getAssetType();
}
