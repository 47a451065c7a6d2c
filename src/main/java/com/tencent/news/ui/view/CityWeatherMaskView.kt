/*
 * Shows this frame only in day mode and hides it in night mode. It binds itself to SkinHelper
 * while attached, and each attach or skin change checks night mode again to set it visible or
 * gone.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.utils.view.ViewUtils

/**
 * 天气卡 mask 图
 */
class CityWeatherMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), Skinnable {

    override fun applySkin() {
        super.applySkin()
        onDayNightChange()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SkinHelper.bindSkin(this, this)
        onDayNightChange()
    }

    // 仅在日间模式下展示
    private fun onDayNightChange() {
        ViewUtils.setVisibleOrGone(this, !SkinHelper.isNightMode())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This undoes the bindSkin made on attach; since every attach binds again, each detach
        // must unbind to match.
        SkinHelper.unbindSkin(this)
    }

    override fun applyTextFont() {
        super.applyTextFont()
    }

    override fun applyTextSize() {
        super.applyTextSize()
    }
}
