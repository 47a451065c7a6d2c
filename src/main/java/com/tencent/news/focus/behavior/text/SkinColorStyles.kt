/*
 * Builds focus-button styles at runtime from a SkinColor by reading its dayInt and nightInt
 * values. The background factory creates one rounded rectangle for each of the two values up front
 * and wraps them for day/night switching. The two icon factories instead pass the two values
 * straight into overridden color getters of anonymous subclasses.
 */
package com.tencent.news.focus.behavior.text

import android.graphics.drawable.GradientDrawable
import com.tencent.news.core.page.model.SkinColor
import com.tencent.news.focus.behavior.bg.FocusBackground
import com.tencent.news.focus.behavior.bg.ThemeFocusBackground
import com.tencent.news.focus.behavior.preicon.FocusPreIcon
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper.DrawableProvider
import com.tencent.news.utils.view.DimenUtils
import kotlin.jvm.JvmStatic

object SkinColorStyles {
    /**
     * 背景是圆角矩形，日间/夜间分别使用 [SkinColor] 的日间色和夜间色
     */
    @JvmStatic
    fun createBackground(color: SkinColor): FocusBackground {
        val dayDrawable = createRoundDrawable(color.dayInt)
        val nightDrawable = createRoundDrawable(color.nightInt)
        // Each call to getUnfocusedSkin creates a new wrapper, but every wrapper holds the two
        // drawables built above, so a change made to one of those drawables shows up through all
        // of them.
        return object : ThemeFocusBackground() {
            override fun getUnfocusedSkin(): DrawableProvider =
                GradientDrawablePair(dayDrawable, nightDrawable)
        }
    }

    fun createRoundDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            // The corner radius comes from one shared dimension, so every background built here
            // has the same rounding whatever its color.
            cornerRadius = DimenUtils.getDimen(ResourceIds.focusCornerRadius).toFloat()
            shape = GradientDrawable.RECTANGLE
        }
    }

    @JvmStatic
    fun createIconStyle(color: SkinColor): FocusPreIcon {
        return object : FocusPreIconNormal() {
            override fun getUnfocusedStartColor(): Int = color.dayInt
            override fun getUnfocusedEndColor(): Int = color.nightInt
        }
    }

    @JvmStatic
    fun createIconStyleAlt(color: SkinColor): FocusTextBehavior {
        // dayInt becomes the normal fill color and nightInt becomes the normal stroke color.
        return object : FocusTextAlt() {
            override fun getNormalFillColor(): Int = color.dayInt
            override fun getNormalStrokeColor(): Int = color.nightInt
        }
    }
}
