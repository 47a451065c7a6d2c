package com.tencent.thumbplayer.api.asset;

/**
 * Stand-in of the player SDK's play list source: several media sources played one after another.
 */
public interface ITPMultiMediaAsset extends ITPMediaAsset {
    void addAsset(ITPMediaAsset asset, long durationMs);
}
