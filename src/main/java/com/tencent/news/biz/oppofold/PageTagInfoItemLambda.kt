/*
 * A one-argument function, shared as INSTANCE, that maps a GlobalPageState to the TagInfoItem of
 * its page model. It uses the getTagInfoItem extension from the qnchannel API on state.pageModel.
 * A registered redirector takes over both construction and invoke.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.qnchannel.api.getTagInfoItem
import kotlin.jvm.internal.Lambda

internal class PageTagInfoItemLambda : Lambda<TagInfoItem?>(1), Function1<GlobalPageState, TagInfoItem?> {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(777, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * The return type allows null, so callers must handle a page model that has no tag item.
     */
    override fun invoke(state: GlobalPageState): TagInfoItem? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(777, 2.toShort())
        if (iPatchRedirector != null) {
            // The redirector's result is cast to the nullable TagInfoItem type, so a null result
            // passes through to the caller.
            return iPatchRedirector.redirect(2.toShort(), this, state) as TagInfoItem?
        }
        return state.pageModel.getTagInfoItem()
    }

    companion object {
        // Stays null when a patch takes over the class initialization.
        @JvmField
        val INSTANCE: PageTagInfoItemLambda?

        init {
            // Executed once, at class initialization, so INSTANCE stays null for the rest of the
            // process if a redirector is found here.
            val iPatchRedirector = PatchRedirectCenter.getRedirector(777, 4.toShort())
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect(4.toShort())
                INSTANCE = null
            } else {
                INSTANCE = PageTagInfoItemLambda()
            }
        }
    }

}
