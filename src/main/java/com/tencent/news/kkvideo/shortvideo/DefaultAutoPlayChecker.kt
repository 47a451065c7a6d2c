/*
 * Answers the video-state listener's queries from the shared PlayStrategyHandler and shows the
 * auto-play toast on stop; every method first hands the call to a PatchRedirectCenter redirector
 * when one exists and skips its own body.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideo.widget.showAutoPlayToast
import com.tencent.news.qnrouter.annotation.Service

/**
 * 默认自动播放检查器：根据播放策略决定是否自动播放下一个视频
 */
@Service
class DefaultAutoPlayChecker : VideoStateListener {

    init {
        val redirector = PatchRedirectCenter.getRedirector(2308, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun isPlaying(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2308, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // Reports the saved auto-play-next setting rather than any player's state.
        return PlayStrategyHandler.instance.isAutoPlayNext
    }

    override fun stopPlayback() {
        val redirector = PatchRedirectCenter.getRedirector(2308, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // Passes true to the auto-play toast helper.
        showAutoPlayToast(true)
    }
}
