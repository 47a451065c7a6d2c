package com.tencent.news.ui.listitem.type

import androidx.annotation.ColorInt

/**
 * Pay state of a column row (NewsListItemColumnViewHolder): the status text and its colour.
 */
enum class ColumnType(val text: String, @ColorInt val color: Int) {
    Paid("已购买", 0xFF999999.toInt()),
    ToPay("未购买", 0xFFFF6A3D.toInt()),
}
