/*
 * Holds the 7x24 font-size experiment switch and a check for timeline-styled items.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.CellUiStyle
import com.tencent.news.model.pojo.Item

/**
 * The remote switch is read on first use and then cached; its default is true.
 */
private val fontSize7x24Config by lazy {
    RDConfig.getLegacySwitch("724_title_font_size_config", true)
}
/**
 *  是否使用了 7x24 字体优化版本的实验
 */
fun isFontSize7x24Enabled() = fontSize7x24Config

fun Item?.isTimeLineItem() = this?.getExtraData("feed_style") == CellUiStyle.TimeLine.type
