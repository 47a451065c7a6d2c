/*
 * Stacks a channel bar background and a navigation background for a channel-embedded top bar, and
 * exposes the channel's bar skin config through ChannelSkinProvider. setBg binds this view to its
 * parent as the skin source and resolves the config from the channel key and night flag. It stores
 * that config, feeds it to the inner channel bar view, then builds the navigation background from
 * it and installs it as a skin-aware drawable.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.tencent.news.barskin.BarSkinViewUtil
import com.tencent.news.barskin.ChannelEmbeddedSkinManager
import com.tencent.news.barskin.ChannelSkinProvider
import com.tencent.news.barskin.View.SkinNavBgDrawableProvider
import com.tencent.news.barskin.View.SkinNavBgView
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.extension.inflateView
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper

class SkinChannelEmbeddedNavBg : FrameLayout, ChannelSkinProvider {
    private val navBg: ImageView

    private val channelBarBg: SkinChannelBarBgView

    /**
     * Null until setBg runs, and replaced on every setBg call; getChannelSkin returns whatever was
     * last resolved.
     */
    private var _channelSKin: BarSkinConfig? = null

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(NewsTabLayoutRes.embeddedNavBgLayout, context, this, true)
        navBg = findViewById(ResIds.navBgImage)
        channelBarBg = findViewById(NewsTabIdRes.channelBarBg)
    }

    override fun getChannelSkin(): BarSkinConfig? {
        return _channelSKin
    }

    /**
     * Binding happens only when the parent is a View; the config must be stored before the channel
     * bar and nav background configs are built, since both read it.
     */
    fun setBg(bgKey: String, channelKey: String, isNight: Boolean, navBgStyle: SkinNavBgView.NavBgStyle) {
        (parent as? View)?.let {
            BarSkinViewUtil.bindChannelSkin(it, this)
        }

        _channelSKin = ChannelEmbeddedSkinManager.getBarSkinConfig(channelKey, isNight)
        channelBarBg.apply(_channelSKin)

        val skinNavBgConfig = buildNavBgConfig(this, bgKey, channelKey, _channelSKin, navBgStyle)
        SkinHelper.setImageViewDrawable(navBg, SkinNavBgDrawableProvider(skinNavBgConfig))
    }
}
