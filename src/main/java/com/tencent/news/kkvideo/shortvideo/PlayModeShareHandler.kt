/*
 * Adds a continuous-play toggle to the share menu and handles taps on it. handleBatchShare adds a
 * channel-91 item when the news item's immersive strategy has auto-play enabled, labelled by
 * whether immersive playback is on. When that channel is chosen, handleShareResult applies the
 * selection, shows a delayed tip and publishes the flipped flag as a BooleanState on RxBus. It
 * then dismisses the share panel. Every method first defers to a PatchRedirectCenter redirector
 * when one exists.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.R
import com.tencent.news.rx.RxBus
import com.tencent.news.share.AbstractShareHandler
import com.tencent.news.share.ShareChannelListener
import com.tencent.news.share.ShareIconRes
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.utils.tip.TipDisplay

/**
 * 分享-连续播放
 * 包括：ShareMenuItem 生成、点击事件处理、埋点、toast
 */
@Service(implName = "shareHandlerPlayMode", service = ShareChannelListener::class, singleton = false)
class PlayModeShareHandler : AbstractShareHandler() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(2305, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    companion object {
        @JvmStatic
        fun continuePlayParams(s: ImmersivePlayStrategy): Map<String, Any> {
            val redirector = PatchRedirectCenter.getRedirector(2305, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), s) as Map<String, Any>
            }

            // Inverted: 1 when isImmersiveEnabled is false and 0 when true, which matches the
            // state handleShareResult switches to.
            return mapOf(
                "is_continue_play" to if (!s.isImmersiveEnabled) 1 else 0,
                "e_type" to "setting"
            )
        }
    }

    fun buildShareItem(s: ImmersivePlayStrategy): ShareMenuItem {
        val redirector = PatchRedirectCenter.getRedirector(2305, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, s) as ShareMenuItem
        }

        // 91 is the channel id that handleBatchShare and handleShareResult test; label and icon
        // name the action, so with immersive on, the item offers to close continuous play.
        val item = ShareMenuItem(
            91,
            if (s.isImmersiveEnabled) "关闭连播" else "打开连播",
            if (s.isImmersiveEnabled) R.string.share_icon_font_continue_play_close else R.string.share_icon_font_continue_play_open,
            AttrRes2.attrGroup4Sub6,
            ShareIconRes.shareIconResId
        )
        item.subTitle = "em_continue_play"
        // The reporter is a lambda, so the parameters are computed from the strategy at report
        // time, not when the item is built.
        item.setReporter { continuePlayParams(s) }
        // The flag is true when immersive is off; the text comes from RDConfig key
        // auto_pullup_tip, falling back to the built-in default.
        item.setPageUrl(!s.isImmersiveEnabled, RDConfig.getString("auto_pullup_tip", "连续播放"))
        return item
    }

    override fun isChannelVisible(channelType: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2305, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(5.toShort(), this, channelType) as Boolean
        } else {
            false
        }
    }

    override fun isOptionDisabled(shareMenuItem: ShareMenuItem?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2305, 6.toShort())
        return if (redirector != null) {
            redirector.redirect(6.toShort(), this, shareMenuItem) as Boolean
        } else {
            false
        }
    }

    override fun isOptionVisible(shareMenuItem: ShareMenuItem?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2305, 7.toShort())
        return if (redirector != null) {
            redirector.redirect(7.toShort(), this, shareMenuItem) as Boolean
        } else {
            // Without a redirector, options are visible and enabled, but the channel itself
            // reports not visible.
            true
        }
    }

    override fun handleBatchShare(channelType: Int, items: MutableList<ShareMenuItem>, shareData: ShareData?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2305, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), arrayOf<Any?>(this, channelType, items, shareData)) as Boolean
        }

        // Leaves items untouched and returns false for other channels, a missing news item, no
        // immersive strategy or auto-play disabled; true means the item was added.
        if (channelType != 91) return false
        val strategy = getImmersiveStrategy(shareData?.newsItem ?: return false) ?: return false
        if (!strategy.isAutoPlayEnabled) return false
        items.add(buildShareItem(strategy))
        return true
    }

    override fun handleShareResult(channelType: Int, success: Boolean, shareData: ShareData): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2305, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), arrayOf<Any?>(this, channelType, success, shareData)) as Boolean
        }

        if (channelType != 91) return false
        val item = shareData.newsItem
        val strategy = getImmersiveStrategy(item) ?: return false
        // shareItem may be null, in which case selection and dismissal are skipped but the tip and
        // event still happen.
        shareItem?.applyShareSelection(channelType, success, item, "playMode", "common", false)

        // The published flag is the opposite of the current isImmersiveEnabled, and the tip
        // appears after 300 ms.
        if (strategy.isAutoPlayEnabled) {
            val msg: String
            val isAutoPlayNext: Boolean
            if (strategy.isImmersiveEnabled) {
                msg = "已为你关闭连播"
                isAutoPlayNext = false
            } else {
                msg = "已为你打开连播"
                isAutoPlayNext = true
            }
            TipDisplay.showDelayed(msg, 300L, 0)
            RxBus.getDefault().publish(BooleanState(isAutoPlayNext))
        }
        shareItem?.dismiss()
        // Returns true for channel 91 with a strategy even when auto-play is off and nothing was
        // toggled.
        return true
    }

}
