/*
 * Shows bold white text centered over a thin horizontal line inside the given FrameLayout, as a
 * tip in the title area. Both views are created and added in the constructor. bind writes the
 * text, and setVisible switches between a full and a dimmed look.
 */
package com.tencent.news.qnplayer.ui.widget

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds

/**
 * 用于标题位置显示提示
 */
class TipHolder(
    private val layout: FrameLayout,
    layoutRes: Int
) : BaseHolder<Any?>(layout, layoutRes){

    private val titleView = TextView(view.context)
    private val line = View(view.context).apply {
        setBackgroundResource(ResColors.night_mode_717171)
    }
    /**
     * This pixel size is declared before init, so it is already set when styleTitle reads it.
     */
    private val textSizeRes = getDimenPixels(ResourceIds.tr40)

    init {
        titleView.styleTitle()
        // The line spans the full width at one x1 dimension tall. It is added before the title, so
        // the text draws on top of it.
        layout.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, getDimenPixels(ResourceIds.x1))
        line.updateLayoutParams<FrameLayout.LayoutParams> { gravity = Gravity.CENTER }
        layout.addView(titleView)
        titleView.updateLayoutParams<FrameLayout.LayoutParams> { gravity = Gravity.CENTER }
    }

    /**
     * Hidden means half alpha on the text and a GONE line. The line's visibility is written only
     * when it actually changes.
     */
    override fun setVisible(visable: Boolean) {
        titleView.apply {
            alpha = if (visable) 1.0f else 0.5f
        }
        if (visable){
            if (line.visibility != View.VISIBLE) {
                line.visibility = View.VISIBLE
            }
        }else{
            if (line.visibility != View.GONE){
                line.visibility = View.GONE
            }
        }

    }

    override fun bind(position: Int, item: Any?) {
        // A non-String item, including null, makes the cast fail at runtime.
        bindText(position, item as String)
    }

    fun bindText(position: Int, item: String) {
        titleView.text = item
    }

    /**
     * Turning off font padding trims the extra space above and below the glyphs, so the text sits
     * centered on the line.
     */
    private fun TextView.styleTitle(){
        setTextSizePx(textSizeRes)
        setTextColor(Color.WHITE)
        setTypeface(getTypeface(),Typeface.BOLD)
        includeFontPadding = false
        gravity = Gravity.CENTER
        applyTextFont()
    }
}
