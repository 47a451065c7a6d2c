/*
 * Singleton ViewOffsetListener service that blends two fixed colors by the current offset and
 * applies the result as the view's background. When the background is a GradientDrawable, only its
 * fill color changes, so its shape stays intact. Any other background, or none, is replaced with a
 * plain color value.
 */
package com.tencent.news.ui.listitem.helper

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.ui.ViewOffsetListener

/**
 * 根据偏移量在两种颜色之间渐变，设置视图背景色
 */
@Service(service = ViewOffsetListener::class, singleton = true)
class VipStyleServiceImpl : ViewOffsetListener {


    override fun onOffsetChanged(offset: Float, view: View) {
        // The offset is passed as the blend ratio. Both colors are parsed again on every offset
        // change.
        val blendColor = ColorUtils.blendColors(
            offset, ColorUtils.parseColorSafe("#E59D44"),
            ColorUtils.parseColorSafe("#3377FF"), true
        )
        // Setting the fill keeps the drawable's corners and stroke, which a plain background color
        // would discard.
        if (view.background is GradientDrawable) {
            //背景为 GradientDrawable 时直接修改其颜色
            val background = view.background as GradientDrawable
            background.setColor(blendColor)
        } else {
            // Reached for any non-gradient background, including a null one.
            ViewUtils.setBackgroundColorValue(view, blendColor)
        }
    }
}
