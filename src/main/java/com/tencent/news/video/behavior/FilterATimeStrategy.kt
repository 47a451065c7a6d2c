/*
 * Behavior singleton that sets the skip-start position on the TVK video info and, when the video
 * params request it, also adds a disable_preview_feature entry to the info's config map. The name
 * getter and each override first look up a patch redirector and, when one exists, return its
 * result in place of the body. Keep-loaded and seek-at-render fall through to the Behavior
 * defaults.
 */
package com.tencent.news.video.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.VideoParams
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

object FilterATimeStrategy : Behavior {

    private const val NAME: String = "FilterATime"

    override val name: String get() {
        val redirector = PatchRedirectCenter.getRedirector(17542, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }
        return NAME
    }

    override fun applySkipStart(skipStartMs: Long, info: TVKPlayerVideoInfo, params: VideoParams?) {
        val redirector = PatchRedirectCenter.getRedirector(17542, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, skipStartMs, info, params)
            return
        }
        info.setSkipStartPositionMs(skipStartMs)
        // With null params the safe call hands null to isTrue(), so callers may omit params.
        if (params?.disablePreviewFeature.isTrue()) {
            info.addConfigMap("disable_preview_feature", "1")
        }
    }

    override fun isKeepLoaded(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17542, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }
        return super.isKeepLoaded()
    }

    override fun isSeekAtRender(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17542, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Boolean
        }
        return super.isSeekAtRender()
    }
}
