/*
 * Subclasses DefaultEngineMonitorAdapter and overrides nothing, so it behaves like the default
 * monitor apart from a constructor hook to the patch redirector for id 32056.
 */
package com.tencent.news.hippy.framework.core.debug

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.mtt.hippy.adapter.monitor.DefaultEngineMonitorAdapter

class DebugEngineMonitorAdapter : DefaultEngineMonitorAdapter() {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32056, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    companion object
}
