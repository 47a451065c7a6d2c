/*
 * Exposes the intro and summary text of the first guide in a remotely delivered list. A single
 * config item typed as GuideList is built lazily on the first read of guideConfig and then reused.
 * Both text getters read its value and take the first entry. Every member, including the lazy
 * initializer, first checks PatchRedirectCenter and returns the redirector's result instead when
 * one exists.
 */
package com.tencent.news.ui.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDeliveryConfigItem

object HighLightingGuideShiplyHelper {
    init {
        // Hotfix hook: a registered patch may take over each member
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20930, 1.toShort())
        patchRedirector?.redirect(1.toShort(), this)
    }

    /**
     * kotlin.lazy defaults to synchronized mode, so the item is built only once even when several
     * threads read it first at the same time; a redirector result from this block is cached in the
     * same way.
     */
    private val guideConfigLazy: Lazy<RDeliveryConfigItem<GuideList>> = lazy(object : Function0<RDeliveryConfigItem<GuideList>> {
        override fun invoke(): RDeliveryConfigItem<GuideList> {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20929, 2.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this) as RDeliveryConfigItem<GuideList>
            } else RDeliveryConfigItem(GuideList::class.java, "article_detail_ai_keypoint_intro")
        }
    })

    val guideConfig: RDeliveryConfigItem<GuideList>
        get() {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20930, 2.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this) as RDeliveryConfigItem<GuideList>
            } else guideConfigLazy.value
        }

    val highlightIntro: String?
        get() {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20930, 4.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(4.toShort(), this) as String?
            }
            // The list is not kept in this object; each call reads guideConfig.value afresh.
            val value: List<Guide?>? = guideConfig.value
            // firstOrNull() returns null on an empty list, so a null list, an empty list or a
            // null first entry yields null.
            val guide: Guide? = value?.firstOrNull()
            return if (guide != null) {
                guide.intro
            } else null
        }

    val highlightSummary: String?
        get() {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20930, 3.toShort())
            if (patchRedirector != null) {
                return patchRedirector.redirect(3.toShort(), this) as String?
            }
            // Same first-entry rule as highlightIntro: for a list of two guides only the first
            // one's summary is returned, and a null summary on that guide comes back as null.
            val value: List<Guide?>? = guideConfig.value
            val guide: Guide? = value?.firstOrNull()
            return if (guide != null) {
                guide.summary
            } else null
        }
}
