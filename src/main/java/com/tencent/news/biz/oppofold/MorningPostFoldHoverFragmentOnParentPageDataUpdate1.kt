/*
 * Provides GlobalPageState.pageData as a property reference object whose getter returns the data
 * typed as Object. The companion holds one INSTANCE created at class load, and get casts the
 * receiver before reading the property. Each of the three entry points checks PatchRedirectCenter
 * and, if a redirector is present, returns or acts through it instead.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.jvm.internal.PropertyReference1Impl

internal class MorningPostFoldHoverFragmentOnParentPageDataUpdate1 : PropertyReference1Impl(GlobalPageState::class.java, "pageData", "getPageData()Ljava/lang/Object;", 0) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(816, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun get(receiver: Any?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(816, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, receiver)
        }
        // Receivers other than GlobalPageState fail this cast, so the reference only fits that
        // state type.
        return (receiver as GlobalPageState).pageData
    }

    companion object {
        @JvmField
        val INSTANCE: MorningPostFoldHoverFragmentOnParentPageDataUpdate1?

        init {
            // A registered hot-patch redirector takes over static initialisation
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(816, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort())
                // If static setup is redirected, INSTANCE is null rather than a usable reference.
                INSTANCE = null
            } else {
                INSTANCE = MorningPostFoldHoverFragmentOnParentPageDataUpdate1()
            }
        }
    }
}
