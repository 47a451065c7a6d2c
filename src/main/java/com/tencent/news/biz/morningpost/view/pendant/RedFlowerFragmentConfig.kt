package com.tencent.news.biz.morningpost.view.pendant

/**
 * 半浮层配置类
 * 包含半浮层展示所需的所有配置数据
 * 包含红花状态、按钮动作和跳转动作
 */
data class RedFlowerFragmentConfig(
    val title: String,
    val titleTips: String,
    val content: String,
    val sheetTopBgDayUrl: String,
    val sheetTopBgNightUrl: String,
    val sheetTopRightIconDayUrl: String,
    val sheetTopRightIconNightUrl: String,
    val btnIsLight: Boolean,
    val btnStr: String,
    val jumpStr: String,
    val redState: String?,
    val isCountingDown: Boolean,
    val btnAction: (() -> Unit)?,
    val jumpAction: (() -> Unit)?
)
