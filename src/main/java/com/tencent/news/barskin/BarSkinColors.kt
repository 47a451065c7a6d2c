/*
 * Resolves bar skin colors from a BarSkinConfig by key and color name, falling back to default
 * color resources through BarSkinColorHelper. Every public getter funnels into resolveColor and
 * differs only in the color name and the preferNight and preferDay flags it passes on.
 * createSkinDrawable builds day and night ColorDrawables from the resolved normal colors.
 */
package com.tencent.news.barskin

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.tencent.news.barskin.model.BarSkinConfig
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.theme.ThemeSettingsHelper

object BarSkinColors {
    @JvmStatic
    fun createSkinDrawable(
        config: BarSkinConfig?,
        key: String?,
        dayDefault: Int,
        nightDefault: Int
    ): SkinHelper.DrawableProvider? {
        if (!hasBarSkin(config, key)) {
            return null
        }

        // Both colors are resolved once, here; the provider keeps these values, and each getter
        // call wraps them in a new ColorDrawable.
        val dayColor = getNormalColor(config, key, dayDefault)
        val nightColor = getNormalNightColor(config, key, nightDefault)

        return object : SkinHelper.DrawableProvider {
            override fun getDayDrawable(): Drawable = ColorDrawable(dayColor)

            override fun getNightDrawable(): Drawable = ColorDrawable(nightColor)
        }
    }

    @JvmStatic
    @ColorInt
    fun getNormalColor(config: BarSkinConfig?, key: String?, defaultColor: Int): Int {
        return getDayColor(config, key, "_normal", defaultColor)
    }

    @JvmStatic
    @ColorInt
    fun getNormalNightColor(config: BarSkinConfig?, key: String?, defaultColor: Int): Int {
        // Uses the "_normal_night" name with both flags false, as getNightColor passes them.
        return getNightColor(config, key, "_normal_night", defaultColor)
    }

    @JvmStatic
    fun getNormalColorForTheme(config: BarSkinConfig?, key: String?, @ColorRes defaultColorRes: Int): Int {
        return getThemedColor(config, key, "_normal", defaultColorRes)
    }

    @JvmStatic
    fun getThemedColor(config: BarSkinConfig?, key: String?, colorName: String, @ColorRes defaultColorRes: Int): Int {
        // In night mode the name gets a "_night" suffix, e.g. "_normal" becomes "_normal_night";
        // the flags stay preferNight true and preferDay false in either mode.
        val resolvedColorName = if (ThemeSettingsHelper.getInstance().isNightMode()) {
            "${colorName}_night"
        } else {
            colorName
        }
        return resolveColor(config, key, resolvedColorName, defaultColorRes, preferNight = true, preferDay = false)
    }

    @JvmStatic
    fun getDayColor(config: BarSkinConfig?, key: String?, colorName: String?, @ColorRes defaultColorRes: Int): Int {
        return resolveColor(config, key, colorName, defaultColorRes, preferNight = false, preferDay = true)
    }

    @JvmStatic
    fun getNightColor(config: BarSkinConfig?, key: String?, colorName: String?, @ColorRes defaultColorRes: Int): Int {
        return resolveColor(config, key, colorName, defaultColorRes, preferNight = false, preferDay = false)
    }

    @JvmStatic
    fun resolveColor(
        config: BarSkinConfig?,
        key: String?,
        colorName: String?,
        @ColorRes defaultColorRes: Int,
        preferNight: Boolean,
        preferDay: Boolean
    ): Int {
        // With no config, the default resource is resolved directly, with no lookup by key.
        if (config == null) {
            return BarSkinColorHelper.resolveColorRes(defaultColorRes, preferNight, preferDay)
        }

        val result = BarSkinColorHelper.parseStateColor(config, key, colorName)
        // A first array element of 0 means the lookup succeeded and the second element is the
        // color; any other first value falls back to the default resource.
        return if (result[0] == 0) {
            result[1]
        } else {
            BarSkinColorHelper.resolveColorRes(defaultColorRes, preferNight, preferDay)
        }
    }

    @JvmStatic
    fun hasBarSkin(config: BarSkinConfig?, key: String?): Boolean {
        return BarSkinColorHelper.hasValidColor(config, key)
    }
}
