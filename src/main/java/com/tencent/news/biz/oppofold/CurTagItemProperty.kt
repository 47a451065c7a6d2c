/*
 * Exposes a reflective reference to the curTagItem property of MorningPostFoldHoverState through a
 * shared INSTANCE. Every member first asks PatchRedirectCenter for a redirector and, if one comes
 * back, lets it do the work instead of running its own body. When no redirector is found, get
 * casts the receiver and reads curTagItem directly.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The name and the JVM getter signature passed here must match the property on
 * MorningPostFoldHoverState, including its TagInfoItem return type.
 */
internal class CurTagItemProperty : PropertyReference1Impl(
    MorningPostFoldHoverState::class.java,
    "curTagItem",
    "getCurTagItem()Lcom/tencent/news/model/pojo/tag/TagInfoItem;",
    0
) {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(784, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * A receiver that is null or is not a MorningPostFoldHoverState makes the cast throw, so get
     * only works on that state type.
     */
    override fun get(receiver: Any?): Any? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(784, 2.toShort())
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect(2.toShort(), this, receiver)
        }
        return (receiver as MorningPostFoldHoverState).curTagItem
    }

    companion object {
        // Stays null when a patch takes over the class initialization.
        @JvmField
        val INSTANCE: CurTagItemProperty?

        init {
            val iPatchRedirector = PatchRedirectCenter.getRedirector(784, 3.toShort())
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(3.toShort())
                INSTANCE = null
            } else {
                INSTANCE = CurTagItemProperty()
            }
        }
    }

}
