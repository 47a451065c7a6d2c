/*
 * Shows a vertical layout whose palette view is tinted from an extracted color. Init inflates the
 * layout into this view and wraps the found palette view in an ItemBackgroundHelper. The
 * PaletteExtractor callbacks then tint and show it on success, or clear and hide it on failure,
 * while showDefaultBg applies a given action color through the helper's skin path instead.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.news.extension.inflateView
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagResourceIds
import com.tencent.news.ui.listitem.behavior.ItemBackgroundHelper
import com.tencent.news.ui.listitem.behavior.PaletteExtractor

/**
 * 用于显示palette颜色的背景view
 */
class ThingPaletteColorBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PaletteExtractor.PaletteCallback {
    private var paletteView: View
    private var bottomColorBehavior: ItemBackgroundHelper

    init {
        orientation = LinearLayout.VERTICAL
        inflateView(TagResourceIds.thingPaletteColorBgLayout, context, this, true)
        paletteView = findViewById(ResIds.paletteView)
        bottomColorBehavior = ItemBackgroundHelper(context, paletteView)
    }

    override fun onFailed() {
        // Drops any earlier tint before hiding.
        paletteView.background = null
        visibility = View.GONE
    }

    override fun onSuccess(colorInt: Int) {
        bottomColorBehavior.setBackgroundTint(colorInt)
        visibility = View.VISIBLE
    }

    fun showDefaultBg(actionColor: Int) {
        bottomColorBehavior.applySkin(actionColor)
        visibility = View.VISIBLE
    }
}
