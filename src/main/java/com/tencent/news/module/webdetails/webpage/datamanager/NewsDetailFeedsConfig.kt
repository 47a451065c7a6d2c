/*
 * Exposes two remote-config values for the detail feed: a title and an animation trigger slop.
 * Each is read from RDConfig once and cached in a companion lazy, and a redirector can override
 * either getter.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig

class NewsDetailFeedsConfig {

    init {
        // Without a redirector the constructor does nothing.
        val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, CONSTRUCTOR)
        if (redirector != null) {
            redirector.redirect(CONSTRUCTOR, this)
        }
    }

    val detailFeedsTitle: String
        get() {
            val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, GET_DETAIL_FEEDS_TITLE)
            if (redirector != null) {
                return redirector.redirect(GET_DETAIL_FEEDS_TITLE, this) as String
            }
            return detailFeedsTitleLazy.value
        }

    val animTriggerSlop: Float
        get() {
            val redirector = PatchRedirectCenter.getRedirector(PATCH_ID, GET_ANIM_TRIGGER_SLOP)
            if (redirector != null) {
                return redirector.redirect(GET_ANIM_TRIGGER_SLOP, this) as Float
            }
            return animTriggerSlopLazy.value
        }

    companion object {
        private const val CONSTRUCTOR: Short = 1

        private const val GET_ANIM_TRIGGER_SLOP: Short = 2

        private const val GET_DETAIL_FEEDS_TITLE: Short = 3

        private const val PATCH_ID = 8363

        /**
         * RDConfig is read on first access only, and the value is reused afterwards; the second
         * argument is passed as the default.
         */
        private val detailFeedsTitleLazy: Lazy<String> = lazy {
            RDConfig.getString("detail_feeds_title", "要闻推荐")
        }

        private val animTriggerSlopLazy: Lazy<Float> = lazy {
            RDConfig.getFloat("detail_feeds_anim_trigger", 0.35f)
        }

        /**
         * Shared instance; since the cached values live in the companion, every instance returns
         * the same values.
         */
        @JvmField
        val instance: NewsDetailFeedsConfig = NewsDetailFeedsConfig()
    }
}
