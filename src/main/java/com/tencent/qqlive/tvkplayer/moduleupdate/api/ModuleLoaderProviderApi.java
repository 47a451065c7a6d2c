package com.tencent.qqlive.tvkplayer.moduleupdate.api;

import com.tencent.thumbplayer.api.common.ITPModuleLoader;

/**
 * Hands the player core the loader of its native module libraries (downloaded or built in).
 */
public interface ModuleLoaderProviderApi {

    ITPModuleLoader getModuleLoader();
}
