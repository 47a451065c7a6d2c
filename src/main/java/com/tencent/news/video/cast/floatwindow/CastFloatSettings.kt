/*
 * Keeps the cast float window's alignment, vertical position and tips-shown flag in private shared
 * preferences, and saves with apply(), so writes happen asynchronously. The vertical position is
 * stored divided by the current text scale and multiplied back when read: 240 set at scale 1.2
 * stores 200, which reads back as 200 at scale 1.0.
 */
package com.tencent.news.video.cast.floatwindow

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppUtil

object CastFloatSettings {
    val preferences: SharedPreferences
        get() = AppUtil.getSharedPreferences("cast_float_location_sp", Context.MODE_PRIVATE)

    var castAlign: Int
        get() = preferences.getInt("cast_align", 2)
        set(value) { preferences.edit().putInt("cast_align", value).apply() }

    // Stored unscaled; scaled by the current font scale when read back.
    var castLocationY: Float
        get() = preferences.getFloat("cast_location_y", getDimenPixels(ResourceIds.castFloatLocationY).toFloat()) * TextSizeHelper.getTextScale()
        set(value) { preferences.edit().putFloat("cast_location_y", value / TextSizeHelper.getTextScale()).apply() }

    val isTipsShown: Boolean
        get() = preferences.getBoolean("cast_tips_shown", false)

    fun markTipsShown() {
        preferences.edit().putBoolean("cast_tips_shown", true).apply()
    }
}
