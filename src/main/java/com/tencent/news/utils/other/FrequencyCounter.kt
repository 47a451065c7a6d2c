/*
 * Keeps persistent per-key counters as ints in the private biz_frequency_sp preferences, read and
 * bumped through the companion's static methods on one shared instance.
 */
package com.tencent.news.utils.other

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

class FrequencyCounter {
    val preferences: SharedPreferences
        get() = AppUtil.getSharedPreferences("biz_frequency_sp", Context.MODE_PRIVATE)

    companion object {
        @JvmField
        val instance = FrequencyCounter()

        @JvmStatic
        fun getCount(key: String?): Int {
            return if (key != null) instance.preferences.getInt(key, 0) else 0
        }

        @JvmStatic
        fun increment(key: String?) {
            if (key == null) return
            // A missing key counts from 0, so the first call stores 1. Apply writes
            // asynchronously.
            instance.preferences.edit().putInt(key, getCount(key) + 1).apply()
        }
    }
}
