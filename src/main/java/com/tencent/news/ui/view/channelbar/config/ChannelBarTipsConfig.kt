package com.tencent.news.ui.view.channelbar.config

import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.submenu.widget.TipsTextProvider

class ChannelBarTipsConfig : TipsTextProvider {

    // Empty when no bar skin is active; null when the skin has no tips animation.
    override fun getTipText(): String? {
        if (!BarSkinManager.isSkinEnabled()) return ""
        // Returns the lottie URL under "channel_bar_tips_anim", not display text; null when the
        // config or entry is absent.
        return BarSkinManager.getValidConfig()?.lottieConfigList?.get("channel_bar_tips_anim")?.lottieUrl
    }
}
