/*
 * Holds the label of one reason row. Its init runs once per created holder and sets the label's
 * text size and the row width from dimension resources. Rebinding a recycled row therefore never
 * changes its size.
 */
package com.tencent.news.aigc.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 原因列表 - ViewHolder
 */
class ReasonViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val reasonText: TextView = v.findViewById(ResIds.reasonLabel)

    init {
        reasonText.setTextSizePx(DimenUtils.getDimens(ResourceIds.reasonTextSize))
        ViewUtils.setWidthValue(v, DimenUtils.getDimens(ResourceIds.reasonItemWidth).toIntOrZero())
    }
}
