/*
 * Builds image placeholder drawables: a solid background in the day or night color with a centered
 * icon bitmap on top. The icon is the skin's placeholder resource scaled to the holder's w and h.
 * Each scaled bitmap is cached on the holder, with one slot per mode, so later calls reuse it.
 * Both colors are read once, when the object is first used.
 */
package com.tencent.news.resource.placeholder

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import com.tencent.news.res.AttrRes2
import com.tencent.news.resource.placeholder.api.ImagePlaceHolder
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.utils.AppUtil

/**
 * 占位Drawable
 *
 * @see ImagePlaceHolder
 */
object PlaceHolderDrawables {

    /**
     * 亮色模式占位颜色
     */
    @JvmField
    val lightColor = SkinHelper.getColorFromId(AttrRes2.TYPE_D14)

    /**
     * 暗色模式占位颜色
     */
    @JvmField
    val darkColor = SkinHelper.getThemeColorInt(AttrRes2.TYPE_D14)

    /**
     * 创建LayerDrawable
     */
    @JvmStatic
    fun buildLayerDrawable(
        holder: ImagePlaceHolder,
    ): LayerDrawable {
        // Day mode is read once here for the icon, while the background reads it again through
        // getColor.
        val isDayMode = SkinHelper.isDayMode()

        //底色
        val drawable1 = createBackgroundDrawable()

        //bitmap
        val drawable2 = createIconDrawable(holder, isDayMode)

        // The background is the first layer, so the icon is drawn over it.
        return LayerDrawable(arrayOf(drawable1, drawable2))
    }

    /**
     * 创建底色
     */
    fun createBackgroundDrawable(): Drawable =
        GradientDrawable().apply { setColor(ColorStateList.valueOf(this@PlaceHolderDrawables.getColor())) }

    /**
     * 创建icon
     */
    fun createIconDrawable(holder: ImagePlaceHolder, isDayMode: Boolean): BitmapDrawable =
        BitmapDrawable(
            AppUtil.getAppContext().resources,
            loadIconBitmap(holder, isDayMode)
        ).apply { gravity = Gravity.CENTER }

    /**
     * 获取当前背景色
     */
    fun getColor(): Int =
        if (SkinHelper.isDayMode()) lightColor else darkColor

    /**
     * 加载bitmap
     */
    fun loadIconBitmap(holder: ImagePlaceHolder, isDayMode: Boolean): Bitmap {
        // The day cache is used only in day mode, and the night cache only in night mode, so a
        // miss in either falls through to load and scale.
        holder.iconBitmap?.also { bitmap ->
            if (isDayMode) {
                return bitmap
            }
        }

        holder.iconBitmapNight?.also { bitmap ->
            if (!isDayMode) {
                return bitmap
            }
        }

        // The cast throws if the skin resource is not a BitmapDrawable.
        val realBitmap = (SkinHelper.getDrawableRes(LayoutIds.placeholderIcon) as BitmapDrawable).bitmap
        // Scaling uses no filtering and always gives exactly holder.w by holder.h pixels, for
        // example 48 by 48, whatever the source size.
        val bitmap = Bitmap.createScaledBitmap(realBitmap, holder.w, holder.h, false)
        // The result goes into the slot for the current mode, so the next call in that mode
        // returns early.
        if (isDayMode) {
            holder.iconBitmap = bitmap
        } else {
            holder.iconBitmapNight = bitmap
        }
        return bitmap
    }
}
