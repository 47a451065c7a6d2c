/*
 * Reads the day and night background image URLs from remote config once, falling back to built-in
 * defaults, and exposes them through getters.
 */
package com.tencent.news.qa.channel.view.page

import com.tencent.news.config.rdelivery.RDConfig

@JvmField
val nightBgUrl = RDConfig.getString("hot_question_detail_bg_night", "https://img.newsapp.example/newsapp_bt/0/1222172455583_3893/0")
@JvmField
val dayBgUrl = RDConfig.getString("hot_question_detail_bg_day", "https://img.newsapp.example/newsapp_bt/0/1222172455694_4005/0")

fun getDayBgUrl(): String {
    return dayBgUrl
}

fun getNightBgUrl(): String {
    return nightBgUrl
}
