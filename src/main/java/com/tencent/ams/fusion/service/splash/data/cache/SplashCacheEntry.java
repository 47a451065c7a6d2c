package com.tencent.ams.fusion.service.splash.data.cache;

import com.tencent.ams.fusion.service.splash.model.SplashOrderInfo;

/**
 * What the splash cache hands back for a query: the cached order info.
 */
public interface SplashCacheEntry {

    SplashOrderInfo getPreloadInfo();
}
