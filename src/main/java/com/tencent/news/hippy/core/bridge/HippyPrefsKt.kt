@file:JvmName("HippyPrefsKt")

package com.tencent.news.hippy.core.bridge

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

/**
 * 跟hippy相关的SharedPreferences 统一获取入口
 */
fun getNamedPreferences(prefix: String = "hippy", suffix: String = "hippy_cell_config"): SharedPreferences =
    AppUtil.getSharedPreferences("${prefix}_$suffix", Context.MODE_PRIVATE)
