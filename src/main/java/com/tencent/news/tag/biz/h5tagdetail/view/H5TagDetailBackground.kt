/*
 * Supplies the channel bar background and, as a page data listener, can replace it with a themed
 * drawable. The drawable is built lazily from the default bar color with rounded corners. When
 * main list data arrives as an ItemsByLoadMore whose theme has both colors, the cached field is
 * overwritten with a day/night drawable.
 */
package com.tencent.news.tag.biz.h5tagdetail.view

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.model.pojo.ThemeInfo
import com.tencent.news.page.framework.PageDataListener
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.SkinGradientDrawable

class H5TagDetailBackground : DefaultChannelBarConfig(), PageDataListener {
    /**
     * Shared by getBackground and onMainListDataUpdate; once set it is never reset to null.
     */
    private var backgroundDrawable: Drawable? = null

    // Uses the default color until the list data brings a theme
    override fun getBackground(): Drawable {
        if (backgroundDrawable == null) {
            backgroundDrawable = createSolidDrawable(ResColors.defaultBarBackground)
        }
        return backgroundDrawable!!
    }

    override fun onMainListDataUpdate(isFromCache: Boolean, structPageData: Any?) {
        super.onMainListDataUpdate(isFromCache, structPageData)
        // Any other payload, including null, keeps the current drawable.
        if (structPageData !is ItemsByLoadMore) {
            return
        }
        val theme = structPageData.theme
        // Both color strings must be non-empty, so a theme with only a day color leaves the
        // previous drawable in place.
        if (theme != null && theme.hasThemeColor()) {
            backgroundDrawable = buildThemeDrawable(theme.color, theme.color_night)
        }
    }

    private fun createSolidDrawable(@ColorRes colorRes: Int): GradientDrawable {
        return SkinGradientDrawable.DrawableBuilder()
            .fillColorRes(colorRes)
            .cornerRadius(ResourceIds.barCornerRadius)
            .build()
    }

    /**
     * Day and night fills come from the two hex strings, each passed with the default bar color as
     * its alternative, and use the same corner radius as the solid drawable.
     */
    private fun buildThemeDrawable(colorHex: String, colorHexNight: String): GradientDrawable {
        return SkinGradientDrawable.DrawableBuilder()
            .fillDayColor(SkinUtil.getColorOrResource(colorHex, ResColors.defaultBarBackground))
            .fillNightColor(SkinUtil.getColorOrResource(colorHexNight, ResColors.defaultBarBackground))
            .cornerRadius(ResourceIds.barCornerRadius)
            .build()
    }

    private fun ThemeInfo.hasThemeColor(): Boolean {
        return color.isNullOrEmpty().not() && color_night.isNullOrEmpty().not()
    }
}
