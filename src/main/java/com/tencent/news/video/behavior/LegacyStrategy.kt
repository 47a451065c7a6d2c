/*
 * Behavior singleton that only sets the skip-start position on the TVK video info, without the
 * config entry that FilterATimeStrategy adds. The name getter and each override first look up a
 * patch redirector and, when one exists, return its result in place of the body. Keep-loaded and
 * seek-at-render fall through to the Behavior defaults.
 */
package com.tencent.news.video.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.VideoParams
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

/**
 * 旧逻辑
 */
object LegacyStrategy : Behavior {
    /**
     * Returned by name whenever no redirector is present.
     */
    private const val NAME = "Legacy"

    override val name: String get() {
        val redirector = PatchRedirectCenter.getRedirector(17544, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }
        return NAME
    }

    override fun applySkipStart(skipStartMs: Long, info: TVKPlayerVideoInfo, params: VideoParams?) {
        val redirector = PatchRedirectCenter.getRedirector(17544, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, skipStartMs, info, params)
            return
        }
        info.setSkipStartPositionMs(skipStartMs)
    }

    override fun isKeepLoaded(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17544, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }
        return super.isKeepLoaded()
    }

    override fun isSeekAtRender(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17544, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Boolean
        }
        return super.isSeekAtRender()
    }
}
