/*
 * Number extensions over AdaptStrategy.DensityUtils; floatToPx keeps fractions, while the other
 * two truncate through toInt first.
 */
package com.tencent.news.utils.adapt

/**
 * dp2px / sp2px 底层实现的一层封装
 */
fun Number.floatToPx() = AdaptStrategy.DensityUtils.dpToPx(toFloat())

fun Number.intToDp() = AdaptStrategy.DensityUtils.dpToTargetPx(toInt())

fun Number.intToSp() = AdaptStrategy.DensityUtils.pxToDp(toInt())
