/*
 * Overrides the JavaScript openUrl call so that tryOpenWebview gets the first chance to open the
 * page through the host app. The inherited openUrl runs only when tryOpenWebview returns false.
 */
package com.tencent.ilive.pendantcomponent

import com.tencent.ilivesdk.webcomponent.js.UIJavascriptInterface
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.okweb.framework.core.client.BaseWebClient
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface

class UIJavascriptInterfaceV2(client: BaseWebClient?) : UIJavascriptInterface(client) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22816, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, client)
        }
    }

    @NewJavascriptInterface
    override fun openUrl(map: Map<String, String>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22816, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, map)
            return
        }
        // A null map or missing "url" makes tryOpenWebview return false, so those calls always
        // reach super.openUrl.
        if (!tryOpenWebview(mActivity, map))
            super.openUrl(map)
    }
}
