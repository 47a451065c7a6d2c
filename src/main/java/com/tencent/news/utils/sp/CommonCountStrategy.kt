package com.tencent.news.utils.sp

import android.content.SharedPreferences

/**
 * 通用 Count 记录策略（持久化）
 * @param key key
 * @param maxCount 最大上限，达到后[isLimitReached]返回为`true`
 * @param prefs SharedPreferences 实例，默认使用 [SpUtils.defaultPreferences]
 */
class CommonCountStrategy(var prefs: SharedPreferences = SpUtils.defaultPreferences(), var key: String, var maxCount: Int) {

    /**
     * Read once here; later writes to the same key by other code are not seen, as the in-memory
     * value is the one incremented and compared.
     */
    var recordCount = prefs.getInt(key, 0)
    
    override fun toString() = "CommonCountStrategy(key='$key', count=$maxCount, recordCount=$recordCount)"
    
    /**
     * 清除 Count 记录
     */
    fun clear(): Boolean {
        recordCount = 0
        prefs.edit().remove(key).apply()
        return true
    }
    
    /**
     * 检查 Count 是否达到上限
     */
    fun isLimitReached(): Boolean {
        // With maxCount of 0 or less this is true even after clear().
        return recordCount >= maxCount
    }
    
    /**
     * 增加 Count
     */
    fun increment(): Boolean {
        recordCount++
        prefs.edit().putInt(key, recordCount).apply()
        return true
    }
    
    
    /**
     * 下降 Count
     */
    fun decrement(): Boolean {
        // No floor at zero, so repeated calls can store negative counts.
        recordCount--
        prefs.edit().putInt(key, recordCount).apply()
        return true
    }

}
