package com.tencent.ams.fusion.service.splash.data.cache;

/**
 * A query of the splash order cache: the day whose orders are wanted ("yyyy-MM-dd") and the host's
 * loader info.
 */
public interface SplashCacheRequest {

    String getDate();

    Object getLoaderInfo();
}
