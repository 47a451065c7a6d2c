package com.tencent.news.utils.sp

import android.content.SharedPreferences
import com.tencent.news.utils.AppEnv

object SpUtils {

    /**
     * 应用默认的 SharedPreferences
     */
    @JvmStatic
    fun defaultPreferences(): SharedPreferences = AppEnv.getDefaultPrefs()

    /**
     * key 对应的一次性标记是否已记下（默认 SharedPreferences）
     */
    @JvmStatic
    fun getFlag(key: String): Boolean = defaultPreferences().getBoolean(key, false)

    /**
     * 记下 key 对应的一次性标记
     */
    @JvmStatic
    fun setFlag(key: String) {
        defaultPreferences().edit().putBoolean(key, true).apply()
    }

    /**
     * 按 key 记录次数的频率限制
     */
    interface LimitStore {
        /**
         * key 记录的次数是否已达到上限
         */
        fun isExceeded(key: String): Boolean

        /**
         * 为 key 记一次
         */
        fun record(key: String)
    }

    /**
     * 每个 key 最多记 [max] 次，次数保存在 [prefs] 中，跨启动有效
     */
    class CountLimitStore @JvmOverloads constructor(
        private val max: Int,
        private val prefs: SharedPreferences = defaultPreferences()
    ) : LimitStore {

        override fun isExceeded(key: String): Boolean = prefs.getInt(countKey(key), 0) >= max

        override fun record(key: String) {
            prefs.edit().putInt(countKey(key), prefs.getInt(countKey(key), 0) + 1).apply()
        }

        private fun countKey(key: String) = "${key}_limit_count"
    }
}
