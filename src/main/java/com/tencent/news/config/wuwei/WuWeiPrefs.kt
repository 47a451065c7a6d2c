package com.tencent.news.config.wuwei

import android.content.Context
import com.tencent.news.log.LogFacade
import com.tencent.news.utils.AppUtil
import com.tencent.news.wuweiconfig.KvStore

/**
 * Implements the config library's key-value store on private SharedPreferences files named by
 * preferenceName. Any exception during a write or a read is logged and swallowed.
 */
object WuWeiPrefs : KvStore {

    override fun putStageValue(preferenceName: String, key: String, value: String) {
        try {
            // apply() commits the change in memory and writes it to disk in the background, so no
            // result is reported.
            AppUtil.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value).apply()
        } catch (e: Exception) {
            LogFacade.errorWithThrowable("WuWei", "Save Fail.", e)
        }
    }

    override fun getStageValue(preferenceName: String, key: String, defaultValue: String): String? {
        return try {
            AppUtil.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
                .getString(key, defaultValue)
        } catch (e: Exception) {
            // A failed read returns an empty string, not defaultValue.
            LogFacade.errorWithThrowable("WuWei", "Read Fail.", e)
            ""
        }
    }
}
