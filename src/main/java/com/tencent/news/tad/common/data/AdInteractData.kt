/*
 * Serializable holder for an ad's interaction settings: background colour and image, swipe
 * direction, result-mask timing, flip angles and title text.
 */
package com.tencent.news.tad.common.data

import java.io.Serializable

/**
 * Every property has a default, so a partial payload still constructs; positiveNum treats zero or
 * negative numbers as unset, and flip_direction alone defaults to 1.
 */
data class AdInteractData(
    val background_color: String = "",      // 背景色
    val night_bg_color: String = "",        // 背景色(夜间模式)
    val image_url: String = "",             // 背景图
    val image_height: Int = 0,              // 背景图高度

    val direction: Int = 0,                 // 交互方向
    val mask_show_duration: Int = 0,        // 结果页停留时长
    val mask_appear_time: Int = 0,          // 结果页出现时间
    val scroll_time: Int = 0,               // 结果页滑动时间
    val mask_appear_viewed_percent: Int = 0,// 结果页出现区域百分比

    val twist_forward_angle: Int = 0,       // 翻转过程中前半段图片自身翻转角度
    val twist_back_angle: Int = 0,          // 翻转过程中后半段图片自身翻转角度
    val title: String = "",                 // 文案

    val flip_direction: Int = 1,            // 翻转方式
) : Serializable
