/*
 * Exposes MorningPostFoldHoverState.playingItem, an Item, as a shared property reference object
 * that callers can pass as a getter. The companion holds a single INSTANCE built when the class
 * loads, and get casts its receiver and reads playingItem. Construction, get and static setup each
 * look up a PatchRedirectCenter redirector and, if one is found, defer to it.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import kotlin.jvm.internal.PropertyReference1Impl

internal class MorningPostFoldHoverFragmentOnSwitchDataUpdate1 : PropertyReference1Impl(MorningPostFoldHoverState::class.java, "playingItem", "getPlayingItem()Lcom/tencent/news/model/pojo/Item;", 0) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(821, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun get(receiver: Any?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(821, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, receiver)
        }
        // Only MorningPostFoldHoverState receivers are accepted; other values fail this cast.
        return (receiver as MorningPostFoldHoverState).playingItem
    }

    companion object {
        @JvmField
        val INSTANCE: MorningPostFoldHoverFragmentOnSwitchDataUpdate1?

        init {
            // A registered hot-patch redirector takes over static initialisation
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(821, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort())
                // A redirected static setup leaves INSTANCE null instead of holding a reference.
                INSTANCE = null
            } else {
                INSTANCE = MorningPostFoldHoverFragmentOnSwitchDataUpdate1()
            }
        }
    }
}
