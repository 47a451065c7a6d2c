/*
 * Base engine load callback that runs shared business setup once the root view is ready, then
 * hands off to the subclass through onEngineReady.
 */
package com.tencent.news.hippy.core

import com.tencent.mtt.hippy.HippyEngine
import com.tencent.mtt.hippy.HippyRootView
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.hippy.framework.core.HippyEngineManager
import com.tencent.news.hippy.ui.utils.FontServiceHolder
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services

/**
 * 业务关联的 Engine 生命周期监听
 */
abstract class HippyEngineLifecycle : HippyEngineManager.LoadCallback {

    override fun onViewReady(view: HippyRootView, engine: HippyEngine) {
        LogFacade.w("QNHippyEngine", "hippyEngine start sucess ${engine.id}")
        // Stops with IllegalArgumentException when HippyApiBridge is not an interface, before any
        // service lookup.
        if (!HippyApiBridge::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // Preloading and font setup run before onEngineReady, so a subclass starts after both. A
        // missing default implementation only skips the preload.
        Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.preloadHippy()
        FontServiceHolder.initServices()
        onEngineReady(view, engine)
    }

    abstract fun onEngineReady(view: HippyRootView, engine: HippyEngine)

    // The render steps need no business work here; a page that tracks them overrides these.
    override fun onRenderStart() {
    }

    override fun onRenderSuccess() {
    }

    override fun onRenderFinish() {
    }
}
