/*
 * Decides whether the hotspot list auto-scrolls for a channel. It combines a remote switch,
 * evaluated lazily once, with a runtime flag. isAutoScrollEnabledFor returns true only for
 * news_news_top, only while the remote switch is on and scrollAutoEnabled is still false. Each
 * member passes the call to a PatchRedirectCenter redirector under id 28189 when one exists.
 */
package com.tencent.news.ui.view.config

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.remotevalue.RemoteValues

object HotSpotSwitchConfig {
    // 热点自动滚动开关（远程配置）
    private lateinit var enableHotspotScrollAutoLazy: Lazy<Boolean>

    /**
     * 热点自动滚动是否开启
     */
    fun isEnableHotspotScrollAuto(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28189, 2.toShort())
        // Reading the lazy value runs the remote lookups on the first call and reuses that result
        // afterwards.
        return if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this
            ) as Boolean
        } else enableHotspotScrollAutoLazy.value
    }

    /**
     * 默认为 false; 为 true 时不再自动滚动
     */
    var scrollAutoEnabled = false
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28189, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as Boolean
            }
            return field
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(28189, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, value)
                return
            }
            field = value
        }

    /**
     * 对于当前频道, 是否需要开启自动滚动
     */
    fun isAutoScrollEnabledFor(channelId: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28189, 5.toShort())
        // Example: for news_news_top with the switch on and scrollAutoEnabled false, the result is
        // true. Setting scrollAutoEnabled to true, or passing null or any other channel id, gives
        // false.
        return if (redirector != null) {
            redirector.redirect(
                5.toShort(),
                this,
                channelId
            ) as Boolean
        } else isEnableHotspotScrollAuto() && "news_news_top" == channelId && !scrollAutoEnabled
    }

    /**
     * If init is redirected, enableHotspotScrollAutoLazy is never assigned here, and the
     * unredirected read in isEnableHotspotScrollAuto would then throw.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(28189, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort())
        } else {
            // The switch is on only when shutdown_hotspot_autoscroll is off (false is passed as
            // its default) and getHotspotScrollAuto is above zero. For example, a remote value of
            // 0 turns it off.
            enableHotspotScrollAutoLazy = lazy {
                !RDConfig.getLegacySwitch(
                    "shutdown_hotspot_autoscroll",
                    false
                ) && RemoteValues.getHotspotScrollAuto() > 0
            }
        }
    }
}
