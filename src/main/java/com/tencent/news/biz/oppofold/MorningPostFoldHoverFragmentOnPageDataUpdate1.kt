/*
 * Exposes MorningPostFoldHoverState.curTagItem as a shared property reference object, so one
 * getter can be passed wherever a KProperty1 over that state is expected. The companion creates a
 * single INSTANCE when the class loads, and get casts its receiver and reads the property. Every
 * entry point first asks PatchRedirectCenter for a redirector and, if one is registered, hands the
 * call to it instead of running the local body.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import kotlin.jvm.internal.PropertyReference1Impl

internal class MorningPostFoldHoverFragmentOnPageDataUpdate1 : PropertyReference1Impl(MorningPostFoldHoverState::class.java, "curTagItem", "getCurTagItem()Lcom/tencent/news/model/pojo/tag/TagInfoItem;", 0) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(811, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun get(receiver: Any?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(811, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, receiver)
        }
        // Only a MorningPostFoldHoverState receiver works here; any other object, or null, fails
        // the cast with an exception.
        return (receiver as MorningPostFoldHoverState).curTagItem
    }

    companion object {
        @JvmField
        val INSTANCE: MorningPostFoldHoverFragmentOnPageDataUpdate1?

        init {
            // A registered hot-patch redirector takes over static initialisation
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(811, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort())
                // Static setup taken over by a redirector leaves INSTANCE null, so readers of
                // INSTANCE then get null rather than a reference.
                INSTANCE = null
            } else {
                INSTANCE = MorningPostFoldHoverFragmentOnPageDataUpdate1()
            }
        }
    }
}
