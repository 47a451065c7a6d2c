/*
 * Reads the night and day background image URLs once, when this file's class loads, through
 * RDConfig.getString with a fallback, and exposes them as fields and getters.
 */
@file:JvmName("BannerConfig")

package com.tencent.news.qa.ip.view

import com.tencent.news.config.rdelivery.RDConfig

@JvmField
val nightBgUrl: String = RDConfig.getString(
    "qa_ip_detail_bg_night",
    "https://images.example/newsapp_bt/0/0122153214928_3042/0"
)

@JvmField
val dayBgUrl: String = RDConfig.getString(
    "qa_ip_detail_bg_day",
    "https://images.example/newsapp_bt/0/0122153214909_3023/0"
)


fun getNightBgUrl(): String = nightBgUrl

fun getDayBgUrl(): String = dayBgUrl
