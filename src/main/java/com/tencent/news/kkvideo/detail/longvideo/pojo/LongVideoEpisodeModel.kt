/*
 * Holds a list of Item entries and offers it either as it is or as context-info providers for the
 * line-items interface. The constructor, both getters and the companion initialiser each try the
 * patch redirector first and keep their plain behaviour only when none is registered.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.utils.lang.CollectionUtils

// A registered hotfix patch, if any, takes over each method body.
class LongVideoEpisodeModel : TNBaseModel(), ICalLineItemsProvider {
    /**
     * Nothing in this class assigns it; getNewslist hands it back as it is, null included.
     */
    private var newslist: List<Item>? = null

    init {
        PatchRedirectCenter.getRedirector(16606, 1)?.redirect(1, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCalItems(): List<IContextInfoProvider> {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16606, 3)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            3,
            this
        ) as List<IContextInfoProvider> else ArrayList<IContextInfoProvider>()
            .apply {
                // A new list is built on every call, so the result is never newslist itself.
                CollectionUtils.addAllIfAny(this, newslist)
            }
    }

    @Suppress("UNCHECKED_CAST")
    fun getNewslist(): List<Item>? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16606, 2)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            2,
            this
        ) as List<Item>? else newslist
    }

    companion object {
        private val serialVersionUID: Long = -5052826603766635318L

        init {
            PatchRedirectCenter.getRedirector(16605, 1)?.redirect(1, this)
        }
    }
}
