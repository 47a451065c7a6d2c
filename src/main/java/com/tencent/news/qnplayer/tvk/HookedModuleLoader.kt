/*
 * Supplies the TVK player with a module loader that first tries the app's own library loader and
 * falls back to TVK's built-in one. Both loaders are created lazily on first use and reused
 * afterwards. The app loader is fetched from the service registry and is null when no
 * implementation is found.
 */
package com.tencent.news.qnplayer.tvk

import com.tencent.news.extension.isTrue
import com.tencent.news.qnplayer.PlayerBridgeApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.video.player.bridge.UrlLoadCallback
import com.tencent.thumbplayer.api.common.ITPModuleLoader

/**
 * 这里有两套so加载器：
 * 1. 外置的so加载，使用 [PlayerBridgeApi.getPlayerBridge] 加载
 * 2. tvk内置的so加载
 *
 */
object HookedModuleLoader : com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleLoaderProviderApi {

    private val newsLoaderLazy by lazy {
        // Rejects a non-interface class before the registry lookup; this check fails only if
        // PlayerBridgeApi stops being an interface.
        if (!PlayerBridgeApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(PlayerBridgeApi::class.java, "_default_impl_", null)?.getPlayerBridge()
    }

    private val tvkLoaderLazy by lazy {
        com.tencent.qqlive.tvkplayer.moduleupdate.ModuleLibraryLoader()
    }

    /**
     * The returned loader reads both lazy loaders on each call, so the first module load is what
     * creates them.
     */
    override fun getModuleLoader(): ITPModuleLoader {
        return ITPModuleLoader { moduleName: String ->
            // 1. 优先使用news加载器加载so
            loadSoLibrary(moduleName)
        }
    }

    /**
     * 加载动作：
     * 1. 如果 [newsSoLoader] 加载成功则直接返回
     * 2. 否则，使用tvk内置加载器加载
     *
     */
    @Throws(Exception::class)
    private fun loadSoLibrary(moduleName: String) {
        // 1. 优先使用news加载器加载so
        with(newsSoLoader?.load(moduleName)) {
            // Returning here skips the built-in loader; when no app loader exists, this call
            // yields null.
            if (this.isTrue) return
        }

        // 2. 然后使用tvk内置加载器加载so
        tvkModuleManager.getModuleLoader().loadLibrary(moduleName)
    }

    private val newsSoLoader: UrlLoadCallback? get() = newsLoaderLazy

    private val tvkModuleManager: com.tencent.qqlive.tvkplayer.moduleupdate.ModuleLibraryLoader get() = tvkLoaderLazy
}
