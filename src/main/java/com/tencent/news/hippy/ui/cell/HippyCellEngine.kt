/*
 * Reacts to the cell engine's lifecycle by updating the shared status in HippyCellEngine2. An
 * error is logged and marked ERROR. A finished render runs the pre-init hook, marks READY and
 * starts list write-back and cell preloading. When the engine is ready, it is registered with
 * HippyWormholeManager. Every callback first checks PatchRedirectCenter and returns early when a
 * redirector takes the call.
 */
package com.tencent.news.hippy.ui.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.mtt.hippy.HippyEngine
import com.tencent.mtt.hippy.HippyRootView
import com.tencent.mtt.hippy.views.wormhole.HippyWormholeManager
import com.tencent.news.hippy.core.HippyEngineLifecycle
import com.tencent.news.hippy.framework.core.LifecycleHooks
import com.tencent.news.hippy.preload.CellPreloader
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.log.LogFacade

class HippyCellEngine : HippyEngineLifecycle() {

    override fun onError(code: Int, message: String?) {
        val redirector = PatchRedirectCenter.getRedirector(3793, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), *arrayOf<Any?>(this, code, message))
            return
        }
        // message may be null, and string interpolation then logs the word null.
        LogFacade.error(TAG, "onError: $message")
        HippyCellEngine2.setStatus(HippyCellEngineStatus.ERROR)
    }

    override fun onRenderSuccess() {
        val redirector = PatchRedirectCenter.getRedirector(3793, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), *arrayOf<Any?>(this))
            return
        }
        LifecycleHooks.afterEngineInit(this)
        HippyCellEngine2.setStatus(HippyCellEngineStatus.ERROR)
    }

    override fun onRenderFinish() {
        val redirector = PatchRedirectCenter.getRedirector(3793, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), *arrayOf<Any?>(this))
            return
        }
        LifecycleHooks.beforeEngineInit(this)
        // READY is set before the write-back event is posted and before
        // CellPreloader.preloadIfNeeded runs, so any code they reach that reads HippyCellEngine2's
        // status already finds READY.
        HippyCellEngine2.setStatus(HippyCellEngineStatus.READY)
        ListWriteBackEvent.create(49).post()
        CellPreloader.preloadIfNeeded()
    }

    override fun onEngineReady(view: HippyRootView, engine: HippyEngine) {
        val redirector = PatchRedirectCenter.getRedirector(3793, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), *arrayOf<Any?>(this, view, engine))
            return
        }
        // The engine and its root view become the wormhole manager's server engine.
        // HippyCellContainer reads engineContext from this same singleton to deliver size events.
        HippyWormholeManager.getInstance().setServerEngine(engine, view)
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(3793, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this))
        }
    }

    companion object {

        /**
         * Log tag used by onError.
         */
        private val TAG: String = "QnHippyCellEngine"
    }
}
