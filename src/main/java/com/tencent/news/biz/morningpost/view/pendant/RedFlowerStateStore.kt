/*
 * Stores the day's completion of the listening task as a timestamp in the red_flower_state
 * preferences. Every read first drops a timestamp from an earlier day, so completion lasts only
 * until the date changes, and a missing key (-1) means not completed.
 */
package com.tencent.news.biz.morningpost.view.pendant

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.DateUtils2

/*
 * 红花完成状态存储
 * 管理用户完成努力听的完成状态
 */

fun getPrefs(): SharedPreferences = AppUtil.getSharedPreferences("red_flower_state", Context.MODE_PRIVATE)

/**
 * 判断是否完成努力听了任务
 */
fun isCompleted(): Boolean {
    clearCompletedIfExpired() // 判断是否有上一天的完成记录
    return getPrefs().getLong("red_flower_is_completed_time", -1) != -1L
}

/**
 * 标记用户完成了努力听
 */
fun markCompleted() {
    // apply writes asynchronously. The day of this timestamp is what later isCompleted calls
    // compare with today.
    getPrefs().edit().putLong("red_flower_is_completed_time", System.currentTimeMillis()).apply()
}

/**
 * 检查是否需要重置红花状态
 *
 * 完成记录不是今天的，就清除红花的完成状态
 *
 * - 没有完成记录时，以当前时间比较，不清除
 * - 有完成记录且检查到 “不是今天” ，就会清除完成状态
 */
fun clearCompletedIfExpired() {
    val dayBetween = DateUtils2.daysBetween(getPrefs().getLong("red_flower_is_completed_time",
        System.currentTimeMillis()), System.currentTimeMillis())
    if (dayBetween > 0) {
        clearCompletedTime()
    }
}

/**
 * 清除红花的完成状态
 */
fun clearCompletedTime() {
    getPrefs().edit().remove("red_flower_is_completed_time").apply()
}
