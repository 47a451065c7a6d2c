/*
 * Stores one integer score per channel id in the private "sp_score_value" preferences file. Both
 * functions ignore an empty channel id: getScore then returns 0, and setScore writes nothing. Each
 * call fetches the preferences again through AppUtil.
 */
@file:JvmName("ScoreSp")

package com.tencent.news.shareprefrence

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tencent.news.utils.AppUtil

/**
 * 分数持久化
 */
fun getScore(channelId: String): Int {
    return if (TextUtils.isEmpty(channelId)) {
        0
    } else {
        getScorePreferences().getInt(channelId, 0)
    }
}

fun getScorePreferences(): SharedPreferences {
    return AppUtil.getSharedPreferences("sp_score_value", Context.MODE_PRIVATE)
}

fun setScore(channelId: String, newScore: Int): Int {
    // A negative score or an empty id is not written, but it is still returned unchanged. For
    // example, setScore("a", -1) returns -1 while getScore("a") keeps the old value.
    if (!TextUtils.isEmpty(channelId) && newScore >= 0) {
        val editor = getScorePreferences().edit()
        editor.putInt(channelId, newScore)
        // commit writes synchronously on the calling thread before setScore returns.
        editor.commit()
    }
    return newScore
}
