/*
 * Picks a two-color background gradient for a hot-spot header from bgColorType and builds
 * left-to-right GradientDrawables from it. Only bgColorType 1 gives the cool blue pair. Null info
 * or any other value falls back to the warm red pair, and the night versions follow the same rule
 * with darker shades.
 */
@file:JvmName("HotSpotGradients")

package com.tencent.news.hot.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.tencent.news.model.pojo.read24hours.HotSpot24HourInfo

/**
 * 背景渐变色
 */
fun getGradientColors(info: HotSpot24HourInfo?) =
    if (info == null || 1 != info.bgColorType) {
        // 默认暖色调
        arrayOf("#e33037", "#ed8158")
    } else {
        // 冷色调
        arrayOf("#0b78ff", "#3bb1ff")
    }

fun getNightGradientColors(info: HotSpot24HourInfo?) =
    if (info == null || 1 != info.bgColorType) {
        // 默认暖色调
        arrayOf("#bd282e", "#c76c4a")
    } else {
        // 冷色调
        arrayOf("#0966d9", "#3296d9")
    }

fun createGradientDrawable(info: HotSpot24HourInfo?) = GradientDrawable().apply {
    orientation = GradientDrawable.Orientation.LEFT_RIGHT
    // Hex strings are parsed in array order, so the first color sits at the left edge.
    colors = getGradientColors(info).map { Color.parseColor(it) }.toIntArray()
}

fun createNightGradientDrawable(info: HotSpot24HourInfo?) = GradientDrawable().apply {
    orientation = GradientDrawable.Orientation.LEFT_RIGHT
    colors = getNightGradientColors(info).map { Color.parseColor(it) }.toIntArray()
}
