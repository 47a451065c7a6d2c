/*
 * Maps a GlobalPageState to the TagInfoItem of its page model, as a one-argument function object.
 * The companion keeps one stateless INSTANCE, so the same function can be reused across calls.
 * invoke reads pageModel and applies the getTagInfoItem extension to it. Construction, invocation
 * and static setup each check PatchRedirectCenter first and defer to a registered redirector when
 * there is one.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.page.framework.presentation.GlobalPageState
import com.tencent.news.qnchannel.api.getTagInfoItem
import kotlin.jvm.internal.Lambda

internal class MorningPostFoldHoverFragmentOnParentMainListDataUpdate2PageTagInfoItem1 : Lambda<TagInfoItem?>(1), (GlobalPageState) -> TagInfoItem? {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(814, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(globalPageState: GlobalPageState): TagInfoItem? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(814, 2.toShort())
        if (redirector != null) {
            // The cast is to a nullable type, so a null from the redirector is passed through,
            // while any other non-TagInfoItem value throws.
            return redirector.redirect(2.toShort(), this, globalPageState) as TagInfoItem?
        }
        // The return type permits null, so callers must handle a page model that yields no tag
        // item.
        return globalPageState.pageModel.getTagInfoItem()
    }

    companion object {
        @JvmField
        val INSTANCE: MorningPostFoldHoverFragmentOnParentMainListDataUpdate2PageTagInfoItem1?

        init {
            // A registered hot-patch redirector takes over static initialisation
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(814, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort())
                // When a redirector handles static setup, INSTANCE is left null.
                INSTANCE = null
            } else {
                INSTANCE = MorningPostFoldHoverFragmentOnParentMainListDataUpdate2PageTagInfoItem1()
            }
        }
    }
}
