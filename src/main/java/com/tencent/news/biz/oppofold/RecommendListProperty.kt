/*
 * Exposes a reflective reference to recommendList on GlobalPageState through a shared INSTANCE.
 * Each member checks PatchRedirectCenter first and hands the call to a redirector when one is
 * found. Otherwise get returns the list read from the cast receiver.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The descriptor only records java.util.List, so the element type is erased and callers get an
 * untyped list.
 */
internal class RecommendListProperty : PropertyReference1Impl(
    GlobalPageState::class.java,
    "recommendList",
    "getRecommendList()Ljava/util/List;",
    0
) {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(782, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * A null receiver or any receiver other than a GlobalPageState makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(782, 2.toShort())
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect(2.toShort(), this, receiver)
        }
        return (receiver as GlobalPageState).recommendList
    }

    companion object {
        // Stays null when a patch takes over the class initialization.
        @JvmField
        val INSTANCE: RecommendListProperty?

        init {
            val iPatchRedirector = PatchRedirectCenter.getRedirector(782, 3.toShort())
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(3.toShort())
                INSTANCE = null
            } else {
                INSTANCE = RecommendListProperty()
            }
        }
    }

}
