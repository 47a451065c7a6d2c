/*
 * Wraps one SplashOrderInfo so it can be handed to the fusion cache as a SplashCacheEntry, and
 * getPreloadInfo returns it unchanged.
 */
package com.tencent.ams.splash.fusion.data;

import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheEntry;
import com.tencent.ams.fusion.service.splash.model.SplashOrderInfo;

public class CachedPreloadInfo implements SplashCacheEntry {
    public SplashOrderInfo preloadInfo;

    public CachedPreloadInfo(SplashOrderInfo preloadInfo) {
        this.preloadInfo = preloadInfo;
    }

    @Override
    public SplashOrderInfo getPreloadInfo() {
        return preloadInfo;
    }
}
