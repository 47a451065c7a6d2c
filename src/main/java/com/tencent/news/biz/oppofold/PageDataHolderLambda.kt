/*
 * A one-argument function, shared as INSTANCE, that turns a GlobalPageState into the
 * MorningPostPageDataHolder of its page model. invoke passes state.pageModel and the holder class
 * to ChannelPageHelper.getPageModel and returns whatever that lookup gives. A registered
 * redirector takes over both construction and invoke.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.qnchannel.api.ChannelPageHelper
import kotlin.jvm.internal.Lambda

internal class PageDataHolderLambda : Lambda<MorningPostPageDataHolder?>(1),
    Function1<GlobalPageState, MorningPostPageDataHolder?> {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(759, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * The return type allows null, so callers must handle a page model that yields no
     * MorningPostPageDataHolder.
     */
    override fun invoke(state: GlobalPageState): MorningPostPageDataHolder? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(759, 2.toShort())
        if (iPatchRedirector != null) {
            // The redirector's result is cast to the nullable holder type, so a null from it
            // passes through instead of throwing.
            return iPatchRedirector.redirect(2.toShort(), this, state) as MorningPostPageDataHolder?
        }
        return ChannelPageHelper.getPageModel(
            state.pageModel,
            MorningPostPageDataHolder::class.java
        )
    }

    companion object {
        // Stays null when a patch takes over the class initialization.
        @JvmField
        val INSTANCE: PageDataHolderLambda?

        init {
            // This block runs once, when the class is first initialized, so INSTANCE is fixed from
            // then on.
            val iPatchRedirector = PatchRedirectCenter.getRedirector(759, 4.toShort())
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(4.toShort())
                INSTANCE = null
            } else {
                INSTANCE = PageDataHolderLambda()
            }
        }
    }
}
