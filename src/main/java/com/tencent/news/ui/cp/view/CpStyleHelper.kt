/*
 * Colours a TextView's rounded background and its text by blending a CP VIP colour with a normal
 * colour, using the day or night set according to the current theme. applyStyle reads the skin
 * colours into a CpWidgetData and passes it to updateBackground. updateBackground then either
 * creates a GradientDrawable or recolours the one already on the view, and after that sets the
 * text colour with the same ratio. Repeated calls with changing ratios reuse the same drawable, so
 * only its colour changes.
 */
package com.tencent.news.ui.cp.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.theme.ThemeSettingsHelper
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.vip.api.VipAttrIds

object CpStyleHelper {
    /**
     * Always uses the outlined (stroke) style, because isFillColor is left at its default of
     * false.
     */
    fun applyStyle(isCpVip: Boolean, context: Context, tv: TextView, fromRatio: Float) {
        updateBackground(buildStyle(isCpVip, context, tv), fromRatio)
    }

    /**
     * fromRatio weights the CP VIP colour against the normal colour; 1 gives the full VIP colour
     * and 0 the normal colour, as passed to blendColors.
     */
    fun updateBackground(style: CpWidgetData, fromRatio: Float, isFillColor: Boolean = false) {
        // The day/night choice is made on every call, so a theme switch takes effect on the next
        // call.
        val fromColor = if (ThemeSettingsHelper.getInstance().isDayMode()) style.dayColor else style.nightColor
        val toColor = if (ThemeSettingsHelper.getInstance().isDayMode()) style.normalDayColor else style.normalNightColor
        val color = ColorUtils.blendColors(fromRatio, fromColor, toColor, true)
        val res = style.context.resources
        var background = style.view.background
        // Any other background, including none, is replaced by a new drawable. An existing
        // GradientDrawable is changed in place and keeps its shape and corner radius.
        if (background !is GradientDrawable) {
            background = createBackground(res, color, isFillColor)
            style.view.background = background
        } else {
            // 要刷新背景色，重新设置一下stroke色
            if (isFillColor) {
                (style.view.background as GradientDrawable).setColor(color)
            } else {
                (style.view.background as GradientDrawable).setStroke(res.getDimension(ResourceIds.strokeBgWidth).toInt(), color)
            }
        }
        // The text colour is blended with the same fromRatio, so text and background change
        // together.
        updateTextColor(style, fromRatio)
    }

    private fun buildStyle(isCpVip: Boolean, context: Context, tv: TextView): CpWidgetData {
        // Day colours are read through the theme attribute, and night colours are read directly
        // from a colour id.
        val dayTextColor: Int = SkinHelper.getThemeColorInt(VipAttrIds.cpVipTextColor)
        val nightTextColor: Int = SkinHelper.getColorFromId(VipAttrIds.cpVipTextColorNight)
        val dayColor: Int = SkinHelper.getThemeColorInt(VipAttrIds.cpVipBgColor)
        val nightColor: Int = SkinHelper.getColorFromId(VipAttrIds.cpVipBgColorNight)
        val normalDayColor: Int = SkinHelper.getThemeColorInt(VipAttrIds.normalColor)
        val normalNightColor: Int = SkinHelper.getColorFromId(VipAttrIds.normalColorNight)
        return CpWidgetData.Builder()
            .withContext(context)
            .withCpVip(isCpVip)
            .withView(tv)
            .withDayColor(dayColor)
            .withNightColor(nightColor)
            .withNormalDayColor(normalDayColor)
            .withNormalNightColor(normalNightColor)
            .withDayTextColor(dayTextColor)
            .withNightTextColor(nightTextColor)
            .withNormalDayTextColor(normalDayColor)
            .withNormalNightTextColor(normalNightColor)
            .build()
    }

    private fun createBackground(res: Resources, color: Int, isFillColor: Boolean): GradientDrawable {
        // The fill variant is a solid rounded rectangle. The stroke variant draws an outline in
        // the blended colour over a fixed strokeBgFillColor fill.
        return if (isFillColor) {
            GradientDrawable().apply {
                cornerRadius = res.getDimension(ResourceIds.fillBgCornerRadius)
                setColor(color)
                shape = GradientDrawable.RECTANGLE
            }
        } else {
            GradientDrawable().apply {
                cornerRadius = res.getDimension(ResourceIds.strokeBgCornerRadius)
                // The stroke width dimension is truncated to whole pixels.
                setStroke(res.getDimension(ResourceIds.strokeBgWidth).toInt(), color)
                setColor(ResourcesCompat.getColor(res, AttrRes2.strokeBgFillColor, null))
            }
        }
    }

    private fun updateTextColor(style: CpWidgetData, fromRatio: Float) {
        // Uses the same day/night choice as updateBackground, with the text colour fields of
        // style.
        val fromColor = if (ThemeSettingsHelper.getInstance().isDayMode()) style.dayTextColor else style.nightTextColor
        val toColor = if (ThemeSettingsHelper.getInstance().isDayMode()) style.normalDayTextColor else style.normalNightTextColor
        val color = ColorUtils.blendColors(fromRatio, fromColor, toColor, false)
        style.view.setTextColor(color)
    }
}
