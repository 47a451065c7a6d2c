package com.tencent.news.qnplayer.ui.widget

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.res.ResourceIds

/**
 * Row for one play speed option of PlaySpeedWidget's list: the speed text (e.g. "1.5X") centred in
 * the row; like the definition rows, the selected row is at full alpha and the others are dimmed.
 */
internal class AnimOffsets(layout: FrameLayout, viewType: Int) : BaseHolder<String>(layout, viewType) {

    private val label: TextView = TextView(view.context).apply {
        setTextSizePx(getDimenPixels(ResourceIds.T13))
        setTextColor(-0x1)
        gravity = Gravity.CENTER
    }

    init {
        layout.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun setVisible(visible: Boolean) {
        label.alpha = if (visible) 1.0f else 0.5f
    }

    override fun bind(position: Int, data: String) {
        label.text = data
    }
}
