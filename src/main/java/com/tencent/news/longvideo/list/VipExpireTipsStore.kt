/*
 * Records, for each order id, the wall-clock millisecond time of the last markShown call in a
 * shared-preferences file. getShowTime reads that time back.
 */
package com.tencent.news.longvideo.list

import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

private const val SP_NAME = "vip_expire_tips_sp"

fun getShowTime(orderId: String): Long = loadShowTime(orderId)

fun markShown(orderId: String) {
    saveShowTime(orderId)
}

/**
 * Returns 0 for an order id that has never been marked.
 */
fun loadShowTime(orderId: String): Long =
    getPrefs().getLong("${orderId}_show_time", 0)

fun getPrefs(): SharedPreferences = AppUtil.getSharedPreferences(SP_NAME, 0)

fun saveShowTime(orderId: String) {
    getPrefs().edit().putLong("${orderId}_show_time", System.currentTimeMillis()).apply()
}
