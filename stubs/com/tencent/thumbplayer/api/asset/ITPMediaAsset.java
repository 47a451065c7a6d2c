package com.tencent.thumbplayer.api.asset;

/**
 * Stand-in of the player SDK's media source; it keeps the parameters set on it.
 */
public interface ITPMediaAsset {
    void setParam(String key, String value);
}
