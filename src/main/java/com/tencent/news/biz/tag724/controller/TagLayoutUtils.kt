package com.tencent.news.biz.tag724.controller

import android.content.Context
import com.tencent.news.extension.getDimenInt
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.platform.ScreenUtils

/**
 * Margin counted on both sides, so a 12px itemMargin gives an itemGap of 24.
 */
private val itemGap = getDimenInt(ResourceIds.itemMargin) * 2

/**
 * 三列布局单列宽度 = (横滑可用宽度 - 列间距(es*2)) / 3
 * @param context 用于获取屏幕宽度等资源
 */
fun calcColumnWidth(context: Context) = (getAvailableWidth(context) - getDimenInt(ResourceIds.es) * 2) / 3

/**
 * 总内容宽度 = 屏幕宽度 - 左右 item 间隔 - 左右边距(dp285*2)
 * @param context 用于获取屏幕宽度等资源
 */
fun getContentWidth(context: Context) = ScreenUtils.getMinDisplaySize(context) - itemGap - getDimenInt(ResourceIds.dp285) * 2

/**
 * 横滑可用宽度 = 屏幕宽度 - 左右 item 间隔
 */
fun getAvailableWidth(context: Context) = ScreenUtils.getMinDisplaySize(context) - itemGap

/**
 * Subtracts padding from both sides plus one es gap; with available 1000, padding 20 and es 10 the
 * width is 950.
 */
fun calcItemWidth(context: Context, padding: Int) = getAvailableWidth(context) - (padding * 2) - (getDimenInt(ResourceIds.es))
