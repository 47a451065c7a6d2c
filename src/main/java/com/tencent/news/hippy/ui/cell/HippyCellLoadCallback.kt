/*
 * Receives requests from Hippy code as a HippyEngineManager.EventDispatcher2 and forwards plain
 * requests, promise included, to HippyBridgeDispatcher. Each method first checks
 * PatchRedirectCenter for a redirector.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.mtt.hippy.HippyRootView
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.core.HippyBridgeDispatcher
import com.tencent.news.hippy.framework.core.HippyEngineManager

class HippyCellLoadCallback : HippyEngineManager.EventDispatcher2 {

    override fun onRequest(context: Context?, map: HippyMap?, promise: Promise?) {
        val redirector = PatchRedirectCenter.getRedirector(3792, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), *arrayOf<Any?>(this, context, map, promise))
            return
        }
        // context, map and promise are passed on as received, nulls included, and this class
        // inspects none of them.
        HippyBridgeDispatcher.callMethod(context, map, promise)
    }

    override fun onRequestWithView(context: Context?, view: HippyRootView?, map: HippyMap?, promise: Promise?) {
        val redirector = PatchRedirectCenter.getRedirector(3792, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), *arrayOf<Any?>(this, context, view, map, promise))
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(3792, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this))
        }
    }
}
