/*
 * Wraps GlobalPageState.mainListData in a property reference object whose getter returns the value
 * typed only as Object. One INSTANCE is built in the companion at class load, and get reads the
 * property from the receiver it is handed. At construction, on each get and during static setup, a
 * registered PatchRedirectCenter redirector replaces the local code path entirely.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.jvm.internal.PropertyReference1Impl

internal class MorningPostFoldHoverFragmentOnParentMainListDataUpdate1 : PropertyReference1Impl(GlobalPageState::class.java, "mainListData", "getMainListData()Ljava/lang/Object;", 0) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(813, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun get(receiver: Any?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(813, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, receiver)
        }
        // A receiver that is not a GlobalPageState, including null, throws at this cast instead of
        // returning null.
        return (receiver as GlobalPageState).mainListData
    }

    companion object {
        @JvmField
        val INSTANCE: MorningPostFoldHoverFragmentOnParentMainListDataUpdate1?

        init {
            // A registered hot-patch redirector takes over static initialisation
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(813, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort())
                // Under a redirector the shared INSTANCE stays null, and no local reference is
                // ever built.
                INSTANCE = null
            } else {
                INSTANCE = MorningPostFoldHoverFragmentOnParentMainListDataUpdate1()
            }
        }
    }
}
