package com.tencent.ads.tvkbridge;

/**
 * Told by an IQAdPlayerView about its surface; surface is the holder or surface texture.
 */
public interface IQAdPlayerViewCallback {

    void onViewCreated(Object surface, int width, int height);

    void onViewChanged(Object surface, int width, int height);

    void onViewDestroyed(Object surface);
}
