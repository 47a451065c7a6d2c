/*
 * Implements AppLifecycleListener as a router service that passes each lifecycle event string to
 * AppLifecycleManager.onEnterApp, unless PatchRedirectCenter supplies a redirector.
 */
package com.tencent.news.system.applifecycle

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service

@Service
class LifecycleEventForwarder : AppLifecycleListener {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15149, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun onLifecycleEvent(event: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15149, 2.toShort())
        // A non-null redirector takes over the whole call, and the return keeps the manager from
        // also getting the event.
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, event)
            return
        }
        AppLifecycleManager.getInstance().onEnterApp(event)
    }
}
