/*
 * Wraps GlobalPageState.recommendList as a property reference object whose getter yields a
 * java.util.List. One INSTANCE is made in the companion at class load, and get reads the list from
 * the GlobalPageState it receives. If PatchRedirectCenter supplies a redirector for construction,
 * for get or for static setup, that redirector runs instead of the local code.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.jvm.internal.PropertyReference1Impl

internal class MorningPostFoldHoverFragmentOnRecommendDataUpdate1 : PropertyReference1Impl(GlobalPageState::class.java, "recommendList", "getRecommendList()Ljava/util/List;", 0) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(819, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun get(receiver: Any?): Any? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(819, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, receiver)
        }
        // Any receiver that is not a GlobalPageState, null included, throws at this cast.
        return (receiver as GlobalPageState).recommendList
    }

    companion object {
        @JvmField
        val INSTANCE: MorningPostFoldHoverFragmentOnRecommendDataUpdate1?

        init {
            // A registered hot-patch redirector takes over static initialisation
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(819, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort())
                // With a redirector present, the shared INSTANCE remains null.
                INSTANCE = null
            } else {
                INSTANCE = MorningPostFoldHoverFragmentOnRecommendDataUpdate1()
            }
        }
    }
}
