/*
 * Bridges the pendant's openPendantWebview JavaScript call to the shared tryOpenWebview helper and
 * falls back to the inherited behaviour when the helper declines. The parent class supplies the
 * manager, the logger and mActivity.
 */
package com.tencent.ilive.pendantcomponent

import com.tencent.falco.base.libapi.log.LogInterface
import com.tencent.ilive.pendantcomponent.model.PendantJavascriptInterface
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.okweb.framework.core.client.BaseWebClient
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface

class PendantJavascriptInterfaceV2(manager: BaseWebClient?, logger: LogInterface?) : PendantJavascriptInterface(manager, logger) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22802, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, manager, logger)
        }
    }

    @NewJavascriptInterface
    override fun openPendantWebview(map: Map<String, String>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22802, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, map)
            return
        }
        // The helper returns true only after opening the url itself. A null map, a missing "url"
        // key, or newsweb not "1" with the remote switch off all return false, and then the
        // parent's handling runs.
        if (!tryOpenWebview(mActivity, map))
            super.openPendantWebview(map)
    }
}
