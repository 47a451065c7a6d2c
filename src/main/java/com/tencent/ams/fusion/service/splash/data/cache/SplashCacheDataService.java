package com.tencent.ams.fusion.service.splash.data.cache;

import com.tencent.ams.fusion.service.Service2;

/**
 * Reads the cached splash orders (the host registers it); null when nothing is cached.
 */
public interface SplashCacheDataService extends Service2 {

    SplashCacheEntry requestSync(SplashCacheRequest request);
}
