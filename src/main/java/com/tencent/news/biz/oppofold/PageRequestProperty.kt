/*
 * Exposes a reflective reference to pageRequest on GlobalPageState through a shared INSTANCE. Each
 * member checks PatchRedirectCenter first and hands the call to a redirector when one is found.
 * Otherwise get reads pageRequest directly.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The descriptor types pageRequest as a Mavericks Async, so the value read is one of that type's
 * request states, such as Loading, Success or Fail.
 */
internal class PageRequestProperty : PropertyReference1Impl(
    GlobalPageState::class.java,
    "pageRequest",
    "getPageRequest()Lcom/airbnb/mvrx/Async;",
    0
) {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(758, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * A null receiver or any receiver that is not a GlobalPageState makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(758, 2.toShort())
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect(2.toShort(), this, receiver)
        }
        return (receiver as GlobalPageState).pageRequest
    }

    companion object {
        // Stays null when a patch takes over the class initialization.
        @JvmField
        val INSTANCE: PageRequestProperty?

        init {
            val iPatchRedirector = PatchRedirectCenter.getRedirector(758, 3.toShort())
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(3.toShort())
                INSTANCE = null
            } else {
                INSTANCE = PageRequestProperty()
            }
        }
    }

}
