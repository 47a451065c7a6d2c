/*
 * Colours a view's background and an image view's drawable with one day and night colour pair
 * taken from a page skin. When no skin colour is given, it uses white by day and a dark grey by
 * night. The image view gets a gradient drawable built per mode and handed to SkinHelper through
 * DayNightDrawables, so SkinHelper can pick the right one for the mode.
 */
package com.tencent.news.tag.biz.thing.cell

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.core.page.model.SkinColor
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable

object ThingCellSkinHelper {

    fun applySkin(
        pageSkinRes: PageSkinRes?,
        view: View,
        imageView: ImageView,
    ) {
        // The default pair is used when either pageSkinRes or its skinColor is null.
        val skinColor = pageSkinRes?.skinColor ?: SkinColor("#FFFFFF", "#1f1f1f")
        SkinHelper.setViewBackgroundColors(view, skinColor.dayInt, skinColor.nightInt)
        // The image view is made visible on every call, whatever its state was before.
        imageView.visibility = View.VISIBLE

        val dayIconDrawable = createGradientDrawable(skinColor.dayInt)
        val nightIconDrawable = createGradientDrawable(skinColor.nightInt)

        SkinHelper.setImageViewDrawable(imageView, DayNightDrawables(dayIconDrawable, nightIconDrawable))
    }

    /**
     * Builds a top-to-bottom gradient whose fallback fill is given transparent and then the passed
     * colour.
     */
    fun createGradientDrawable(backgroundColor: Int): Drawable {
        return SkinGradientDrawable.DrawableBuilder()
            .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .fallbackFill(Color.TRANSPARENT, backgroundColor)
            .build()
    }
}
