/*
 * Supplies CustomWebBrowserForItemActivity as the target class to code that looks up
 * ServiceClassProvider under the name remoteIntentWebDetail. The service is registered with
 * singleton = false. The getter returns a Class object, never an instance, and returns a different
 * Class only when a PatchRedirectCenter redirector under id 9775 supplies one.
 */
package com.tencent.news.services

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.activitymonitor.ServiceClassProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.webview.CustomWebBrowserForItemActivity

@Service(singleton = false, service = ServiceClassProvider::class, implName = "remoteIntentWebDetail")
class WebDetailClassProvider : ServiceClassProvider {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(9775, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override val `targetClass`: Class<*>
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(9775, 2.toShort())
            if (redirector != null) {
                return (redirector.redirect(
                    2.toShort(),
                    this
                ) as Class<*>);
            }
            return CustomWebBrowserForItemActivity::class.java
        }
}
