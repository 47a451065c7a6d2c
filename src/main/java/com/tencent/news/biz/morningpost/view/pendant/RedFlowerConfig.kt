package com.tencent.news.biz.morningpost.view.pendant

/**
 * 公益小红花的远程配置（"public_welfare_config"），由 RedFlowerConfigHelper 用 Gson 解析。
 * 字段名与配置 JSON 的键一一对应。
 */
data class RedFlowerConfig(
    val taskSeconds: Int = 120,
    val useOuterBrowser: Int = 0,
    val sheetTitle: String = "",
    val sheetSubtitle: String = "",
    val audioBarDefaultTips: String = "",
    val gongyiMiniUserName: String = "",
    val gongyiMiniPath: String = "",
    val gongyiUrl: String = "",
    val textLottieUrl: String = "",
    val flowerLottieUrl: String = "",
    val bubbleLottieUrl: String = "",
    val processLottieUrl: String = "",
    val sheetTopBgDayUrl: String = "",
    val sheetTopBgNightUrl: String = "",
    val sheetTopRightIconDayUrl: String = "",
    val sheetTopRightIconNightUrl: String = "",
    val sheetContent: String = ""
)
