/*
 * Turns a GlobalPageState into its IPageModel as a one-argument function object, so that selector
 * can be handed around as a value. The companion creates one shared INSTANCE, and invoke simply
 * returns pageModel from the state it receives. Construction, invocation and static setup each ask
 * PatchRedirectCenter for a redirector and let it take over whenever one is registered.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.jvm.internal.Lambda

internal class MorningPostFoldHoverFragmentOnParentPageDataUpdate2PageModel1 : Lambda<IPageModel>(1), (GlobalPageState) -> IPageModel {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(817, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(globalPageState: GlobalPageState): IPageModel {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(817, 2.toShort())
        if (redirector != null) {
            // The cast targets a non-null type, so a null or a non-IPageModel value from the
            // redirector throws here.
            return redirector.redirect(2.toShort(), this, globalPageState) as IPageModel
        }
        return globalPageState.pageModel
    }

    companion object {
        @JvmField
        val INSTANCE: MorningPostFoldHoverFragmentOnParentPageDataUpdate2PageModel1?

        init {
            // A registered hot-patch redirector takes over static initialisation
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(817, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort())
                // A redirected static setup leaves INSTANCE null.
                INSTANCE = null
            } else {
                INSTANCE = MorningPostFoldHoverFragmentOnParentPageDataUpdate2PageModel1()
            }
        }
    }
}
