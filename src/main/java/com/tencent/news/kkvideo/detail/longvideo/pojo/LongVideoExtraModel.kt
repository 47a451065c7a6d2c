/*
 * Wraps a list of Item entries and returns it either directly or copied into a list of
 * context-info providers. Each method, the constructor and the companion initialiser consult the
 * patch redirector before their own body. The class matches LongVideoEpisodeModel apart from its
 * redirector ids.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.utils.lang.CollectionUtils

// A registered hotfix patch, if any, takes over each method body.
class LongVideoExtraModel : TNBaseModel(), ICalLineItemsProvider {
    /**
     * Not assigned anywhere in this class, so the getters see whatever it holds after
     * construction, null by default.
     */
    private var newslist: List<Item>? = null

    init {
        PatchRedirectCenter.getRedirector(16608, 1)?.redirect(1, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCalItems(): List<IContextInfoProvider> {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16608, 3)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            3,
            this
        ) as List<IContextInfoProvider> else ArrayList<IContextInfoProvider>()
            .apply {
                // Filling a fresh ArrayList means changes to the returned list do not reach
                // newslist.
                CollectionUtils.addAllIfAny(
                    this,
                    newslist
                )
            }
    }

    @Suppress("UNCHECKED_CAST")
    fun getNewslist(): List<Item>? {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(16608, 2)
        return if (iPatchRedirector != null) iPatchRedirector.redirect(
            2,
            this
        ) as List<Item>? else newslist
    }

    companion object {
        private val serialVersionUID: Long = 5669906084827225111L

        init {
            PatchRedirectCenter.getRedirector(16607, 1)?.redirect(1, this)
        }
    }
}
