/*
 * Both functions return the same private SharedPreferences file, last_user_def, obtained through
 * AppUtil; getPrefs only delegates to getLastUserPrefs.
 */
package com.tencent.news.video

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

fun getLastUserPrefs(): SharedPreferences {
    return AppUtil.getSharedPreferences("last_user_def", Context.MODE_PRIVATE)
}

fun getPrefs(): SharedPreferences {
    return getLastUserPrefs()
}
