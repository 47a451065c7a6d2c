/*
 * Sets up the car channel bar on top of the default config. It shows an indicator and no extra
 * view, entry, swipe or underline, and CarChannelItemFactory builds the items. A single theme
 * color is used for both key colors and default text. Height and start margin share one dimension.
 * Start padding, end padding and item width switch resources by isTallScreen.
 */
package com.tencent.news.car.controller

import com.tencent.news.car.utils.isTallScreen
import com.tencent.news.car.view.CarChannelItemFactory
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper

class CarChannelBarConfig : DefaultChannelBarConfig() {
    override fun getExtraView(): Nothing? {
        return null
    }

    override fun isEntryVisible(): Boolean {
        return false
    }

    override fun isIndicatorEnabled(): Boolean {
        return true
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    override fun createItemView() = CarChannelItemFactory()

    override fun getItemHeight(): Int {
        return ResourceIds.resId120.getDimenPixels()
    }

    /**
     * The key is ignored, so every channel gets the same color.
     */
    override fun getColorForKey(key: String?): Int {
        return SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub6)
    }

    override fun getMarginStart(): Int {
        return ResourceIds.resId120.getDimenPixels()
    }

    override fun getPaddingStart(): Int {
        // Tall screens use resId167, others resId172.
        return if (isTallScreen()) ResourceIds.resId167.getDimenPixels() else ResourceIds.resId172.getDimenPixels()
    }

    override fun getPaddingEnd(): Int {
        // End padding mirrors getItemWidth, picking resId285 on tall screens and resId042
        // otherwise.
        return if (isTallScreen()) {
            ResourceIds.resId285.getDimenPixels()
        } else {
            ResourceIds.resId042.getDimenPixels()
        }
    }

    override fun getDefaultTextColor(key: String?): Int {
        return SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub6)
    }

    override fun isUnderlineEnabled(): Boolean {
        return false
    }

    override fun getItemWidth(): Int {
        return if (isTallScreen()) {
            ResourceIds.resId285.getDimenPixels()
        } else {
            ResourceIds.resId042.getDimenPixels()
        }
    }
}
