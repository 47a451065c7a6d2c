/*
 * Supplies one lazily created SimpleDateFormat in the default locale with a year-month-day
 * hour:minute:second pattern, which getDateFormat returns to every caller.
 */
@file:JvmName("MedalConfigKt")

package com.tencent.news.asiad

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 获取能够被共享的 [SimpleDateFormat] 对象
 */
val shiplyDateFormat: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}

/**
 * 获取 [SimpleDateFormat] 对象
 */
fun getDateFormat(): SimpleDateFormat = shiplyDateFormat
