/*
 * Keeps the staff-pick channel's bar color as a "#"-prefixed hex string and writes it into that
 * channel's skin config as four status colors. As a listener, the singleton re-applies the color
 * whenever the staff-pick channel's config changes; updateBarColor stores a new color and pushes
 * it into the current config.
 */
package com.tencent.news.ui.listitem.staffpick

import androidx.annotation.ColorInt
import com.tencent.news.barskin.BarSkinConfigListener
import com.tencent.news.barskin.ChannelEmbeddedSkinManager
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.barskin.model.BarSkinEvent
import com.tencent.news.extension.toHexString
import com.tencent.news.rx.RxBus

object StaffPickBarSkin : BarSkinConfigListener {

    var barColor:String = "#101319"

    override fun onConfigChanged(config: BarSkinConfig) {
        if (config.channel == "news_news_staffpick") {
            applyStaffPickSkin(config)
        }
    }

    fun updateBarColor(@ColorInt color:Int){
        barColor = "#" + color.toHexString()
        val config = ChannelEmbeddedSkinManager.getBarSkinConfig("news_news_staffpick")
        if (config!=null && config.channel == "news_news_staffpick") {
            applyStaffPickSkin(config)
            // Listeners are told only after the config has been updated, first through an RxBus
            // channel event and then through a channel skin post, so they read the new color.
            RxBus.getDefault().publish(ChannelEmbeddedSkinManager.ChannelIdEvent("news_news_staffpick"))
            BarSkinEvent.postChannelSkin("news_news", "news_news_staffpick")
        }
    }

    private fun setStatusColor(config: BarSkinConfig, key: String, normalColor: String) {
        val map = config.statusColorMap
        // A missing entry is created and stored in the map, and the same color is written for day
        // and night, so night mode gets no separate value.
        var cs = map[key] ?: BarSkinConfig.StateColor().also { map[key] = it }
        cs.normal = normalColor
        cs.normal_night = normalColor
    }

    private fun applyStaffPickSkin(config: BarSkinConfig) {
        setStatusColor(config, "top_pull_refresh_bg", barColor)
        setStatusColor(config, "channel_refresh_bg_color", barColor)
        setStatusColor(config, "nav_bg_tint_color", barColor)
        setStatusColor(config, "channel_refresh_animation_bg_tint_color", barColor)
    }
}
