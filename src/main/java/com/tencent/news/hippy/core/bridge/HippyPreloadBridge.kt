/*
 * Exposes module preloading, module unloading and Lottie preloading to Hippy script. handle picks
 * one worker by method name, and that worker reads its arguments from the HippyMap and settles the
 * promise. Module work is delegated to ModulePreloadHelper.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.framework.core.opt.ModulePreloadHelper
import com.tencent.news.hippy.list.getBoolean
import com.tencent.news.hippy.list.getStringOr
import com.tencent.news.hippy.list.rejectInvalidParams

/**
 * Hippy 预加载相关Bridge
 */
class HippyPreloadBridge : BridgeHandler {
    /**
     * Recognised names return true whether their promise was resolved or rejected; only other
     * names return false.
     */
    override fun handle(context: Context, method: String, params: HippyMap, promise: Promise): Boolean {
        when (method) {
            "preloadModule" -> preloadModule(params, promise)
            "unloadModule" -> unloadModule(params, promise)

            "preloadLottie" -> preloadLottie(context, params, promise)
            else -> return false
        }
        return true
    }

    fun preloadLottie(context: Context, params: HippyMap, promise: Promise) {
        val url = params.getStringOr("url")
        com.airbnb.lottie.ext.loader.UrlAnimationLoader.preloadAnimation(context, url)
        // The URL is not checked, and "success" is sent as soon as the preload call returns.
        promise.resolve("success")
    }

    fun preloadModule(params: HippyMap, promise: Promise) {
        val resId = params.getStringOr("resId")
        val componentName = params.getStringOr("componentName")
        val forceDownload = params.getBoolean("forceDownload", false)
        // Both ids are required; forceDownload is optional and defaults to false.
        if (resId.isEmpty() || componentName.isEmpty()) {
            promise.rejectInvalidParams()
            return
        }
        val success = ModulePreloadHelper.tryPreload(resId, componentName, forceDownload)
        // The result echoes the inputs, e.g. resId "r1", componentName "Card" and a successful
        // preload give "[r1, Card], preload=true".
        promise.resolve("[$resId, $componentName], preload=$success")
    }

    fun unloadModule(params: HippyMap, promise: Promise) {
        val resId = params.getStringOr("resId")
        val componentName = params.getStringOr("componentName")
        // Only resId is required here, so an empty componentName still reaches
        // destroyCachedEngine.
        if (resId.isEmpty()) {
            promise.rejectInvalidParams()
            return
        }
        val success = ModulePreloadHelper.instance.destroyCachedEngine(resId, componentName)
        promise.resolve("[$resId, $componentName], unloaded=$success")
    }
}
