package com.tencent.news.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The font size page's tip that the font display optimisation was turned on: "cancel" turns it off
 * again, "ok" keeps it; each runs the page's action.
 */
class FontOptTipView(context: Context) : LinearLayout(context) {

    private val cancelBtn = TextView(context).apply { text = "取消" }
    private val confirmBtn = TextView(context).apply { text = "好的" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply { text = "已为您开启字体显示优化" }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cancelBtn)
        addView(confirmBtn)
        confirmBtn.setPadding(padding, 0, 0, 0)
    }

    fun setOnCancelClick(action: () -> Unit) {
        cancelBtn.setOnClickListener { action() }
    }

    fun setOnConfirmClick(action: () -> Unit) {
        confirmBtn.setOnClickListener { action() }
    }
}
