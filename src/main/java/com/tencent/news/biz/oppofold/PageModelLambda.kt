/*
 * A one-argument function, shared as INSTANCE, that picks the pageModel out of a GlobalPageState.
 * When no redirector is registered it simply returns state.pageModel. A redirector, if present,
 * replaces both construction and invoke.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.jvm.internal.Lambda

internal class PageModelLambda : Lambda<IPageModel>(1), Function1<GlobalPageState, IPageModel> {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(780, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * The redirector's result is cast to the non-null IPageModel, so a null from the redirector
     * throws here instead of reaching the caller.
     */
    override fun invoke(state: GlobalPageState): IPageModel {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(780, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this, state) as IPageModel
        } else state.pageModel
    }

    companion object {
        // Stays null when a patch takes over the class initialization.
        @JvmField
        val INSTANCE: PageModelLambda?

        init {
            // Runs once, at class initialization, so whether INSTANCE exists is settled then and
            // never changes.
            val iPatchRedirector = PatchRedirectCenter.getRedirector(780, 4.toShort())
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(4.toShort())
                INSTANCE = null
            } else {
                INSTANCE = PageModelLambda()
            }
        }
    }

}
